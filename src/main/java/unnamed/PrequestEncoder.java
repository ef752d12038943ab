/*
 * Encoder singleton that writes a RequestEnvelope's payload into the encoder context under the
 * field name "prequest". encode casts its two arguments to the envelope and context types and adds
 * that one field.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements ExtensionMarker
{
    public static final PrequestEncoder INSTANCE;
    public static final FieldKey PREQUEST_KEY;
    
    static {
        INSTANCE = new PrequestEncoder();
        PREQUEST_KEY = FieldKey.of("prequest");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final RequestEnvelope envelope = (RequestEnvelope)o;
        final EncoderContext context = (EncoderContext)o2;
        final RequestPayload payload = ((RequestEnvelopeImpl)envelope).payload;
        context.add(PrequestEncoder.PREQUEST_KEY, payload);
    }
}
