/*
 * Message class holding a name and an item list. The static block creates the single default
 * instance and registers it with DragHost for ProtoMessageLite.class. dynamicMethod answers
 * numbered requests after subtracting one: 0 yields the byte 1, 2 message info built from
 * DEFAULT_INSTANCE, 3 a new empty message, 4 a builder, 5 the default instance and 6 the lazily
 * created parser. Any other value, including 1, reaches throw null.
 */
package unnamed;

import java.util.List;

public final class ProtoMessageLite
extends DragHost {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private String name = "";
    private ItemList items = EmptyLists.EMPTY;

    static {
        ProtoMessageLite protoMessageLite;
        DEFAULT_INSTANCE = protoMessageLite = new ProtoMessageLite();
        DragHost.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object dynamicMethod(int n) {
        int n2 = n - 1;
        if (n2 == 0) {
            return (byte)1;
        }
        if (n2 != 2) {
            if (n2 != 3) {
                if (n2 != 4) {
                    if (n2 != 5) {
                        if (n2 != 6) {
                            throw null;
                        }
                        ProtoParser parser = PARSER;
                        if (parser != null) return parser;
                        // Double-checked locking: the volatile PARSER is read again under the
                        // class lock, so only one parser is created and published.
                        synchronized (ProtoMessageLite.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new ReflectionParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                        return parser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ObjectBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoMessageLite();
        }
        Object[] objects = new Object[]{"", "", "", ItemType.class};
        String string2 = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, string2, objects);
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        return this.items;
    }
}
