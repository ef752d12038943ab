/*
 * Message class in the protobuf-lite style holding three enum fields: mode, level and category.
 * Each is stored as a zero-based number and exposed as a one-based value. Setters store the
 * converted value and set a presence bit in bitField0_ (1, 2 or 4), and getters map the stored
 * number back, reporting 1 for anything unknown. dynamicMethod answers numbered requests with the
 * parser, the default instance, a builder, a new instance or the message info.
 */
package unnamed;

public final class ProtoConfig extends DragHost
{
    /**
     * Built on the first request in dynamicMethod with double-checked locking; volatile so another
     * thread sees a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    private int bitField0_;
    private int mode_;
    private int level_;
    private int category_;

    static {
        DragHost.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoBuilder newBuilder()
    {
        return (ProtoBuilder) ProtoConfig.DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance()
    {
        return ProtoConfig.DEFAULT_INSTANCE;
    }

    /**
     * Stored values 0 to 4 map to 1 to 5; for example, mode_ 2 gives 3, while mode_ 9 falls to 0
     * and is reported as 1.
     */
    public final int getMode()
    {
        int value = this.mode_;
        final int result;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            result = 0;
                        } else {
                            result = 5;
                        }
                    } else {
                        result = 4;
                    }
                } else {
                    result = 3;
                }
            } else {
                result = 2;
            }
        } else {
            result = 1;
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final void setMode(final int n)
    {
        // setMode(3) stores 2, which getMode turns back into 3.
        this.mode_ = (n - 1);
        this.bitField0_ |= 1;
    }

    public final int getLevel()
    {
        // A 0 from LevelCodes is reported as 1, matching the other getters.
        int a = LevelCodes.fromStored(this.level_);
        if (a == 0) {
            a = 1;
        }
        return a;
    }

    public final void setLevel(final int n)
    {
        this.level_ = LevelCodes.toStored(n);
        this.bitField0_ |= 2;
    }

    /**
     * Same scheme as getMode with one more value: stored values 0 to 5 map to 1 to 6, and anything
     * else maps to 1.
     */
    public final int getCategory()
    {
        int value = this.category_;
        int result;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (value != 5) {
                                result = 0;
                            } else {
                                result = 6;
                            }
                        }
                        else {
                            result = 5;
                        }
                    }
                    else {
                        result = 4;
                    }
                }
                else {
                    result = 3;
                }
            }
            else {
                result = 2;
            }
        }
        else {
            result = 1;
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final void setCategory(final int n)
    {
        this.category_ = (n - 1);
        this.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(final int n)
    {
        // Request codes are one-based: n = 7 hits case 6 and returns the parser, while n = 2 has
        // no case and throws.
        final int f = n - 1;
        switch (f) {
            default: {
                throw null;
            }
            case 6: {
                MessageParser parser = ProtoConfig.PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = ProtoConfig.PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(ProtoConfig.DEFAULT_INSTANCE);
                            ProtoConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return ProtoConfig.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoBuilder(ProtoConfig.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoConfig();
            }
            case 2: {
                // Lists the enum verifiers in field order (mode, level, category) for the message
                // info.
                Object[] objects = new Object[] { "", "", EnumVerifiers.MODE, "", EnumVerifiers.LEVEL, "", EnumVerifiers.CATEGORY };
                return new MessageInfoData(ProtoConfig.DEFAULT_INSTANCE, "", objects);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
