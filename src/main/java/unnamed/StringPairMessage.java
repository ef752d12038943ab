/*
 * Message type with two string fields. It registers its default instance with DragHost and answers
 * dynamicMethod requests by number with an initialization flag, message info, a new instance, a
 * builder wrapper, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class StringPairMessage extends DragHost {
    private static volatile ParserInterface PARSER;
    private static final StringPairMessage DEFAULT_INSTANCE = new StringPairMessage();
    private int bitField0;
    private String alias = "";
    private String description = "";

    static {
        DragHost.registerDefaultInstance(StringPairMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is shifted down by one, so request 1 maps to case 0; numbers with no
        // case reach the throw null below.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(StringPairMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new StringPairMessage();
            }
            case 4: {
                return new MessageWrapper(StringPairMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return StringPairMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                ParserInterface parser = StringPairMessage.PARSER;
                // Double-checked locking: the volatile field lets threads skip the lock once it is
                // set, and the second read inside the lock stops two threads from each creating a
                // parser.
                if (parser == null) {
                    synchronized (StringPairMessage.class) {
                        parser = StringPairMessage.PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(StringPairMessage.DEFAULT_INSTANCE);
                            StringPairMessage.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
        }

        throw null;
    }
}
