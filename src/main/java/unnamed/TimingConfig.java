/*
 * Message type with five int settings whose constructor defaults are 14, 11, 60, 13 and 11, and a
 * default instance registered with DragHost at class load. dynamicMethod serves the same numbered
 * requests as ItemsMessage: default instance, new instance, factory, schema description and a
 * parser built once.
 */
package unnamed;

public final class TimingConfig extends DragHost {
    private static final TimingConfig DEFAULT_INSTANCE;
    private int bitField0;
    private int timeoutSeconds_;
    private int retryCount_;
    private int maxLength_;
    private int pollIntervalMs_;
    private int batchSize_;
    private static volatile Parser PARSER;

    static {
        TimingConfig instance = new TimingConfig();
        DEFAULT_INSTANCE = instance;
        DragHost.register(TimingConfig.class, instance);
    }

    /**
     * Each instance, DEFAULT_INSTANCE included, starts from these values, so the default carries
     * them too.
     */
    public TimingConfig() {
        timeoutSeconds_ = 14;
        retryCount_ = 11;
        maxLength_ = 60;
        pollIntervalMs_ = 13;
        batchSize_ = 11;
    }

    @Override
    public final Object dynamicMethod(int action) {
        // Action 2 and values outside 1 and 3 to 7 reach the default branch and throw.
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
                        "",
                        "",
                        "",
                        "",
                    }
                );
            case 3:
                return new TimingConfig();
            case 4:
                return new InstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field plus a second check under the class lock lets one parser be
                // created and published to all threads.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TimingConfig.class) {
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
}
