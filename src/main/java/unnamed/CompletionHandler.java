/*
 * Decides what the answer to the mapping fetch means. A readable 200 body replaces the mapping;
 * anything else falls back to the stored one.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Subscriber of the translation screen's event-log mapping fetch (kind 25; GET eventLogMapping
 * with If-Modified-Since). An HTTP 200 answer is the new mapping document (EventLogMappingStore):
 * it goes to onMapping with its Last-Modified version (ExportCallback kind 3 keeps it, see
 * MappingRegistry, and runs the screen's mapping callback). Any other answer (304 not modified,
 * an error) or a document that does not decode records the time of the check when the server
 * answered, and runs onDone: the stored mapping is used.
 */
public final class CompletionHandler implements Function1 {
    public final int kind;
    public final ActionCallback onDone;
    public final Function2 onMapping;

    public CompletionHandler(int kind, ActionCallback onDone, Function2 onMapping) {
        this.kind = kind;
        this.onDone = onDone;
        this.onMapping = onMapping;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        // text() is read once and reused for both the check and the decode.
        String text = response.text();
        if (response.code == 200 && text != null) {
            try {
                EventLogMappingStore store = (EventLogMappingStore) JsonInstances.json.decodeFromString(EventLogMappingStore.Companion.serializer(), text);
                // Returning here skips onDone, so onMapping is the only follow-up when a new
                // mapping arrives.
                this.onMapping.invoke(store, response.header("Last-Modified"));
                return Unit.INSTANCE;
            } catch (Exception e) {
                // An unreadable document leaves the stored mapping in use.
            }
        }
        // The check time is stored only for a 304 without a failure; an error, or a 200 that fails
        // to decode, records nothing.
        if (response.failure == null && response.code == 304) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
            prefs.edit().putLong("kEventLogMappingManagerTimestamp", System.currentTimeMillis()).apply();
        }
        // Reached for every answer that did not return above, including a body that failed to
        // decode.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
