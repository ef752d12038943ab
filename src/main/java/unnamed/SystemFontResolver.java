/*
 * Turns a font request whose URI has the "systemfont" scheme into a platform Font, using the URI
 * authority as the system family name. It applies the request's variation settings when some are
 * given. It returns null when the scheme differs, the family resolves only to the default
 * typeface, no Font can be taken from the typeface, or building the varied font fails.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontResolver extends FontResolver {
    @Override
    public final Font loadSystemFont(final FontRequest fontRequest) {
        final Uri uri = fontRequest.uri;
        final String familyName = Objects.equals(uri.getScheme(), "systemfont") ? uri.getAuthority() : null;
        final String variationSettings = fontRequest.variationSettings;
        if (familyName != null) {
            Typeface typeface = Typeface.create(familyName, 0);
            // Style 0 is Typeface.NORMAL; the same style as the requested family keeps the
            // comparison below meaningful.
            final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // an unknown family falls back to the default typeface
            if (typeface == null || typeface.equals(defaultTypeface)) {
                typeface = null;
            }
            if (typeface != null) {
                final Font font = TypefaceConverter.getFont(typeface);
                if (font != null) {
                    // A null or empty settings string returns the extracted font as is, without
                    // rebuilding.
                    if (TextUtils.isEmpty((CharSequence)variationSettings)) {
                        return font;
                    }
                    try {
                        // Builds a copy of the font with the settings applied; an IOException
                        // while building yields null instead of the unvaried font.
                        return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
                    }
                    catch (IOException ex) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
