/*
 * Pairs a SharedPreferences instance with a set of keys, and keeps both references as given.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsSnapshot {
    public final SharedPreferences prefs;
    public final Set keys;

    public PrefsSnapshot(SharedPreferences prefs, Set keys) {
        this.prefs = prefs;
        this.keys = keys;
    }
}
