/*
 * Message type holding a list of items and an optional config, with a shared default instance
 * registered with DragHost at class load. dynamicMethod answers numbered requests for that
 * default, a fresh instance, a factory, a schema description and a lazily built parser.
 */
package unnamed;

import java.util.List;

public final class ItemsMessage extends DragHost {
    private static final ItemsMessage DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts as the shared empty list, so getItems does not return null for a new message.
     */
    private ProtoList items = Lists.EMPTY_LIST;
    private ConfigMessage config;

    static {
        ItemsMessage instance = new ItemsMessage();
        DEFAULT_INSTANCE = instance;
        DragHost.register(ItemsMessage.class, instance);
    }

    public final List getItems() {
        return this.items;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage config = this.config;
        // An unset config yields the default instance, so callers get a non-null value.
        if (config == null) {
            config = ConfigMessage.getDefaultInstance();
        }
        return config;
    }

    @Override
    public final Object dynamicMethod(int action) {
        // Action is shifted down by one: action 7, for example, reaches case 6 and returns the
        // parser. Action 2 and anything outside 1 and 3 to 7 reach the default branch and throw.
        switch (action - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new SchemaInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[] {
                        "",
                        "",
                        ItemMessage.class,
                        "",
                    }
                );
            case 3:
                return new ItemsMessage();
            case 4:
                return new InstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock keeps two threads from both creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ItemsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    private static volatile Parser PARSER;
}
