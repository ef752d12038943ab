/*
 * Keeps the server's base URL, and every endpoint URL derived from it, in static fields. They are
 * loaded once when the class initialises and rebuilt by setBaseUrl. Both paths go through apply,
 * which falls back to the default, trims trailing slashes and recomputes every endpoint, so all
 * endpoints follow the same base.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import se.dorrizo.PSD;

/**
 * The server's base URL, kept as a setting (preferences "server", key "kBaseUrl"), and every
 * endpoint URL built from it. setBaseUrl stores a new base URL and rebuilds the endpoints.
 */
public final class ApiConfig {
    public static final String PREFS_NAME = "server";
    public static final String KEY_BASE_URL = "kBaseUrl";
    /** Used while the setting holds no value. */
    public static final String DEFAULT_BASE_URL = "https://api.company.example/psd";

    public static String baseUrl;
    public static String BASE_URL;
    /** Lifts of the fleet: elevatorsUrl + "/" + id + "/activity" | "/nodes" | "/status". */
    public static String elevatorsUrl;
    public static String logbookUrl;
    public static String eventLogMappingUrl;
    public static String translationsUrl;
    public static String firmwareUrl;
    public static String frequencyConfigsUrl;
    public static String nodeBackendUrl;
    public static String updatesUrl;
    public static String loginUrl;

    static {
        String stored = null;
        SharedPreferences prefs = prefs();
        // The application instance may not exist yet when the class is first loaded; in that case
        // the stored setting is skipped and the default applies.
        if (prefs != null) {
            stored = prefs.getString(KEY_BASE_URL, null);
        }
        apply(stored);
    }

    private ApiConfig() {
    }

    private static SharedPreferences prefs() {
        // Returns null instead of failing when no application context is set, so every caller must
        // handle a missing store.
        Context context = PSD.instance;
        return context != null ? context.getSharedPreferences(PREFS_NAME, 0) : null;
    }

    /** Stores the base URL setting; null or empty goes back to the default. */
    public static void setBaseUrl(String url) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (url == null || url.isEmpty()) {
                editor.remove(KEY_BASE_URL);
            } else {
                editor.putString(KEY_BASE_URL, url);
            }
            // The preference is written asynchronously, while the URLs in memory change straight
            // away below.
            editor.apply();
        }
        // Runs even when no preferences were available, so the new URL takes effect for this
        // process although it is not stored.
        apply(url);
    }

    private static void apply(String url) {
        String base = url == null || url.isEmpty() ? DEFAULT_BASE_URL : url;
        // Every trailing slash is removed so the joins below produce one separator; for example, a
        // base ending in "/psd//" becomes one ending in "/psd", and elevatorsUrl then ends in
        // "/psd/elevators".
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // baseUrl and BASE_URL always hold the same trimmed value.
        baseUrl = base;
        BASE_URL = base;
        elevatorsUrl = base + "/elevators";
        logbookUrl = base + "/logbook";
        eventLogMappingUrl = base + "/eventLogMapping";
        translationsUrl = base + "/translations";
        firmwareUrl = base + "/firmware";
        frequencyConfigsUrl = base + "/frequencyConfigurations";
        nodeBackendUrl = base + "/nodeInfo";
        updatesUrl = base + "/updates";
        loginUrl = base + "/requestAuth";
    }
}
