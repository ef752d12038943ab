/*
 * Converts preference data to and from a kotlinx.serialization structure of 14 optional elements,
 * each with a fallback value. The static block builds one shared descriptor that fixes each
 * element's index. deserialize, serialize and childSerializers all address elements by those same
 * indices, so all three must stay in step with it. Decoding records which indices arrived in a bit
 * mask and, once the structure ends, fills every absent element with its default. Encoding writes
 * an element only when it differs from that same default or the format asks for defaults, so an
 * omitted element decodes back to the value it had.
 */
package unnamed;
import kotlin.Lazy;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class DpsdPreferencesSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared above the static block, so it is already assigned when the descriptor
     * is built with a reference to it.
     */
    public static final DpsdPreferencesSerializer INSTANCE = new DpsdPreferencesSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The capacity 14 must equal the number of addElement calls, and the order of those calls
        // sets each element's index, which every switch case and mask bit below relies on. Passing
        // true marks each element optional, so the input may leave any of them out.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.DpsdPreferences", INSTANCE, 14);
        builder.addElement("version", true);
        builder.addElement("mapType", true);
        builder.addElement("logTabIndex", true);
        builder.addElement("fleetDisplayType", true);
        builder.addElement("fleetMapType", true);
        builder.addElement("fleetElevatorTabIndex", true);
        builder.addElement("logFileLanguage", true);
        builder.addElement("clearFilter", true);
        builder.addElement("logLastDisplayedTimestamp", true);
        builder.addElement("lastConnectedElevator", true);
        builder.addElement("logShowOpEvents", true);
        builder.addElement("numberOfSecondaryLogEvents", true);
        builder.addElement("restartComplexNodeAfterProgram", true);
        builder.addElement("logSummaryShowOnlyExisting", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = DpsdPreferencesSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Serializers for elements 1, 3, 4, 7 and 12 come from this shared array of Lazy values
        // and are created on the first getValue call.
        Lazy[] lazySerializers = PreferencesData.lazySerializers;
        // bit n is set once element n has been read
        int seenMask = 0;
        DisplayType mapType = null;
        ViewMode fleetDisplayType = null;
        DisplayType displayType = null;
        String logFileLanguage = null;
        ToggleState clearFilter = null;
        Long logLastDisplayedTimestamp = null;
        String lastConnectedElevator = null;
        Integer numberOfSecondaryLogEvents = null;
        RestartMode restartComplexNodeAfterProgram = null;
        // Primitive slots start at zero or false, but these starting values never reach the result
        // unless the matching mask bit is set.
        int version = 0, logTabIndex = 0, fleetElevatorTabIndex = 0;
        boolean logShowOpEvents = false, logSummaryShowOnlyExisting = false, reading = true;
        while (reading) {
            // decodeElementIndex returns -1 once the structure has no more elements. An index
            // outside 0..13 names a field this descriptor lacks and is rejected by the default
            // case. If an index repeats, the later value replaces the earlier one and its bit
            // simply stays set.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    version = composite.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    // The value read so far is passed to the decoder as the previous value for
                    // this element.
                    mapType = (DisplayType) composite.decodeSerializableElement(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), mapType);
                    seenMask |= 2;
                    break;
                case 2:
                    logTabIndex = composite.decodeIntElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    fleetDisplayType = (ViewMode) composite.decodeSerializableElement(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), fleetDisplayType);
                    seenMask |= 8;
                    break;
                case 4:
                    displayType = (DisplayType) composite.decodeSerializableElement(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), displayType);
                    seenMask |= 16;
                    break;
                case 5:
                    fleetElevatorTabIndex = composite.decodeIntElement(descriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    // Nullable elements go through decodeNullableSerializableElement, so an
                    // explicit null in the input is kept as null and still sets the bit, unlike a
                    // missing element, which takes the default.
                    logFileLanguage = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, logFileLanguage);
                    seenMask |= 64;
                    break;
                case 7:
                    clearFilter = (ToggleState) composite.decodeNullableSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), clearFilter);
                    seenMask |= 128;
                    break;
                case 8:
                    logLastDisplayedTimestamp = (Long) composite.decodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, logLastDisplayedTimestamp);
                    seenMask |= 256;
                    break;
                case 9:
                    lastConnectedElevator = (String) composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, lastConnectedElevator);
                    seenMask |= 512;
                    break;
                case 10:
                    logShowOpEvents = composite.decodeBooleanElement(descriptor, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    numberOfSecondaryLogEvents = (Integer) composite.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, numberOfSecondaryLogEvents);
                    seenMask |= 2048;
                    break;
                case 12:
                    restartComplexNodeAfterProgram = (RestartMode) composite.decodeNullableSerializableElement(descriptor, 12, (KSerializer) lazySerializers[12].getValue(), restartComplexNodeAfterProgram);
                    seenMask |= 4096;
                    break;
                case 13:
                    logSummaryShowOnlyExisting = composite.decodeBooleanElement(descriptor, 13);
                    seenMask |= 8192;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // The result is filled field by field only after endStructure, and each field gets either
        // its decoded value or its default.
        PreferencesData preferences = new PreferencesData(0);
        // Example: input holding only version 3 and logTabIndex 2 gives seenMask 1 | 4 = 5, so
        // version is 3, logTabIndex is 2 and every other field takes its default branch.
        if ((seenMask & 1) == 0) {
            // A missing version reads as 1, the same value serialize leaves out.
            preferences.version = 1;
        } else {
            preferences.version = version;
        }
        // STANDARD is the default for both mapType and fleetMapType.
        DisplayType displayType2 = DisplayType.STANDARD;
        if ((seenMask & 2) == 0) {
            preferences.mapType = displayType2;
        } else {
            preferences.mapType = mapType;
        }
        if ((seenMask & 4) == 0) {
            preferences.logTabIndex = 0;
        } else {
            preferences.logTabIndex = logTabIndex;
        }
        ViewMode listMode = ViewMode.LIST;
        if ((seenMask & 8) == 0) {
            preferences.fleetDisplayType = listMode;
        } else {
            preferences.fleetDisplayType = fleetDisplayType;
        }
        if ((seenMask & 16) == 0) {
            preferences.fleetMapType = displayType2;
        } else {
            preferences.fleetMapType = displayType;
        }
        if ((seenMask & 32) == 0) {
            preferences.fleetElevatorTabIndex = 0;
        } else {
            preferences.fleetElevatorTabIndex = fleetElevatorTabIndex;
        }
        if ((seenMask & 64) == 0) {
            preferences.logFileLanguage = null;
        } else {
            preferences.logFileLanguage = logFileLanguage;
        }
        ToggleState off = ToggleState.OFF;
        if ((seenMask & 128) == 0) {
            preferences.clearFilter = off;
        } else {
            preferences.clearFilter = clearFilter;
        }
        // A missing timestamp becomes 0, while an explicit null read above stays null.
        if ((seenMask & 256) == 0) {
            preferences.logLastDisplayedTimestamp = 0L;
        } else {
            preferences.logLastDisplayedTimestamp = logLastDisplayedTimestamp;
        }
        if ((seenMask & 512) == 0) {
            preferences.lastConnectedElevator = "";
        } else {
            preferences.lastConnectedElevator = lastConnectedElevator;
        }
        if ((seenMask & 1024) == 0) {
            preferences.logShowOpEvents = false;
        } else {
            preferences.logShowOpEvents = logShowOpEvents;
        }
        if ((seenMask & 2048) == 0) {
            // 1000 is the fallback when the element is absent, and serialize skips exactly this
            // value.
            preferences.numberOfSecondaryLogEvents = 1000;
        } else {
            preferences.numberOfSecondaryLogEvents = numberOfSecondaryLogEvents;
        }
        if ((seenMask & 4096) == 0) {
            preferences.restartComplexNodeAfterProgram = RestartMode.ASK;
        } else {
            preferences.restartComplexNodeAfterProgram = restartComplexNodeAfterProgram;
        }
        if ((seenMask & 8192) == 0) {
            // The default is false when AppConfig.productLine equals the ProductLine constant
            // compared here and true otherwise, read at decode time.
            preferences.logSummaryShowOnlyExisting = !(AppConfig.productLine == ProductLine.Aritco);
        } else {
            preferences.logSummaryShowOnlyExisting = logSummaryShowOnlyExisting;
        }
        return preferences;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast requires obj to be a PreferencesData; any other type throws ClassCastException.
        PreferencesData preferences = (PreferencesData) obj;
        DisplayType displayType = preferences.fleetMapType;
        int version = preferences.version;

        SerialDescriptor descriptor = DpsdPreferencesSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] lazySerializers = PreferencesData.lazySerializers;
        // Each element is written when shouldEncodeElementDefault asks for defaults or when the
        // value differs from the default deserialize would supply. For example, version 1 is left
        // out, and version 2 is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || version != 1) {
            output.encodeIntElement(descriptor, 0, version);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || preferences.mapType != DisplayType.STANDARD) {
            output.encodeSerializableElement(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), preferences.mapType);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || preferences.logTabIndex != 0) {
            output.encodeIntElement(descriptor, 2, preferences.logTabIndex);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || preferences.fleetDisplayType != ViewMode.LIST) {
            output.encodeSerializableElement(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), preferences.fleetDisplayType);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || displayType != DisplayType.STANDARD) {
            output.encodeSerializableElement(descriptor, 4, (KSerializer) lazySerializers[4].getValue(), displayType);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || preferences.fleetElevatorTabIndex != 0) {
            output.encodeIntElement(descriptor, 5, preferences.fleetElevatorTabIndex);
        }
        // logFileLanguage defaults to null, so only a non-null language is written unless defaults
        // are requested.
        if (output.shouldEncodeElementDefault(descriptor, 6) || preferences.logFileLanguage != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, preferences.logFileLanguage);
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || preferences.clearFilter != ToggleState.OFF) {
            output.encodeNullableSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), preferences.clearFilter);
        }
        Long l2 = preferences.logLastDisplayedTimestamp;
        // The default is 0 rather than null, so a null timestamp is written explicitly as null; if
        // it were skipped, decoding would turn it into 0.
        if (output.shouldEncodeElementDefault(descriptor, 8) || l2 == null || l2.longValue() != 0) {
            output.encodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, preferences.logLastDisplayedTimestamp);
        }
        // The value is compared with the empty string that deserialize supplies when this element
        // is missing.
        if (output.shouldEncodeElementDefault(descriptor, 9) || !Checks.areEqual(preferences.lastConnectedElevator, "")) {
            output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, preferences.lastConnectedElevator);
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || preferences.logShowOpEvents) {
            output.encodeBooleanElement(descriptor, 10, preferences.logShowOpEvents);
        }
        Integer num = preferences.numberOfSecondaryLogEvents;
        // Same rule as the timestamp: null is written so that it does not come back as 1000.
        if (output.shouldEncodeElementDefault(descriptor, 11) || num == null || num.intValue() != 1000) {
            output.encodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, preferences.numberOfSecondaryLogEvents);
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || preferences.restartComplexNodeAfterProgram != RestartMode.ASK) {
            output.encodeNullableSerializableElement(descriptor, 12, (KSerializer) lazySerializers[12].getValue(), preferences.restartComplexNodeAfterProgram);
        }
        // The default is recomputed from AppConfig.productLine, so an omitted value decodes to the
        // same value only if the product line is the same when it is read back.
        if (output.shouldEncodeElementDefault(descriptor, 13) || preferences.logSummaryShowOnlyExisting != (AppConfig.productLine == ProductLine.Aritco ? false : true)) {
            output.encodeBooleanElement(descriptor, 13, preferences.logSummaryShowOnlyExisting);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = PreferencesData.lazySerializers;
        // Entries must follow descriptor index order, and the elements read with
        // decodeNullableSerializableElement are wrapped with getNullable here so the reported
        // types match.
        return new KSerializer[]{
                IntSerializer.INSTANCE,
                (KSerializer) lazySerializers[1].getValue(),
                IntSerializer.INSTANCE,
                (KSerializer) lazySerializers[3].getValue(),
                (KSerializer) lazySerializers[4].getValue(),
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[7].getValue()),
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BooleanSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[12].getValue()),
                BooleanSerializer.INSTANCE
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the one descriptor built in the static block, shared by every call and by the
        // encoder and decoder.
        return descriptor;
    }
}
