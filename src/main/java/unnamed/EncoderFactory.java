/*
 * Builds Wrapper instances only for encodings in the set given at construction, passing the same
 * handler and runtime into every Wrapper it creates.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderCreator {
    public final Set supportedEncodings;
    public final TransportRuntime config;
    public final MessageHandler allocator;

    public EncoderFactory(Set set, MessageHandler messageHandler, TransportRuntime transportRuntime) {
        this.supportedEncodings = set;
        this.allocator = messageHandler;
        this.config = transportRuntime;
    }

    @Override
    public final Wrapper createEncoder(String str, PayloadEncoding encoding, PayloadConverter converter) {
        Set set = this.supportedEncodings;
        // Any encoding outside the set throws IllegalArgumentException naming the supported
        // encodings, so callers never get null back.
        if (set.contains(encoding)) {
            TransportRuntime wrapperTransport = this.config;
            MessageHandler runtime = this.allocator;
            return new Wrapper(11, runtime, str, encoding, converter, wrapperTransport);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, set}));
    }
}
