/*
 * A protobuf-lite style message holding an optional int type, two booleans and two repeated lists
 * of ItemMessage and EntryMessage. One default instance is registered when the class loads. It is
 * the template for the builder, the schema info and the lazily built parser, all reached through
 * dynamicMethod. The list setters copy a list on its first write, so instances that still share
 * the empty list never see each other's changes.
 */
package unnamed;

import java.util.List;

public final class ProtoRecordMessage extends DragHost
{
    private static final ProtoRecordMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int type;
    private boolean visible;
    private boolean enabled;
    private ImmutableListView items;
    private ImmutableListView entries;
    private static volatile ParserInterface parser;

    static {
        registerDefaultInstance(ProtoRecordMessage.class, DEFAULT_INSTANCE = new ProtoRecordMessage());
    }

    public ProtoRecordMessage() {
        this.entries = this.items = ProtoArrayList.EMPTY;
    }

    public final boolean hasType() {
        // Bit 0 of bitField0 records whether type was set, so a zero type can be told apart from
        // an absent one.
        return (this.bitField0 & 0x1) != 0x0;
    }

    public final int getType() {
        return this.type;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ItemMessage getItem(final int n) {
        return (ItemMessage)this.items.get(n);
    }

    public final void setItem(final int n, final ItemMessage itemMessage) {
        final ImmutableListView items;
        // Copy-on-write: a list that is not mutable, such as the shared EMPTY, is replaced by a
        // mutable copy before set runs.
        if (!((ProtoListBase)(items = this.items)).isMutable) {
            this.items = StringFormat.mutableCopy(items);
        }
        this.items.set(n, itemMessage);
    }

    public final ImmutableListView getEntriesList() {
        return this.entries;
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final EntryMessage getEntry(final int n) {
        return (EntryMessage)this.entries.get(n);
    }

    public final void setEntry(final int n, final EntryMessage entryMessage) {
        final ImmutableListView entries;
        if (!((ProtoListBase)(entries = this.entries)).isMutable) {
            this.entries = StringFormat.mutableCopy(entries);
        }
        this.entries.set(n, entryMessage);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Shifts the selector down by one. An argument of 7 becomes 6 and returns the parser; 6
        // returns the default instance, 5 a new ProtoSubclass, 4 a new message, 3 the schema info
        // and 1 the byte 1. Any other value throws a NullPointerException.
        n -= 1;
        if (n == 0) {
            return (byte)1;
        }
        if (n != 2) {
            if (n != 3) {
                if (n != 4) {
                    if (n != 5) {
                        if (n != 6) {
                            throw null;
                        }
                        final ParserInterface parser = ProtoRecordMessage.parser;
                        // Double-checked locking on the class; because the field is volatile,
                        // threads that skip the lock still see a fully built parser.
                        if (parser == null) {
                            synchronized (ProtoRecordMessage.class) {
                                ParserInterface parser2;
                                if ((parser2 = ProtoRecordMessage.parser) == null) {
                                    parser2 = new ParserImpl(ProtoRecordMessage.DEFAULT_INSTANCE);
                                    ProtoRecordMessage.parser = parser2;
                                }
                                return parser2;
                            }
                        }
                        return parser;
                    }
                    return ProtoRecordMessage.DEFAULT_INSTANCE;
                }
                return new ProtoSubclass(ProtoRecordMessage.DEFAULT_INSTANCE);
            }
            else {
                return new ProtoRecordMessage();
            }
        }
        else {
            final Object[] array = new Object[8];
            array[0] = "";
            array[1] = "";
            array[2] = "";
            array[3] = ItemMessage.class;
            array[4] = "";
            array[5] = EntryMessage.class;
            array[6] = "";
            array[7] = "";
            final ProtoRecordMessage defaultInstance = ProtoRecordMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", array);
        }
    }
}
