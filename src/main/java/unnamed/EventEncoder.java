/*
 * Encodes a crash event record into a FieldSink. It writes six named fields in a fixed order:
 * timestamp, type, app, device, log and rollouts.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements ExtensionMarker {
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldKey timestampKey = FieldKey.of("timestamp");
    public static final FieldKey typeKey = FieldKey.of("type");
    public static final FieldKey appKey = FieldKey.of("app");
    public static final FieldKey deviceKey = FieldKey.of("device");
    public static final FieldKey logKey = FieldKey.of("log");
    public static final FieldKey rolloutsKey = FieldKey.of("rollouts");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The record must be an EventData, or the cast fails with ClassCastException.
        EventRecord eventRecord = (EventRecord) obj;
        FieldSink fieldSink = (FieldSink) obj2;
        EventData eventData = (EventData) eventRecord;
        // Only the timestamp goes through addLong, as a primitive long. The other five fields are
        // added as objects.
        fieldSink.addLong(timestampKey, eventData.timestamp);
        fieldSink.add(typeKey, eventData.type);
        fieldSink.add(appKey, eventData.app);
        fieldSink.add(deviceKey, eventData.device);
        fieldSink.add(logKey, eventData.log);
        fieldSink.add(rolloutsKey, eventData.rollouts);
    }
}
