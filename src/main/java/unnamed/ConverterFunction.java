/*
 * Provides four ValueMapper functions through one apply method, selected by an integer kind. Kind
 * 0 resolves and caches a string from a Context. Kind 1 yields an empty string. Kind 2 copies a
 * FlagConfig into a FlagSnapshot message. Any other kind turns one specific CodedException into a
 * SyncResult. Every write to a builder's instance is preceded by ensureMutable, and new setters
 * should follow the same pattern.
 */
package unnamed;

import android.content.Context;

public final class ConverterFunction implements ValueMapper {
    public static final ConverterFunction PACKAGE_NAME_MAPPER = new ConverterFunction(0);
    public static final ConverterFunction EMPTY_STRING_MAPPER = new ConverterFunction(1);
    public static final ConverterFunction FLAGS_MAPPER = new ConverterFunction(2);
    public static final ConverterFunction EXIT_INFO_MAPPER = new ConverterFunction(3);
    /**
     * Selects the branch in apply. The four shared constants use 0 to 3, and any value above 2
     * falls into the exception-mapping default branch.
     */
    public final int kind;

    public ConverterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                // Double-checked locking on CommandTable.class. Resolution runs under the lock and
                // only while the cached value is null, so a null result is tried again on the next
                // call.
                String str = CommandTable.cachedValue;
                if (str == null) {
                    synchronized (CommandTable.class) {
                        str = CommandTable.cachedValue;
                        if (str == null) {
                            str = PackageLookup.resolve(context, "com.google.android.gms.measurement");
                            CommandTable.cachedValue = str;
                        }
                    }
                }
                return str;
            case 1:
                Context context2 = (Context) obj;
                ContextBinder lock = InstanceIdStore.lock;
                // The context is not consulted, and every call returns an empty string.
                return "";
            case 2:
                FlagConfig config = (FlagConfig) obj;
                FlagSnapshot snapshot = null;
                ViewDragBase builder = FlagSnapshot.newBuilder();
                // A null config yields the empty snapshot built from a fresh builder rather than
                // null.
                if (config == null) {
                    snapshot = (FlagSnapshot) builder.build();
                } else {
                    for (FlagEntry entry : (Iterable<FlagEntry>) config.getFlags()) {
                        ViewDragBase builder2 = ProtoValue.newBuilder();
                        String name = entry.getName();
                        builder2.ensureMutable();
                        ((ProtoValue) builder2.instance).setName(name);
                        int valueType = entry.getValueType();
                        // valueType is one-based: 1 long, 2 boolean, 3 double, 4 string, 5 bytes.
                        // For example, valueType 3 gives i2 = 2 and sets the double. Zero throws,
                        // and anything above 5 reports a failure and makes apply return null.
                        int i2 = valueType - 1;
                        if (valueType == 0) {
                            throw null;
                        }
                        if (i2 == 0) {
                            long longValue = entry.getLongValue();
                            builder2.ensureMutable();
                            ((ProtoValue) builder2.instance).setIntValue(longValue);
                        } else if (i2 == 1) {
                            boolean boolValue = entry.getBoolValue();
                            builder2.ensureMutable();
                            ((ProtoValue) builder2.instance).setBoolValue(boolValue);
                        } else if (i2 == 2) {
                            double doubleValue = entry.getDoubleValue();
                            builder2.ensureMutable();
                            ((ProtoValue) builder2.instance).setDoubleValue(doubleValue);
                        } else if (i2 == 3) {
                            String stringValue = entry.getStringValue();
                            builder2.ensureMutable();
                            ((ProtoValue) builder2.instance).setStringValue(stringValue);
                        } else if (i2 != 4) {
                            Util.fail("No known flag type");
                            return null;
                        } else {
                            ByteStrings bytesValue = entry.getBytesValue();
                            builder2.ensureMutable();
                            ((ProtoValue) builder2.instance).setBytesValue(bytesValue);
                        }
                        // Each flag becomes its own value message, appended to the snapshot in the
                        // order getFlags yields them.
                        ProtoValue value = (ProtoValue) builder2.build();
                        builder.ensureMutable();
                        ((FlagSnapshot) builder.instance).addFlag(value);
                    }
                    String text = config.getText();
                    builder.ensureMutable();
                    ((FlagSnapshot) builder.instance).setText(text);
                    String configName = config.getName();
                    builder.ensureMutable();
                    ((FlagSnapshot) builder.instance).setName(configName);
                    long version = config.getVersion();
                    builder.ensureMutable();
                    ((FlagSnapshot) builder.instance).setVersion(version);
                    // Data is copied only when the config reports it present; otherwise the
                    // snapshot's data stays unset.
                    if (config.hasData()) {
                        ByteStrings data = config.getData();
                        builder.ensureMutable();
                        ((FlagSnapshot) builder.instance).setData(data);
                    }
                    snapshot = (FlagSnapshot) builder.build();
                }
                return snapshot;
            default:
                CodedException exception = (CodedException) obj;
                // Only code 29514 is recovered from; every other CodedException is rethrown
                // unchanged to the caller.
                if (exception.code != 29514) {
                    throw exception;
                }
                ViewDragBase resultBuilder = SyncResult.newBuilder();
                ViewDragBase infoBuilder = SyncInfo.newBuilder();
                // The recovered result carries only an info block stamped with the current
                // wall-clock time in milliseconds.
                long now = System.currentTimeMillis();
                infoBuilder.ensureMutable();
                ((SyncInfo) infoBuilder.instance).setTimestamp(now);
                resultBuilder.ensureMutable();
                ((SyncResult) resultBuilder.instance).setInfo((SyncInfo) infoBuilder.build());
                return (SyncResult) resultBuilder.build();
        }
    }
}
