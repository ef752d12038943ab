/*
 * Message type holding a bit field, a timestamp and a string that defaults to empty. Loading the
 * class registers one default instance with DragHost, and dispatch answers runtime requests by
 * operation number.
 */
package unnamed;

public final class ProtoRecord extends DragHost {
    private static volatile MessageParser PARSER;
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private int bitField;
    private long timestamp;
    private String value = "";

    static {
        // This runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order.
        DragHost.registerDefault(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by operation number.
    @Override
    public final Object dispatch(int n) {
        // Operation numbers are shifted by one: n = 1 returns the byte 1, 3 the message info, 4 a
        // new instance, 5 a builder on the default instance, 6 the default instance and 7 the
        // parser. n = 2 and all other values reach the default branch.
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new ProtoRecord();
            }
            case 4: {
                return new ProtoRecordBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking: PARSER is volatile, so the unsynchronized read sees a fully
            // built parser, and the synchronized re-check lets only one parser be created.
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    MessageParser created;
                    synchronized (ProtoRecord.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
