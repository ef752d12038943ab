/*
 * Encodes a SessionEvent as three named fields: eventType, sessionData and applicationInfo. The
 * singleton and the field descriptors are created once, at class load.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements ExtensionMarker {
   public static final SessionStartEncoder INSTANCE;
   public static final FieldDescriptor EVENT_TYPE_KEY;
   public static final FieldDescriptor SESSION_DATA_KEY;
   public static final FieldDescriptor APPLICATION_INFO_KEY;

   @Override
   public final void encode(Object object, Object context) throws IOException {
      SessionEvent value = (SessionEvent) object;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      // The event type is fixed and never read from the event, so every encoded event is reported
      // as a session start.
      EventType eventType = EventType.SESSION_START;
      encoderContext.add(EVENT_TYPE_KEY, eventType);
      encoderContext.add(SESSION_DATA_KEY, value.sessionData);
      encoderContext.add(APPLICATION_INFO_KEY, value.applicationInfo);
   }

   static {
      INSTANCE = new SessionStartEncoder();
      EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
      SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
      APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");
   }
}
