/*
 * Message type with a title, five long values, a count and a repeated ZoneEntry list, registered
 * with DragHost under a shared default instance. Each shown setter also sets that field's bit in
 * bitField0, so the matching has-method reports whether a value was set even when it equals 0. The
 * items list is copy-on-write: every mutator except clearItems first calls ensureItemsMutable, so
 * the shared empty list is never changed. dynamicMethod follows the same request numbering as
 * ProtoMessageA.
 */
package unnamed;

import java.util.List;

public final class Zone extends DragHost {
    private static final Zone DEFAULT_INSTANCE;

    static {
        Zone zone = new Zone();
        DEFAULT_INSTANCE = zone;
        DragHost.registerDefaultInstance(Zone.class, zone);
    }

    /**
     * Presence bits: 0x01 title, 0x02 timestampA, 0x04 timestampB, 0x08 count, 0x10 durationA,
     * 0x20 durationB, 0x40 durationC.
     */
    private int bitField0;
    private String title = "";
    private long timestampA;
    private long timestampB;
    private long durationA;
    private long durationB;
    private long durationC;
    /**
     * Starts as the shared empty list; mutators replace it with a mutable copy before the first
     * change.
     */
    private ImmutableListView items = ProtoArrayList.EMPTY;
    private int count;

    public static ListConfigBuilder newBuilder() {
        // Each builder starts from the shared default instance.
        return (ListConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getTimestampA() {
        return timestampA;
    }

    public final void setTimestampA(long value) {
        // Has the same effect as the other setters; e.g. setTimestampA(0) still makes
        // hasTimestampA() true.
        int bitField0 = this.bitField0 | 2;
        this.timestampA = value;
        this.bitField0 = bitField0;
    }

    public final boolean hasTimestampB() {
        return (bitField0 & 0x04) != 0;
    }

    public final long getTimestampB() {
        return timestampB;
    }

    public final void setTimestampB(long timestampB) {
        bitField0 |= 0x04;
        this.timestampB = timestampB;
    }

    public final boolean hasCount() {
        return (bitField0 & 0x08) != 0;
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasDurationB() {
        return (bitField0 & 0x20) != 0;
    }

    public final void setDurationA(long durationA) {
        bitField0 |= 0x10;
        this.durationA = durationA;
    }

    public final long getDurationB() {
        return durationB;
    }

    public final void setDurationB(long durationB) {
        bitField0 |= 0x20;
        this.durationB = durationB;
    }

    public final boolean hasDurationC() {
        return (bitField0 & 0x40) != 0;
    }

    public final long getDurationC() {
        return durationC;
    }

    public final void setDurationC(long durationC) {
        bitField0 |= 0x40;
        this.durationC = durationC;
    }

    public final void ensureItemsMutable() {
        ImmutableListView current = this.items;
        // A non-mutable list, such as the shared EMPTY, is replaced by a mutable copy, so the
        // original is never changed in place.
        if (!((ProtoListBase) current).isMutable) {
            this.items = StringFormat.mutableCopy(current);
        }
    }

    /**
     * Returns the stored list, not a copy. If that list is not mutable, the next mutation swaps in
     * a new list, and a list returned before then does not see the change.
     */
    public final List getItemsList() {
        return items;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final ZoneEntry getItem(int index) {
        return (ZoneEntry) items.get(index);
    }

    public final void setItem(int index, ZoneEntry value) {
        ensureItemsMutable();
        items.set(index, value);
    }

    public final void addItem(ZoneEntry value) {
        // A null value throws NullPointerException before the list is copied or changed.
        value.getClass();
        ensureItemsMutable();
        items.add(value);
    }

    public final void addAllItems(Iterable values) {
        ensureItemsMutable();
        // The copy is made first, then every element of values is appended to items.
        ProtoCollections.addAll(values, items);
    }

    public final void clearItems() {
        // Clearing swaps in the shared empty list rather than emptying the current one, so a list
        // handed out earlier keeps its elements.
        items = ProtoArrayList.EMPTY;
    }

    public final void removeItem(int index) {
        ensureItemsMutable();
        items.remove(index);
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        // A null title throws NullPointerException before bit 0x01 is set.
        value.getClass();
        bitField0 |= 0x01;
        title = value;
    }

    public final boolean hasTimestampA() {
        return (bitField0 & 0x02) != 0;
    }

    private static volatile ParserInterface PARSER;

    @Override // DragHost
    public final Object dynamicMethod(int method) {
        // For example, request 7 gives case 6 and returns the parser; request 5 gives case 4 and
        // returns a new ListConfigBuilder.
        int methodToInvoke = method - 1;
        switch (methodToInvoke) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] typedArgs = new Object[]{"", "", ZoneEntry.class, "", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", typedArgs);
            case 3:
                return new Zone();
            case 4:
                return new ListConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER builds exactly one ParserImpl,
                // even with several callers at once.
                ParserInterface parser = PARSER;
                if (parser == null) {
                    synchronized (Zone.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // throw null raises a NullPointerException for request numbers with no case,
                // including 2.
                throw null;
        }
    }

}
