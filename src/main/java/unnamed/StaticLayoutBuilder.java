/*
 * Collects options for an Android StaticLayout with defaults: normal alignment, unlimited lines,
 * no extra spacing, normal hyphenation, padding on and no ellipsis. Callers set the public fields
 * after construction, then call build(). For single-line text, build rewrites text, end and
 * alignment in place, so a later build starts from those changed values.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {
    public final TextPaint paint;
    public final int width;
    public CharSequence text;
    public int end;
    public boolean rtl;
    public Layout.Alignment alignment;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    public float lineSpacingAdd;
    public float lineSpacingMultiplier;
    public int hyphenationFrequency;
    public boolean includePad;
    public InputLayoutHolder inputLayoutRef;

    public StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        // end starts at the full text length and is clamped in build if ellipsizing shortens the
        // text.
        end = text.length();
        this.paint = paint;
        this.width = width;
        alignment = Layout.Alignment.ALIGN_NORMAL;
        maxLines = Integer.MAX_VALUE;
        lineSpacingAdd = 0f;
        lineSpacingMultiplier = 1f;
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
        includePad = true;
        ellipsize = null;
    }

    public final StaticLayout build() {
        // A text set to null after construction is replaced by an empty one so the layout can
        // still be built.
        if (text == null) {
            text = "";
        }

        // Negative widths become 0.
        int wantedWidth = Math.max(0, width);
        CharSequence boundedText = text;

        // Only single-line text is ellipsized up front, so text longer than the width ends in the
        // chosen truncation.
        if (maxLines == 1) {
            boundedText = TextUtils.ellipsize(boundedText, paint, wantedWidth, ellipsize);
        }
        // Clamping keeps end inside the possibly shorter text; e.g. a 40-character text ellipsized
        // to 12 characters gives end 12.
        end = Math.min(boundedText.length(), end);
        // Right-to-left single-line text is aligned to the opposite edge, and the alignment field
        // itself is overwritten.
        if (rtl && maxLines == 1) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(boundedText, 0, end, paint, wantedWidth);
        layoutBuilder.setAlignment(alignment);
        layoutBuilder.setIncludePad(includePad);
        TextDirectionHeuristic textDirection = rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        layoutBuilder.setTextDirection(textDirection);
        if (ellipsize != null) {
            layoutBuilder.setEllipsize(ellipsize);
        }
        layoutBuilder.setMaxLines(maxLines);

        // Line spacing is passed only when it differs from 0 extra and a 1x multiplier.
        if (lineSpacingAdd != 0f || lineSpacingMultiplier != 1f) {
            layoutBuilder.setLineSpacing(lineSpacingAdd, lineSpacingMultiplier);
        }

        // When only one line is allowed, the builder's own hyphenation setting is left in place.
        if (maxLines > 1) {
            layoutBuilder.setHyphenationFrequency(hyphenationFrequency);
        }

        // When an input layout is attached, the break strategy is taken from the TextInputLayout's
        // H.
        if (inputLayoutRef != null) {
            layoutBuilder.setBreakStrategy(((TextInputLayout) inputLayoutRef.layout).H.getBreakStrategy());
        }

        return layoutBuilder.build();
    }
}
