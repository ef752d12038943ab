/*
 * Turns a LogResult into its eight-element JSON object and back. Decoding loops over
 * decodeElementIndex until DECODE_DONE, keeping each element in a local and a bit in seen. It then
 * requires bit 0 (generated) and copies the others only when they are present, so absent keys
 * leave LogResult's fields null. The three list elements use the lazy serializers in
 * LogSnapshot.childSerializers, so this form and the upload body decode logs, nodes and settings
 * with the same instances.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of LogResult (a stored/shared ".eventlog" file: {generated, type?, text?, exportId?, logs, nodes, settings, status?}), in the form the kotlinx serialization plugin generates.
 */
public final class LogResultSerializer implements GeneratedSerializer {
    public static final LogResultSerializer INSTANCE = new LogResultSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The eight elements have a fixed index order that the switch cases, the seen bits (1
        // shifted by the index) and childSerializers must all follow. The serial name differs from
        // the class name, and several keys differ from field names.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.LogFileDTO", INSTANCE, 8);
        // Only generated is required (false); when it is missing, decoding throws after the loop.
        builder.addElement("generated", false);
        builder.addElement("type", true);
        builder.addElement("text", true);
        builder.addElement("exportId", true);
        // The keys map to fields this way: type to model, logs to sessions, nodes to rows,
        // settings to entries, and status to sections.
        builder.addElement("logs", true);
        builder.addElement("nodes", true);
        builder.addElement("settings", true);
        builder.addElement("status", true);
        descriptor = builder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index order must match the descriptor. Slots 4 to 6 force LogSnapshot's lazies, which
        // hold non-nullable list serializers, unlike the five nullable slots.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) LogSnapshot.childSerializers[4].getValue(), (KSerializer) LogSnapshot.childSerializers[5].getValue(), (KSerializer) LogSnapshot.childSerializers[6].getValue(), BuiltinSerializersKt.getNullable(StatusSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        int seen = 0;
        String v0 = null;
        String v1 = null;
        String v2 = null;
        String v3 = null;
        List v4 = null;
        List v5 = null;
        List v6 = null;
        Status v7 = null;
        while (true) {
            // Elements may arrive in any order; the switch dispatches by element index, not by
            // position in the input.
            int index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    v0 = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, v0);
                    seen |= 1;
                    break;
                case 1:
                    v1 = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, v1);
                    seen |= 2;
                    break;
                case 2:
                    v2 = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, v2);
                    seen |= 4;
                    break;
                case 3:
                    v3 = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, v3);
                    seen |= 8;
                    break;
                case 4:
                    // Decoded with a non-nullable list serializer, so unlike the string elements,
                    // an explicit null does not decode to a null field here.
                    v4 = (List) input.decodeSerializableElement(desc, 4, (KSerializer) LogSnapshot.childSerializers[4].getValue(), v4);
                    seen |= 16;
                    break;
                case 5:
                    v5 = (List) input.decodeSerializableElement(desc, 5, (KSerializer) LogSnapshot.childSerializers[5].getValue(), v5);
                    seen |= 32;
                    break;
                case 6:
                    v6 = (List) input.decodeSerializableElement(desc, 6, (KSerializer) LogSnapshot.childSerializers[6].getValue(), v6);
                    seen |= 64;
                    break;
                case 7:
                    v7 = (Status) input.decodeNullableSerializableElement(desc, 7, StatusSerializer.INSTANCE, v7);
                    seen |= 128;
                    break;
                default:
                    // Any index past 7 throws UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Bit 0 must be set. A report without generated throws a MissingFieldException, while
        // generated given as null is accepted.
        if ((seen & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, desc);
        }
        LogResult value = new LogResult();
        // Copied without a seen check because the check above guarantees the key was present; the
        // value can still be null.
        value.timestamp = v0;
        // Example: input with only generated and text sets seen to 1 | 4 = 5, so only timestamp
        // and text are filled and the other fields stay null.
        if ((seen & 2) != 0) {
            value.model = v1;
        }
        if ((seen & 4) != 0) {
            value.text = v2;
        }
        if ((seen & 8) != 0) {
            value.exportId = v3;
        }
        if ((seen & 16) != 0) {
            value.sessions = v4;
        }
        if ((seen & 32) != 0) {
            value.rows = v5;
        }
        if ((seen & 64) != 0) {
            value.entries = v6;
        }
        if ((seen & 128) != 0) {
            value.sections = v7;
        }
        return value;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        LogResult value = (LogResult) object;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Always written, even when null, because generated is the one required element.
        output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.timestamp);
        // Each optional element is left out when null unless the encoder encodes defaults; in that
        // case nulls are written as they are.
        if (output.shouldEncodeElementDefault(desc, 1) || value.model != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.model);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.text != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.text);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.exportId != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.exportId);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.sessions != null) {
            output.encodeSerializableElement(desc, 4, (KSerializer) LogSnapshot.childSerializers[4].getValue(), value.sessions);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.rows != null) {
            output.encodeSerializableElement(desc, 5, (KSerializer) LogSnapshot.childSerializers[5].getValue(), value.rows);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.entries != null) {
            output.encodeSerializableElement(desc, 6, (KSerializer) LogSnapshot.childSerializers[6].getValue(), value.entries);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.sections != null) {
            output.encodeNullableSerializableElement(desc, 7, StatusSerializer.INSTANCE, value.sections);
        }
        output.endStructure(desc);
    }
}
