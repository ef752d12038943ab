/*
 * Holds a lift's logbook posts as one replaceable list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * A lift's logbook as the screens show it: its posts (LogbookPostDto), newest first. The server
 * answers POST logbook with a JSON array of posts; the answer's handler wraps that list here.
 */
public final class LogRecord {
    /**
     * The default is Kotlin's shared read-only empty list, so callers replace the list instead of
     * adding to it.
     */
    public List items = EmptyList.INSTANCE;

    public LogRecord() {
    }

    public LogRecord(List items) {
        this.items = items;
    }
}
