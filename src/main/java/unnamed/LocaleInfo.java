/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country tag. Both
 * are computed in x, and the getters call the inherited y before reading the fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleInfo extends jq3 {
    public long offsetMinutes;
    public String localeTag;

    public LocaleInfo(jp3 deviceSerial) {
        super(deviceSerial);
    }

    public final long getOffsetMinutes() {
        y();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        y();
        return this.localeTag;
    }

    @Override
    public final boolean x() {
        Calendar calendar = Calendar.getInstance();
        // DST_OFFSET + ZONE_OFFSET, converted from milliseconds to minutes
        this.offsetMinutes = (calendar.get(16) + calendar.get(15)) / 60000;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale english = Locale.ENGLISH;
        String languageCode = language.toLowerCase(english);
        String country = locale.getCountry();
        String countryCode = country.toLowerCase(english);
        // Example: Swedish in Sweden gives "sv-se", and a locale with no country gives "sv-".
        // Lowercasing with Locale.ENGLISH avoids locale-specific case rules such as the Turkish
        // dotless i.
        this.localeTag = languageCode + '-' + countryCode;
        return false;
    }
}
