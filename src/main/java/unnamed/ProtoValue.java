/*
 * Implements a protobuf-lite style message with a name and a one-of value. valueCase_ records
 * which field number value_ holds: 2 long, 3 boolean, 4 double, 5 string, 6 bytes, 0 none. Each
 * setter replaces whatever value was there, and each getter returns a type default unless its own
 * case is active. The static block registers DEFAULT_INSTANCE with DragHost. dynamicMethod hands
 * out new instances, builders, the default instance and a parser made on first request.
 */
package unnamed;

public final class ProtoValue
        extends DragHost {


    private static final ProtoValue DEFAULT_INSTANCE;
    private static volatile ParserInterface PARSER;
    private int bitField0_;
    private int valueCase_ = 0;
    private Object value_;
    private String name_ = "";

    static {
        ProtoValue debugValue = new ProtoValue();
        DEFAULT_INSTANCE = debugValue;
        DragHost.registerDefaultInstance(ProtoValue.class, debugValue);
    }

    public static WrapperState newBuilder() {
        return (WrapperState) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String value) {
        value.getClass();
        // Bit 1 of bitField0_ marks that a name has been set.
        this.bitField0_ |= 1;
        this.name_ = value;
    }

    public final void setIntValue(long value) {
        this.valueCase_ = 2;
        // The long is boxed as a Long, which getIntValue unboxes only while valueCase_ is 2.
        this.value_ = value;
    }

    public final void setBoolValue(boolean value) {
        this.valueCase_ = 3;
        this.value_ = value;
    }

    public final void setDoubleValue(double value) {
        this.valueCase_ = 4;
        this.value_ = value;
    }

    public final void setStringValue(String value) {
        value.getClass();
        this.valueCase_ = 5;
        this.value_ = value;
    }

    public final void setBytesValue(ByteStrings value) {
        value.getClass();
        this.valueCase_ = 6;
        this.value_ = value;
    }



    @Override
    public final Object dynamicMethod(int method) {

        // method is shifted down by one, so a method value of 1 reaches case 0.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "",

                        objects
                );

            case 3:
                return new ProtoValue();
            case 4:
                return new WrapperState(DEFAULT_INSTANCE);

            case 5:

                return DEFAULT_INSTANCE;
            case 6:
                ParserInterface parser = PARSER;
                // Double-checked creation. PARSER is volatile, so the unlocked read sees a fully
                // built parser. The re-check under the class lock keeps two threads from both
                // creating one.
                if (parser == null) {

                    // acquire lock, re-check, create, assign
                    synchronized (ProtoValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:

                throw null;
        }                             }

    public final String getName() {
        return this.name_;
    }

    public final long getIntValue() {
        return this.valueCase_ == 2 ? ((Long) this.value_) : 0L;
    }

    public final boolean getBoolValue() {
        return this.valueCase_ == 3 ? ((Boolean) this.value_) : false;
    }

    public final double getDoubleValue() {
        return this.valueCase_ == 4 ? ((Double) this.value_) : 0.0;
    }

    public final String getStringValue() {
        return this.valueCase_ == 5 ? ((String) this.value_) : "";
    }

    public final ByteStrings getBytesValue() {
        return this.valueCase_ == 6 ? ((ByteStrings) this.value_) : ByteStrings.EMPTY;
    }


    public final int getValueCase() {

        // Maps the stored field number to a separate numbering. For example, after setDoubleValue
        // the stored 4 comes back as 3, an unset value (0) as 6, and any other stored number as 0.
        switch (this.valueCase_) {
            case 0:
                return 6;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
        }
        return 0;
    }
}
