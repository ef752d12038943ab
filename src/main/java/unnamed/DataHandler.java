/*
 * Runs as a one-argument callback that takes the HTTP response and records the outcome through a
 * single preferences editor, committed with apply. Only a 200 response with a body replaces the
 * stored mapping. Every response code, including errors, still refreshes the timestamp.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the answer of the event-log mapping fetch (GET eventLogMapping with If-Modified-Since, see
 * MainActivity.onResume). Kind 25: an HTTP 200 answer is the new mapping document
 * (EventLogMappingStore JSON): it is kept in the "kELMMPrefs" preferences under
 * "kEventLogMappingManagerMap", with the answer's Last-Modified value as the version sent next
 * time ("kEventLogMappingManagerMapVer"); a 304 (not modified) keeps the stored mapping. Both
 * record the time of the check ("kEventLogMappingManagerTimestamp"), so the next fetch waits.
 */
public final class DataHandler implements Function1 {
    public final int kind;

    public DataHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String text = response.text();
        // A 200 with a null body is handled like a 304: only the timestamp changes.
        if (response.code == 200 && text != null) {
            editor.putString("kEventLogMappingManagerMap", text);
            String version = response.header("Last-Modified");
            // If the response has no Last-Modified header, the earlier version string stays even
            // though the mapping text was replaced.
            if (version != null) {
                editor.putString("kEventLogMappingManagerMapVer", version);
            }
        }
        // Written for every response code, so a failed fetch also counts as a check.
        editor.putLong("kEventLogMappingManagerTimestamp", System.currentTimeMillis());
        editor.apply();
        return Unit.INSTANCE;
    }
}
