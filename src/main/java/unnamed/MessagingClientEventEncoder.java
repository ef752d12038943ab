/*
 * Encodes a MessagingClientEventExtension by adding its messagingClientEvent to the encoder
 * context. The value goes under one field descriptor named "messagingClientEvent", annotated with
 * a ProtoFieldAnnotationImpl built with 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements ExtensionMarker {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final EncoderField MESSAGING_CLIENT_EVENT_DESCRIPTOR;

    static {
        HashMap map = BuilderUtil.hashMapOf(ProtoFieldAnnotation.class, new ProtoFieldAnnotationImpl(1));
        // The annotation map is made unmodifiable, so the shared descriptor cannot be changed
        // after class initialization.
        MESSAGING_CLIENT_EVENT_DESCRIPTOR = new EncoderField("messagingClientEvent", BuilderUtil.toUnmodifiableMap(map));
    }

    @Override // unnamed.ExtensionMarker
    public final void encode(Object obj, Object obj2) throws IOException {
        // Arguments of any other type fail with ClassCastException.
        MessagingClientEventExtension extension = (MessagingClientEventExtension) obj;
        ((EncoderContext) obj2).add(MESSAGING_CLIENT_EVENT_DESCRIPTOR, extension.messagingClientEvent);
    }
}
