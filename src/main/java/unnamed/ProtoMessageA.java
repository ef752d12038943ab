/*
 * Message type with a name, a parameters list and a flag, registered with DragHost under a shared
 * default instance at class load. dynamicMethod answers runtime requests by number. It returns a
 * byte 1, a RawMessageInfo for the default instance, a new instance, a builder, the default
 * instance, or a lazily created parser.
 */
package unnamed;

public final class ProtoMessageA extends DragHost {
    private static final ProtoMessageA DEFAULT_INSTANCE;

    static {
        ProtoMessageA protoMessageA = new ProtoMessageA();
        DEFAULT_INSTANCE = protoMessageA;
        DragHost.registerDefaultInstance(ProtoMessageA.class, protoMessageA);
    }

    private int bitField0;
    private String name = "";
    /**
     * Starts as the shared ProtoArrayList.EMPTY, the same list object for every new instance.
     */
    private ImmutableListView parameters = ProtoArrayList.EMPTY;
    private boolean flagEnabled;

    private static volatile ParserInterface PARSER;

    @Override // DragHost
    public final Object dynamicMethod(int method) {
        // Request numbers are shifted down by one, so request 1 gives case 0. Request 2 has no
        // case and, like any unknown number, reaches the default.
        int methodToInvoke = method - 1;
        switch (methodToInvoke) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] typedArgs = new Object[]{"", "", "", StringPairMessage.class, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", typedArgs);
            case 3:
                return new ProtoMessageA();
            case 4:
                return new ProtoMessageABuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and set inside the class lock, so only one ParserImpl is ever
                // built, and later calls read it without locking.
                ParserInterface parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageA.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // throw null raises a NullPointerException for request numbers with no case.
                throw null;
        }
    }

    public final String getName() {
        return name;
    }
}
