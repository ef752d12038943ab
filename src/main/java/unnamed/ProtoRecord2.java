/*
 * Holds a message record with a name, a label and a nested ProtoDetail, built on the DragHost
 * message base. One default instance is created and registered in the static block. That instance
 * backs newBuilder and the builder, parser and message info that dynamicMethod returns. Each
 * setter stores its value and sets a presence bit in bitField.
 */
package unnamed;

public final class ProtoRecord2 extends DragHost {
    private static final ProtoRecord2 DEFAULT_INSTANCE;
    /**
     * Created lazily on first request under a lock on the class; the volatile read lets later
     * callers skip the lock.
     */
    private static volatile ParserInterface parser;
    /**
     * Presence bits are 1 for name, 2 for detail and 4 for label; setting one bit never clears
     * another.
     */
    private int bitField;
    private ProtoDetail detail;
    private String name = "";
    private String label = "";

    static {
        ProtoRecord2 protoRecord2 = new ProtoRecord2();
        DEFAULT_INSTANCE = protoRecord2;
        DragHost.registerDefaultInstance(ProtoRecord2.class, protoRecord2);
    }

    public static ProtoRecord2Builder newBuilder() {
        return (ProtoRecord2Builder) DEFAULT_INSTANCE.createBuilderInstance();
    }

    // i selects the operation: 1 initialization state, 3 message info, 4 new instance,
    // 5 builder, 6 default instance, 7 parser
    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return new ProtoRecord2();
                }
                if (i2 == 4) {
                    return new ProtoRecord2Builder(DEFAULT_INSTANCE);
                }
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (i2 == 6) {
                    ParserInterface parserInterface = parser;
                    if (parserInterface == null) {
                        synchronized (ProtoRecord2.class) {
                            parserInterface = parser;
                            if (parserInterface == null) {
                                parserInterface = new ParserImpl(DEFAULT_INSTANCE);
                                parser = parserInterface;
                            }
                        }
                    }
                    return parserInterface;
                }
                throw null;
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDetail(ProtoDetail value) {
        this.detail = value;
        this.bitField |= 2;
    }

    public final void setName(String value) {
        // Throws NullPointerException on null before the bit or field changes, so a null name
        // leaves the record untouched.
        value.getClass();
        this.bitField |= 1;
        this.name = value;
    }

    public final void setLabel(String value) {
        value.getClass();
        this.bitField |= 4;
        this.label = value;
    }
}
