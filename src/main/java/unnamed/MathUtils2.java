/*
 * Collects unrelated static helpers alongside a small instance type that launches through a
 * ResultRegistry with the key, contract and kind given to its constructor. The byte helpers work
 * as a pair: readAllBytes fills a queue of growing buffers, and joinChunks flattens that queue
 * into one array of the counted length, consuming it. createDeviceConfig builds a sixteen-node
 * settings page whose per-node descriptor count must line up with the UI offsets it computes, and
 * buildFeatureList decides part of that count. wrap and throwIfError form another pair, boxing a
 * throwable and later rethrowing it unchanged, while updateSharedSession keeps one lazily fetched
 * repository in a static field.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class MathUtils2 {
    /**
     * Filled on the first updateSharedSession call and reused by every later call.
     */
    public static SessionRepository sharedSessionRepository;
    public static final Object LOCK = new Object();
    public static final ApiFeature COMMIT_TO_CONFIGURATION_V2 = new ApiFeature("commit_to_configuration_v2_api", -1, 1L, true);
    public static final ApiFeature REGISTER_FLAG_UPDATE_LISTENER;
    public static final ApiFeature GET_STORAGE_INFO;
    public static final ApiFeature[] ALL_FEATURES;
    /**
     * Read by launch2 to pick its switch branch: 0 selects the explicit case and any other value
     * the default.
     */
    public final int kind;
    public final ResultRegistry registry;
    public final String key;
    public final ChallengeDialogs contract;

    static {
        ApiFeature getServingVersion = new ApiFeature("get_serving_version_api", -1, 1L, true);
        ApiFeature getExperimentTokens = new ApiFeature("get_experiment_tokens_api", -1, 1L, true);
        // This feature alone is built with 2L as its third argument; each of the other eight uses
        // 1L.
        REGISTER_FLAG_UPDATE_LISTENER = new ApiFeature("register_flag_update_listener_api", -1, 2L, true);
        ApiFeature syncAfter = new ApiFeature("sync_after_api", -1, 1L, true);
        ApiFeature syncAfterForApplication = new ApiFeature("sync_after_for_application_api", -1, 1L, true);
        ApiFeature setAppWideProperties = new ApiFeature("set_app_wide_properties_api", -1, 1L, true);
        ApiFeature setRuntimeProperties = new ApiFeature("set_runtime_properties_api", -1, 1L, true);
        GET_STORAGE_INFO = new ApiFeature("get_storage_info_api", -1, 1L, true);
        // The array holds all nine features in declaration order, and six of them are reachable
        // only through it because they are local variables here.
        ALL_FEATURES = new ApiFeature[]{COMMIT_TO_CONFIGURATION_V2, getServingVersion, getExperimentTokens,
                REGISTER_FLAG_UPDATE_LISTENER, syncAfter, syncAfterForApplication, setAppWideProperties,
                setRuntimeProperties, GET_STORAGE_INFO};
    }

    public MathUtils2(ResultRegistry registry, String key, ChallengeDialogs contract, int kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    /**
     * Returns lo below the range and hi above it; a NaN value fails both comparisons and comes
     * back as NaN. If lo exceeds hi, any value under lo yields lo before hi is checked.
     */
    public static float clampFloat(float value, float lo, float hi) {
        if (value < lo) return lo;
        if (value > hi) return hi;
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        // Example: clampInt(15, 0, 10) returns 10 and clampInt(-3, 0, 10) returns 0; min is tested
        // first, so with min greater than max a low value yields min.
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Takes chunks from the head of the queue, removing them, until capacity bytes are assembled;
     * the queue must hold at least that many bytes, since ArrayDeque.remove throws
     * NoSuchElementException when it runs dry.
     */
    public static byte[] joinChunks(ArrayDeque<byte[]> chunks, int capacity) {
        if (chunks.isEmpty()) return new byte[0];
        byte[] last = chunks.remove();
        // A head chunk of exactly capacity bytes is returned as it is, with no copy, so the result
        // is that same buffer.
        if (last.length == capacity) return last;
        // Arrays.copyOf pads with zeros or truncates to capacity; when the head chunk is longer,
        // offset goes negative and the loop is skipped, which is how readAllBytes gets an empty
        // array back for capacity 0 with its single 128-byte chunk.
        byte[] result = Arrays.copyOf(last, capacity);
        int offset = capacity - last.length;
        // Example: capacity 1000 with chunks of 128, 512 and 2048 bytes copies 128, then 512 at
        // position 128, then 360 of the last chunk at position 640.
        while (offset > 0) {
            byte[] chunk = chunks.remove();
            int copy = Math.min(offset, chunk.length);
            System.arraycopy(chunk, 0, result, capacity - offset, copy);
            offset -= copy;
        }
        return result;
    }

    /**
     * Builds the settings page for sixteen nodes: each node gets the same block of parameter
     * descriptors in inputArray and a matching run of UI entries in uiParams, whose indices are
     * offsets into that node's block.
     */
    public static SettingsPage createDeviceConfig(Owner owner) {
        NodeInfo criPath = new NodeInfo("/cibes/CiMot_Node");
        NodeInfo tnPath = new NodeInfo("/cibes/floor");
        List<MenuTab> tabs = CodecConstants.singletonList(new MenuTab(tnPath, 6));

        // Capability 41 (isAdf) only swaps some numeric arguments, such as 65 versus 50 or 35
        // versus 50; the number and types of descriptors depend on capability 40, checked by
        // buildFeatureList and again as isAdf2.
        boolean isAdf = owner.supports(41, null);
        // Thirteen descriptors plus buildFeatureList's two or one; with the eight added next, a
        // second buildFeatureList result and the final three, a node block holds 13+2+8+2+3 = 28
        // descriptors with capability 40, or 13+1+8+1+3 = 26 without.
        ArrayList<ParameterDescriptor> mainParams = ByteConverters.concat((Collection) ListFactory.of(new ParameterDescriptor[]{
                new ParameterDescriptor(DataType.UINT16, 100, 102, 100, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 45, 180, 85, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032)
        }), (Iterable) buildFeatureList(owner, isAdf));

        ArrayList<ParameterDescriptor> unitParams = ByteConverters.concat(ByteConverters.concat(mainParams, (Iterable) ListFactory.of(new ParameterDescriptor[]{
                new ParameterDescriptor(DataType.UINT8, 10, 50, isAdf ? 35 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT8, 0, 30, isAdf ? 4 : 5, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT8, 45, 180, 85, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT8, 45, 180, 85, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032)
        })), (Iterable) buildFeatureList(owner, isAdf));

        ArrayList<ParameterDescriptor> nodeParams = ByteConverters.concat(unitParams, (Iterable) ListFactory.of(new ParameterDescriptor[]{
                new ParameterDescriptor(DataType.UINT8, 10, 50, isAdf ? 35 : 15, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT8, 0, 30, isAdf ? 4 : 5, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(DataType.UINT8, 0, 30, isAdf ? 4 : 5, null, null, null, null, null, null, null, 2032)
        }));

        ArrayList<ParameterDescriptor> inputArray = new ArrayList<>();
        // The same descriptor instances are appended sixteen times, giving 448 or 416 entries;
        // node i's block starts at i times the block size.
        for (int copy = 0; copy < 16; ++copy) inputArray.addAll(nodeParams);

        boolean isAdf2 = owner.supports(40, null);
        // nodeStride must equal the block size counted above, or later nodes' UI entries would
        // land in the wrong block; secondDoorOffset is the index just after the first group's last
        // entry (Play at base+16 with capability 40, base+15 without).
        int nodeStride = isAdf2 ? 28 : 26;
        int secondDoorOffset = isAdf2 ? 17 : 16;

        ArrayList<ParameterEditConfig> uiParams = new ArrayList<>();
        for (int i = 0; i < 16; ++i) {
            int base = i * nodeStride;
            ParameterEditConfigCompanion companion = ParameterEditConfig.Companion;
            uiParams.add(ParameterEditConfigCompanion.header("Node " + (i + 1), new DependencyRule(i, 0)));
            uiParams.add(ParameterEditConfigCompanion.selection(companion, base, "Type",
                    EmptyOptions.LIST, new DependencyRule(i, 0), 8));
            Json jsonFormat = JsonInstances.json;
            TeachActivityData teachActivityData = new TeachActivityData();
            teachActivityData.node = i;
            // Each Teach sub-menu carries its node number as a JSON string, encoded from
            // TeachActivityData with its generated serializer.
            String teachParams = jsonFormat.encodeToString((KSerializer) TeachActivityData.Companion.serializer(), teachActivityData);
            ServiceMenuItem teachItem = ServiceMenuItem.CIBES_TEACH;
            uiParams.add(ParameterEditConfigCompanion.subMenu(companion, new SettingsSection(teachItem, "Teach", teachParams, 16), "Teach", null, new LiftStateFilter(i, base, 0), 4));
            // The first group starts at base+8: Direction 8, Open angle 9, Close speed 10, Open
            // speed 11; index 12 is skipped, then come Nudge 13, the optional Before traveling 14,
            // and Ramp speed and Play at the next two indices.
            int cur = base + 8;
            String[] polNames = { "Right", "Left" };
            uiParams.add(ParameterEditConfigCompanion.options(cur, "Direction", ListFactory.of(polNames),
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            String angleUnit = "°";
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open angle", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            String speedUnit = "%";
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Close speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur; ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Nudge", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            if (isAdf2) {
                uiParams.add(ParameterEditConfigCompanion.percentage(cur, "Before traveling", speedUnit,
                        new ElevatorLogMatcher(i, 101, base))); ++cur;
            }
            // cur is not advanced after Ramp speed, so Play is placed at cur + 1; cur is reset to
            // base + secondDoorOffset right after.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Ramp speed", speedUnit, 1.0f,
                    0, new ElevatorLogMatcher(i, 101, base)));
            uiParams.add(ParameterEditConfigCompanion.number(cur + 1, "Play", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base)));
            // Second group with capability 40: Direction 17, master 18, slave 19, close 20, open
            // 21, 22 skipped by cur += 2, Nudge 23, Before traveling 24, Ramp 25, Play 1 and 2 at
            // 26 and 27, the last index of a 28-entry block; without it, the group starts at 16
            // and ends with Play 2 at 25, the last of 26.
            cur = base + secondDoorOffset;
            uiParams.add(ParameterEditConfigCompanion.options(cur, "Direction", ListFactory.of(polNames),
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open angle master", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open angle slave", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Close speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); cur += 2;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Nudge", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            if (isAdf2) {
                uiParams.add(ParameterEditConfigCompanion.percentage(cur, "Before traveling", speedUnit,
                        new ElevatorLogMatcher(i, 102, base))); ++cur;
            }
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Ramp speed", speedUnit, 1.0f,
                    0, new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Play 1", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Play 2", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base)));
        }

        SettingsPage page = new SettingsPage(criPath, 256, tabs, inputArray, uiParams, null, null, 96);
        // The codec is attached after construction and is built from the same owner whose
        // capabilities shaped the layout.
        page.codec = new InstructionCodec(owner);
        return page;
    }

    /**
     * Boxes a throwable so it can be passed around as a value; throwIfError later rethrows the
     * same instance.
     */
    public static final FailureResult wrap(Throwable exception) {
        return new FailureResult(exception);
    }

    /**
     * The cast to the type parameter is unchecked and erased, so any throwable, checked ones
     * included, is thrown as it is without a throws clause; it never returns, and the
     * RuntimeException return type lets callers put throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    // Writes the selected bytes of value, most significant first, as two hex characters each.
    public static final void encodeLongIntoBytes(byte[] dest, int offset, int startIndex, long value, int endIndex) {
        int next;
        // Bytes are numbered from the most significant, so startIndex 0 is bits 56-63; shift runs
        // from 7 - startIndex down to 8 - endIndex, so startIndex 4 and endIndex 8 write the low
        // four bytes as eight characters, and when startIndex is not below endIndex nothing is
        // written.
        int shift = 7 - startIndex;
        int last = 8 - endIndex;
        if (last <= shift) {
            do {
                int octet = (int) ((value >> (shift << 3)) & 0xFF);
                // Each table entry packs two characters, the first in bits 8-15 and the second in
                // bits 0-7, so dest needs two free slots per byte from offset on.
                int hexPair = HexDigits.PAIRS[octet];
                next = offset + 1;
                dest[offset] = (byte) (hexPair >> 8);
                offset += 2;
                dest[next] = (byte) hexPair;
                if (shift == last) {
                    return;
                }
                shift += -1;
            } while (true);
        }
    }

    /**
     * Reads the set through reflection, so the class need not exist on the running platform; a
     * missing class or method, any thrown error, a null result or any element that is not an int[]
     * yields the empty set.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            Set set =
                (Set)
                    Class.forName("android.text.EmojiConsistency")
                        .getMethod("getEmojiConsistencySet")
                        .invoke(null);
            if (set == null) {
                return Collections.EMPTY_SET;
            }
            // One non-int[] element discards the whole set rather than being filtered out.
            for (Object obj : set) {
                if (!(obj instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable unused) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Maps each of the nine primitive classes, void included, to its wrapper, e.g. int.class to
     * Integer.class; reference classes come back unchanged.
     */
    public static final Class toWrapperClass(ClassHolder holder) {
        Class<?> cls = holder.getJavaClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        switch (cls.getName()) {
            case "boolean":
                return Boolean.class;
            case "long":
                return Long.class;
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "char":
                return Character.class;
            case "byte":
                return Byte.class;
            case "void":
                return Void.class;
            case "short":
                return Short.class;
            case "double":
                return Double.class;
            default:
                return cls;
        }
    }

    /**
     * Fetches the repository from the app container once, caches it in the static field, then asks
     * it to update only while isActive is set; every Exception along the way is caught and
     * dropped, so callers get no sign of failure.
     */
    public static final void updateSharedSession() {
        try {
            if (sharedSessionRepository == null) {
                SessionRepository repository = (SessionRepository) ((SessionComponentImpl) (SessionComponent) AppContainer.getInstance()
                        .getComponent(SessionComponent.class)).sessionRepositoryProvider.get();
                sharedSessionRepository = repository;
            }
            SessionRepository repository = sharedSessionRepository;
            if (repository == null) {
                // A null from the provider reaches Checks.throwUninitialized; the throw null after
                // it stops the method even if that call returns, and the resulting Exception is
                // swallowed below.
                Checks.throwUninitialized("sharedSessionRepository");
                throw null;
            }
            if (repository.isActive) {
                repository.updateSession();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The message quotes input.charAt(index), so index must lie inside input; otherwise charAt
     * throws StringIndexOutOfBoundsException in place of this exception.
     */
    public static final void throwUnexpectedChar(int index, String input, String expected) {
        throw new IllegalArgumentException(
        "Expected " + expected + " at index " + index + ", but was '" + input.charAt(index) + "'");
    }

    /**
     * Escapes bytes C-style: quotes, backslash and common control bytes get named escapes,
     * printable ASCII 32 to 126 passes as is, and everything else becomes a backslash and three
     * octal digits.
     */
    public static String escapeBytes(byte[] bytesIn) {
        StringBuilder builder = new StringBuilder(bytesIn.length);
        for (int i = 0; i < bytesIn.length; i++) {
            byte b = bytesIn[i];
            switch (b) {

                case (byte) '\"':
                    builder.append("\\\"");
                    break;
                case (byte) '\'':
                    builder.append("\\'");
                    break;
                case (byte) '\\':
                    builder.append("\\\\");
                    break;
                case (byte) '\007':
                    builder.append("\\a");
                    break;
                case (byte) '\b':
                    builder.append("\\b");
                    break;
                case (byte) '\f':
                    builder.append("\\f");
                    break;
                case (byte) '\n':
                    builder.append("\\n");
                    break;
                case (byte) '\r':
                    builder.append("\\r");
                    break;
                case (byte) '\t':
                    builder.append("\\t");
                    break;
                case (byte) 11:
                    builder.append("\\v");
                    break;
                default:
                {
                    if (b >= ' ' && b <= '~') {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The masks make negative bytes work: byte 0x80 is -128, and its three
                        // fields give 2, 0 and 0, so it prints as \200; byte 1 prints as \001.
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Accepts 0 <= index < size; a negative index is reported first, and a non-negative index with
     * a negative size goes to Failures.illegalArgument rather than an IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String str;

            if (index < 0) {
                str = StreamUtils.lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                str = StreamUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                Failures.illegalArgument(StringBuilders.concat(size, "negative size: ",
                        new StringBuilder(String.valueOf(size).length() + 15)));
                return;
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Valid when 0 <= start <= end <= size. The message names the first bad value: start outside
     * 0..size, then end outside 0..size, and only when both are in range the order; e.g. start 5,
     * end 3, size 10 gives the end-less-than-start message.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        String message = start >= 0 && start <= size
                ? end >= 0 && end <= size
                ? StreamUtils.lenientFormat("end index (%s) must not be less than start index (%s)",
                Integer.valueOf(end), Integer.valueOf(start))
                : positionIndexMessage(end, size, "end index")
                : positionIndexMessage(start, size, "start index");
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike checkElementIndex, index may equal size here; with a negative size the message goes
     * through Failures.illegalArgument, and null is returned if that call returns.
     */
    public static String positionIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return StreamUtils.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return StreamUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        Failures.illegalArgument(StringBuilders.concat(size, "negative size: ",
                new StringBuilder(String.valueOf(size).length() + 15)));
        return null;
    }

    /**
     * Clears the seen bits from required and names each remaining bit through
     * descriptor.getEnumName. Example: seen 0b101 and required 0b111 leave 0b010, so only bit 1 is
     * named and the singular message is used. The method ends by throwing in every case.
     */
    public static final void throwMissingFields(int seen, int required, JobHandle descriptor) {
        int missing = ~seen & required;
        ArrayList missingNames = new ArrayList();
        for (int bit = 0; bit < 32; bit++) {
            if ((missing & 1) != 0) {
                missingNames.add(descriptor.getEnumName(bit));
            }
            // An arithmetic shift would copy bit 31 into lower positions and report extra fields;
            // >>> shifts in zeros instead.
            missing >>>= 1;
        }
        String name = descriptor.getName();
        String message = missingNames.size() == 1 ?
        "Field '" + ((String) missingNames.get(0)) + "' is required for type with serial name '" + name + "', but it was missing" :
        "Fields " + missingNames + " are required for type with serial name '" + name + "', but they were missing";
        throw new MissingFieldsException(message, null, missingNames, name);
    }

    /**
     * Anything other than a FailureResult, null included, passes silently; a FailureResult's
     * exception is rethrown as the same instance through rethrowUnchecked.
     */
    public static final void throwIfError(final Object obj) {
        if (obj instanceof FailureResult) {
            throw rethrowUnchecked(((FailureResult) obj).exception);
        }
    }

    /**
     * Looks up one attribute in the platform Animation_Activity style and returns its resource id,
     * or -1 when the style does not set it; the TypedArray is recycled before returning, as
     * Android requires for arrays from obtainStyledAttributes.
     */
    public static int resolveResourceId(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{resId});
        int resource = a.getResourceId(0, -1);
        a.recycle();
        return resource;
    }

    /** Reads the source to its end into a single array, growing the chunk size as it goes. */
    public static byte[] readAllBytes(ByteSource source) throws IOException {
        // Stops eight bytes short of Integer.MAX_VALUE; a source longer than that is rejected
        // below.
        final int SOFT_MAX_ARRAY_LENGTH = Integer.MAX_VALUE - 8;

        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so this always starts at 128 bytes; sizes then grow 128,
        // 512, 2048, 8192, 16384 and double from there.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int total = 0;
        while (total < SOFT_MAX_ARRAY_LENGTH) {
            int size = Math.min(chunkSize, SOFT_MAX_ARRAY_LENGTH - total);
            byte[] buf = new byte[size];
            // The buffer is queued before it is read into, so at end of input the partly filled
            // last chunk is already in place for joinChunks, which copies only total bytes.
            chunks.add(buf);
            int filled = 0;
            // Example: a 1000-byte source fills 128 and 512 bytes, reads 360 into a 2048-byte
            // buffer, then gets -1 and returns joinChunks(chunks, 1000).
            while (filled < size) {
                int read = source.read(buf, filled, size - filled);
                if (read == -1) {
                    return joinChunks(chunks, total);
                }
                filled += read;
                total += read;
            }
            long grown = (long) chunkSize * (chunkSize < 4096 ? 4 : 2);
            if (grown > Integer.MAX_VALUE) {
                chunkSize = Integer.MAX_VALUE;
            } else if (grown < Integer.MIN_VALUE) {
                chunkSize = Integer.MIN_VALUE;
            } else {
                chunkSize = (int) grown;
            }
        }
        // Reaching the cap ends the loop; one extra byte read tells an exactly-full source from a
        // longer one, which raises OutOfMemoryError.
        if (source.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(chunks, SOFT_MAX_ARRAY_LENGTH);
    }

    public final void launch2(Object input) {
        String key = this.key;
        ResultRegistry registry = this.registry;
        ChallengeDialogs contract = this.contract;
        switch (this.kind) {
            default:
            {
                // The key is marked in launchedKeys before onLaunch and unmarked if onLaunch
                // throws, so a failed launch leaves no stale mark; a key with no stored request
                // code goes to StateErrors.fail instead.
                Integer num = (Integer) registry.keyToRequestCode.get(key);
                if (num != null) {
                    registry.launchedKeys.add(key);
                    try {
                        registry.onLaunch(num, contract, input);
                    } catch (Exception e) {
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                } else {
                    StateErrors.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                            " and input ", input,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                break;
            }
            case 0:
            {
                Integer num = (Integer) registry.keyToRequestCode.get(key);
                if (num != null) {
                    registry.launchedKeys.add(key);
                    try {
                        registry.onLaunch(num, contract, input);
                    } catch (Exception e) {
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                } else {
                    StateErrors.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                            " and input ", input,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                break;
            }
        }
    }

    /** Sets the tooltip text shown for a view; an empty text removes it. */
    public static void setTooltip(View view, CharSequence text) {
        // From API 26 the platform call is used; below it, a pending tooltip for this view is
        // cancelled first, then empty or null text hides this view's active tooltip and removes
        // its long-click and hover listeners, while other text creates a TooltipHandler for the
        // view that is not kept here.
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipText(view, text);
        } else {
            if (TooltipHandler.pending != null && TooltipHandler.pending.anchor == view) {
                TooltipHandler.setPending(null);
            }
            if (TextUtils.isEmpty(text)) {
                if (TooltipHandler.active != null && TooltipHandler.active.anchor == view) {
                    TooltipHandler.active.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                new TooltipHandler(view, text);
            }
        }
    }

    /**
     * Returns two UINT8 descriptors when the owner supports capability 40 and one UINT16
     * otherwise; this count decides whether a node block in createDeviceConfig holds 28 or 26
     * entries, so it must stay in step with nodeStride there. isAdf only picks 50 or 20 for the
     * first descriptor.
     */
    public static final List<ParameterDescriptor> buildFeatureList(Owner owner, boolean isAdf) {
        if (owner.supports(40, null)) {
            return ListFactory.of(new ParameterDescriptor[]{
                    new ParameterDescriptor(DataType.UINT8, 0, 95, isAdf ? 50 : 20, null, null, null, null, null, null, null, 2032),
                    new ParameterDescriptor(DataType.UINT8, 0, 100, 0, null, null, null, null, null, null, null, 2032)
            });
        }

        return CodecConstants.singletonList(new ParameterDescriptor(DataType.UINT16, 0, 95, isAdf ? 50 : 20, null, null, null, null, null, null, null, 2032));
    }

    /**
     * Parse a status line like "HTTP/1.1 200 OK" or "ICY 200 OK".
     */
    public static HttpStatusLine parseStatusLine(String statusLine) throws ProtocolException {
        int codeStart;

        HttpProtocol protocol;
        // Accepted forms: HTTP/1.0 or HTTP/1.1 with the code at index 9, ICY mapped to HTTP/1.0
        // with the code at 4, and SOURCETABLE mapped to HTTP/1.1 with the code at 12.
        if (StringHelpers.startsWith(statusLine, "HTTP/1.", false)) {
            // H T T P / 1 . x ' ' C O D E (3 digits) ...
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // A minor version other than 0 or 1, such as HTTP/1.2, is rejected.
            final int httpMinorVersion = statusLine.charAt(7) - '0';
            codeStart = 9;
            switch (httpMinorVersion) {
                case 0:
                    protocol = HttpProtocol.HTTP_1_0;
                    break;
                case 1:
                    protocol = HttpProtocol.HTTP_1_1;
                    break;
                default:
                    throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        } else if (StringHelpers.startsWith(statusLine, "ICY ", false)) {
            // I C Y ' ' C O D E (3 digits) ...
            protocol = HttpProtocol.HTTP_1_0;
            codeStart = 4;
        } else if (StringHelpers.startsWith(statusLine, "SOURCETABLE ", false)) {
            // S O U R C E T A B L E ' ' C O D E ...
            codeStart = 12;
            protocol = HttpProtocol.HTTP_1_1;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        Integer code;
        // Example: HTTP/1.1 200 OK gives code 200 and message OK; HTTP/1.1 200 gives an empty
        // message; HTTP/1.1 200OK fails because index 12 is not a space, and a code that
        // toIntOrNull cannot read ends in the final throw.
        if (statusLine.length() >= codeStart + 3) { // Must contain 3 digits.
            String codeString = statusLine.substring(codeStart, codeStart + 3);
            code = StringHelpers.toIntOrNull(codeString);

            if (code != null) {
                // Parse the optional message after the status code.
                String message;
                if (statusLine.length() > codeStart + 3) { // Message exists.
                    if (statusLine.charAt(codeStart + 3) != ' ') {
                        throw new ProtocolException("Unexpected status line: " + statusLine);
                    }
                    message = statusLine.substring(codeStart + 4);
                } else {
                    message = "";
                }
                return new HttpStatusLine(protocol, code, message);
            }
        }
        throw new ProtocolException("Unexpected status line: " + statusLine);
    }
}
