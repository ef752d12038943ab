/*
 * Message type with title, description and nested message fields that answers framework requests
 * through one dispatch method keyed by operation code. Depending on the code it returns a constant
 * byte, schema info, a new instance, a builder, the shared default or a lazily created parser. The
 * default instance is built and registered when the class loads.
 */
package unnamed;

public final class SettingsMessage extends DragHost {
    private static volatile ParserInterface PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private String title = "";
    private String description = "";
    private NestedMessage subMessage;

    public SettingsMessage() {
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on the 1-based operation code.
        switch (method - 1) {
            case 0:
                // Code 1 always answers 1.
                return (byte)1;
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second read under the lock stops two threads from each
                // creating one.
                ParserInterface parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Codes with no case, such as 2, end here with a NullPointerException.
        throw null;
    }

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        DragHost.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }
}
