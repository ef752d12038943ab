/*
 * Groups unrelated helpers in one class. getValue reads one configuration flag chosen by kind,
 * from the BooleanFlag holders or from FlagStore. The other interface methods are fixed no-ops or
 * refusals. The static helpers use no instance: a binary search over a sorted, newline-separated
 * byte table for dot-joined labels, conversion of a protocol list into names and into a
 * length-prefixed byte form, mapping a name to a TlsVersion, and building a two-point Path.
 */
package unnamed;

import android.graphics.Path;
import android.view.View;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigValueSource implements ValueSupplier, TypeHandler, DefaultResolver, ScrollLimitListener, ScrollProgressListener {
    /**
     * Selects which flag getValue reads. Kinds 17 to 28 have their own case, and every other value
     * goes to the default branch, including 16, 29 and the 5 set by the View constructor.
     */
    public final int kind;

    public static final ConfigValueSource ID_16 = new ConfigValueSource(16);
    public static final ConfigValueSource ID_17 = new ConfigValueSource(17);
    public static final ConfigValueSource ID_18 = new ConfigValueSource(18);
    public static final ConfigValueSource ID_19 = new ConfigValueSource(19);
    public static final ConfigValueSource ID_20 = new ConfigValueSource(20);
    public static final ConfigValueSource ID_21 = new ConfigValueSource(21);
    public static final ConfigValueSource ID_22 = new ConfigValueSource(22);
    public static final ConfigValueSource ID_23 = new ConfigValueSource(23);
    public static final ConfigValueSource ID_24 = new ConfigValueSource(24);
    public static final ConfigValueSource ID_25 = new ConfigValueSource(25);
    public static final ConfigValueSource ID_26 = new ConfigValueSource(26);
    public static final ConfigValueSource ID_27 = new ConfigValueSource(27);
    public static final ConfigValueSource ID_28 = new ConfigValueSource(28);
    public static final ConfigValueSource ID_29 = new ConfigValueSource(29);

    @Override
    public Object getValue() {

        // The returned type depends on kind: Boolean for 17 and 18, String for 19, 20 and 23,
        // Integer for 21, 22 and 26, and Long for the rest. Callers must cast to match.
        switch (kind) {
            case 17:
                BooleanFlag booleanFlag = (BooleanFlag) BooleanFlagSupplier.instance.lazy.value;
                boolean flagValue = ((Boolean) BooleanFlag.FLAG.get()).booleanValue();
                return new Boolean(flagValue);

            case 18:
                BooleanFlagB booleanFlagB = (BooleanFlagB) BooleanFlagHolder.INSTANCE.lazy.value;
                flagValue = ((Boolean) BooleanFlagB.FLAG.get()).booleanValue();
                return new Boolean(flagValue);

            case 19:
                List configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return   (String) FlagStore.INSTANCE.getString(14, "measurement.edpb.events_cached_in_no_data_mode", "").get();

            case 20:
                configs = MeasurementConfig.CONFIGS;
                StringFlag stringFlag = (StringFlag) StringFlagHolder.INSTANCE.lazy.value;
                return  (String) StringFlag.VALUE.get();

            case 21:
                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                // Flags with an int result are narrowed by a cast, which keeps only the low 32
                // bits; a default of 10000L comes back as 10000.
                Long longFlag =   (Long) FlagStore.INSTANCE.getLong(68, 10000L, "measurement.upload.max_conversions_per_day").get();
                int intFlag =   (int) longFlag.longValue();
                return intFlag;


            case 22:
                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                longFlag =   (Long) FlagStore.INSTANCE.getLong(20, 100000L, "measurement.store.max_stored_events_per_app").get();
                intFlag =   (int) longFlag.longValue();
                return intFlag;

            case 23:

                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return   (String) FlagStore.INSTANCE.getString(44, "measurement.sgtm.service_upload_apps_list", "").get();

            case 24:

                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return   (java.lang.Long) FlagStore.INSTANCE.getLong(29, 86400000L, "measurement.monitoring.sample_period_millis").get();

            case 25:

                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return   (java.lang.Long) FlagStore.INSTANCE.getLong(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();

            case 26:

                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                longFlag =   (Long) FlagStore.INSTANCE.getLong(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get();
                intFlag =   (int) longFlag.longValue();
                return intFlag;

            case 27:

                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return  (java.lang.Long) FlagStore.INSTANCE.getLong(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();

            case 28:
                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return (java.lang.Long) FlagStore.INSTANCE.getLong(63, 43200000L, "measurement.upload.backoff_period").get();

            default:
                configs = MeasurementConfig.CONFIGS;
                SharedHolder.INSTANCE.get();
                return (java.lang.Long) FlagStore.INSTANCE.getLong(33, 10000L, "measurement.upload.realtime_upload_interval").get();

        }
    }


    @Override
    public boolean canHandle(Class type) {
        return false;
    }

    @Override
    public String lookupDefault(String key, String defaultValue) {
        return null;
    }

    /**
     * Every call fails with IllegalStateException, so this instance never builds a RawMessageInfo.
     */
    @Override
    public RawMessageInfo createInstance(Class type) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * Scroll callbacks are accepted and ignored.
     */
    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {

    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {

    }

    public ConfigValueSource(int kind) {
        this.kind = kind;
    }

    /**
     * The view is not stored. The instance only gets kind 5, which getValue serves from its
     * default branch.
     */
    public ConfigValueSource(View view) {
        this.kind = 5;
    }

    public boolean isEmptyText(CharSequence text) {
        return false;
    }


    // Binary search over newline-separated entries for the line matching the labels
    public static final String findMatchingLine(KeyEntry entries, KeyEntry[] labels, int labelIndex) {
        KeyEntry empty = Constants.EMPTY;
        int high = entries.size();
        int low = 0;

        // Precondition: entries holds lines sorted by unsigned byte order, each ending in byte 10,
        // including the last, because the end scan below has no bound check. low and high are byte
        // offsets, not line numbers.
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the previous newline, or to -1 at the start of the
            // table, so lineStart is the first byte of the line that contains mid.
            for (mid = (low + high) / 2; mid > -1 && entries.byteAt(mid) != 10; mid--) {
            }

            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            while (true) {
                // The scan starts at lineStart + 1, so every line must hold at least one byte
                // before its newline.
                lineEnd = lineStart + offset;
                if (entries.byteAt(lineEnd) == 10) {
                    break;
                }
                offset++;
            }

            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;

            // Compares the line with the labels from labelIndex onward as if they were joined by
            // dots, one unsigned byte at a time. It stops at the first difference, at the end of
            // the line, or when the last label is used up.
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel].byteAt(labelByteIndex) & 0xff;
                }

                compareResult = labelByte - (entries.byteAt(lineStart + byteIndex) & 0xff);
                if (compareResult != 0) {
                    break;
                }

                byteIndex++;
                labelByteIndex++;
                if (byteIndex == lineLength) {
                    break;
                }

                if (labels[currentLabel].size() != labelByteIndex) {
                    continue;
                }

                if (currentLabel == labels.length - 1) {
                    break;
                }

                currentLabel++;
                // Set to -1 so that the increment after the dot comparison brings it to 0, the
                // first byte of the next label. For labels "b" and "c", the bytes compared are b,
                // then the dot, then c.
                labelByteIndex = -1;
                expectDot = true;
            }

            // A positive result means the labels sort after this line, so the search moves past
            // the line's newline. A negative result falls through to high = mid.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }

                // When all bytes so far are equal, the counts decide. More label bytes left than
                // line bytes means the labels sort later, and the search moves on. Fewer means the
                // line sorts later, so high = mid. Equal counts return the line as UTF-8 text.
                int lineBytesLeft = lineLength - byteIndex;
                int labelBytesLeft = labels[currentLabel].size() - labelByteIndex;
                currentLabel++;

                for (int length = labels.length; currentLabel < length; currentLabel++) {
                    labelBytesLeft += labels[currentLabel].size();
                }

                if (labelBytesLeft >= lineBytesLeft) {
                    if (labelBytesLeft <= lineBytesLeft) {
                        return entries.substring(lineStart, lineLength + lineStart).string(Charsets.UTF_8);
                    }

                    low = lineEnd + 1;
                    continue;
                }
            }

            high = mid;
        }

        // Reached once the range is empty and no line has matched.
        return null;
    }

    public static ArrayList toProtocolNames(List protocols) {
        // getClass() acts as a null check: a null list throws NullPointerException. The same idiom
        // appears in the other helpers.
        protocols.getClass();

        Iterable source = (Iterable) protocols;
        ArrayList filtered = new ArrayList();

        // The first pass drops HTTP_1_0 and keeps the rest in order. The second pass maps each
        // kept Protocol to its protocolName.
        for (Object element : source) {
            Protocol it = (Protocol) element;

            if (it != Protocol.HTTP_1_0) {
                filtered.add(element);
            }
        }

        Iterable filteredProtocols = (Iterable) filtered;
        ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(filteredProtocols, 10));

        for (Object item : filteredProtocols) {
            Protocol protocol = (Protocol) item;
            String name = protocol.protocolName;
            names.add(name);
        }
        return names;
    }

    public static byte[] encodeProtocolNames(List protocols) throws EOFException {
        protocols.getClass();
        Buffer allocatedBuffer = new Buffer();

        ArrayList protocolNames = toProtocolNames(protocols);

        Iterator iterator = protocolNames.iterator();
        // Each name is written as one length byte followed by its UTF-8 bytes, so a name such as
        // "h2" becomes 2, 'h', '2'. The prefix is name.length(), which counts chars.
        while(iterator.hasNext()) {
            Object protocolName = iterator.next();
            String name = (String) protocolName;
            allocatedBuffer.writeByte(name.length());
            allocatedBuffer.writeUtf8(name);
        }

        // Reads back all size bytes written so far as the result array.
        long size = allocatedBuffer.size;
        return allocatedBuffer.readByteArray(size);
    }

    public static TlsVersion parseTlsVersion(String javaName) {
        javaName.getClass();

        switch (javaName.hashCode()) {
            case 79201641:
                if (javaName.equals("")) {
                    return TlsVersion.SSL_3_0;
                }

                break;
            case 79923350:
                if (javaName.equals("")) {
                    return TlsVersion.TLS_1_0;
                }

                break;
            case -503070503:
                if (javaName.equals("")) {
                    return TlsVersion.TLS_1_1;
                }

                break;
            case -503070502:
                if (javaName.equals("")) {
                    return TlsVersion.TLS_1_2;
                }

                break;
            case -503070501:
                if (javaName.equals("")) {
                    return TlsVersion.TLS_1_3;
                }
        }

        // Names that match no case end here. The message goes to Util.reportError and, if that
        // call returns, the result is null.
        Util.reportError("Unexpected TLS version: ".concat(javaName));
        return null;

    }

    /**
     * Returns a new Path holding one straight segment from (x1, y1) to (x2, y2).
     */
    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }


}
