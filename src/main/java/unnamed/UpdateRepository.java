/*
 * Reads and writes the cached update document in its preferences; preferences must be assigned
 * before either method is called, as neither of them sets it.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Stores the app-update document fetched from the server (preferences "updates"), with the time
 * of the last fetch ("last_updates_time") and whether the update dialog was already shown
 * ("already_displayed").
 */
public final class UpdateRepository {
    public static final String KEY_UPDATE_JSON = "updates_json";

    public final int kind;
    public SharedPreferences preferences;

    public UpdateRepository(int kind) {
        this.kind = kind;
    }

    /** The last fetched update document, or "" when none was stored yet. */
    public final String cachedUpdateJson() {
        return this.preferences.getString(KEY_UPDATE_JSON, "");
    }

    /** Keeps a freshly fetched update document; the dialog may be shown for it again. */
    public final void storeUpdateJson(String json) {
        // Both values go through one editor, so they are stored together; apply writes
        // asynchronously and returns at once.
        this.preferences.edit().putString(KEY_UPDATE_JSON, json).putBoolean("already_displayed", false).apply();
    }
}
