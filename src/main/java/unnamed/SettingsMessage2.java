/*
 * Message type on DragHost with six fields whose presence is tracked in presenceBits: 1 timestamp,
 * 2 label, 4 note, 8 interval, 16 ratio, 32 angle. The static block builds one default instance
 * and registers it, and dynamicMethod hands out new instances, builders, that default or a lazily
 * built parser. Setters set the field's bit, and clear methods unset it and restore the default
 * value.
 */
package unnamed;

public final class SettingsMessage2 extends DragHost {
    private int presenceBits;
    
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        DragHost.registerDefaultInstance(SettingsMessage2.class, instance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private long timestamp;
    private String label = "";
    private String note = "";
    private long interval;
    private float ratio;
    private double angle;

    // Generated-message dispatch: the argument selects what to return
    // (initialization state, schema info, new instance, builder, default instance or parser).
    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting 1 means the arguments 1, 3, 4, 5, 6 and 7 are served. Argument 2 or any
        // other value reaches the default branch, which throws a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once into a local and
                // rechecked under the class lock, so racing threads end up sharing one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean hasTimestamp() {
        return (this.presenceBits & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasNote() {
        return (this.presenceBits & 4) != 0;
    }

    public final String getNote() {
        return this.note;
    }

    public final boolean hasInterval() {
        return (this.presenceBits & 8) != 0;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final boolean hasRatio() {
        return (this.presenceBits & 16) != 0;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final boolean hasAngle() {
        return (this.presenceBits & 32) != 0;
    }

    public final double getAngle() {
        return this.angle;
    }

    public final void setTimestamp(long value) {
        this.presenceBits |= 1;
        this.timestamp = value;
    }

    public final void setLabel(String value) {
        // getClass throws a NullPointerException for a null argument before any state changes, so
        // the bits and the field stay untouched.
        value.getClass();
        this.presenceBits |= 2;
        this.label = value;
    }

    public final void setNote(String value) {
        value.getClass();
        this.presenceBits |= 4;
        this.note = value;
    }

    public final void clearNote() {
        // -5 is the complement of 4, so only the note bit is cleared. -9 and -33 do the same below
        // for 8 and 32.
        this.presenceBits &= -5;
        // The default instance keeps its field initializer, so note goes back to the empty string.
        this.note = DEFAULT_INSTANCE.note;
    }

    public final void setInterval(long value) {
        this.presenceBits |= 8;
        this.interval = value;
    }

    public final void clearInterval() {
        this.presenceBits &= -9;
        this.interval = 0L;
    }

    public final void setAngle(double value) {
        this.presenceBits |= 32;
        this.angle = value;
    }

    public final void clearAngle() {
        this.presenceBits &= -33;
        this.angle = 0.0D;
    }
}
