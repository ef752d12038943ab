/*
 * A plain holder for one activity-list row; every field is mutable, may be null, and is not
 * checked here.
 */
package unnamed;

import java.util.Date;

/**
 * One entry of a fleet lift's activity list, a row of MultiTypeAdapter's log list (mode 1): what
 * happened (eventType), the attribute's name and path, a note and when.
 */
public final class ActivityEntry {
    public ActivityKind eventType;
    public String name;
    public String path;
    public String note;
    public Date timestamp;
}
