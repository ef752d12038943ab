/*
 * Immutable record of a named event with its origin, parameters and two times, convertible to and
 * from RouteHeader. fromInternal maps startMillis to timestamp and endMillis to triggerTime, and
 * toInternal maps them back.
 */
package unnamed;

import android.os.Bundle;

public final class UserEventRecord {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;
    public final long triggerTime;

    /**
     * Argument order differs from field order: the two longs come first, then params, name and
     * origin.
     */
    public UserEventRecord(long timestamp, long triggerTime, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
        this.triggerTime = triggerTime;
    }

    public static UserEventRecord fromInternal(RouteHeader header) {
        String name = header.name;
        String origin = header.origin;
        Bundle bundle = header.params.toBundle();
        return new UserEventRecord(header.startMillis, header.endMillis, bundle, name, origin);
    }

    public final RouteHeader toInternal() {
        Bundle params = this.params;
        // Copies the bundle, so the RouteParams does not hold this record's Bundle object.
        Bundle bundle = new Bundle(params);
        RouteParams routeParams = new RouteParams(bundle);
        String name = this.name;
        long triggerTime = this.triggerTime;
        String origin = this.origin;
        long timestamp = this.timestamp;
        return new RouteHeader(name, routeParams, origin, timestamp, triggerTime);
    }

    @Override
    public final String toString() {
        String paramsText = this.params.toString();
        String origin = this.origin;
        int originLength = String.valueOf(origin).length();
        String name = this.name;
        int nameLength = String.valueOf(name).length();
        int paramsLength = paramsText.length();
        // Capacity is origin length + 13 + name length + 8 + params length, where 13 covers
        // "origin=" and ",name=" and 8 covers ",params="; a null origin or name counts as the 4
        // characters of "null".
        StringBuilder builder = new StringBuilder(originLength + 13 + nameLength + 8 + paramsLength);
        StringBuilders.appendPairs(builder, "origin=", origin, ",name=", name);
        return StringBuilders.appendAndBuild(builder, ",params=", paramsText);
    }
}
