/*
 * Reads and writes a log snapshot as a structured record of eight elements in a fixed order:
 * serial number, object id, access token, generated text, logs, nodes, settings and status. One
 * shared descriptor defines the element names. The three list elements reuse serializers held
 * lazily in LogSnapshot.childSerializers. deserialize rebuilds the snapshot together with a
 * bitmask of the elements it saw.
 */
package unnamed;
import kotlin.Lazy;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

public final class EventLogDTOSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final EventLogDTOSerializer INSTANCE = new EventLogDTOSerializer();

    static {
        // Each addElement call fixes the index used below, so the order here must match the
        // indices in childSerializers, deserialize and serialize.
        PluginGeneratedSerialDescriptor serialDescriptorBuilder = new PluginGeneratedSerialDescriptor("se.dorrizo.EventLogDTO", INSTANCE, 8);
        serialDescriptorBuilder.addElement("serialNumber", false);
        serialDescriptorBuilder.addElement("objectId", false);
        serialDescriptorBuilder.addElement("accessToken", false);
        serialDescriptorBuilder.addElement("generated", false);
        serialDescriptorBuilder.addElement("logs", false);
        serialDescriptorBuilder.addElement("nodes", false);
        serialDescriptorBuilder.addElement("settings", false);
        serialDescriptorBuilder.addElement("status", false);
        descriptor = serialDescriptorBuilder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArr = LogSnapshot.childSerializers;
        // One serializer per element index; elements 1, 2, 6 and 7 are wrapped as nullable, while
        // 3 is a plain non-null string.
        return new KSerializer[]{EventFormatterSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, (KSerializer) lazyArr[4].getValue(), (KSerializer) lazyArr[5].getValue(), BuiltinSerializersKt.getNullable((KSerializer) lazyArr[6].getValue()), BuiltinSerializersKt.getNullable(StatusSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // Only slots 4 to 6 of the lazy array are read, each resolved on its first getValue.
        Lazy[] lazyArr = LogSnapshot.childSerializers;
        String str = null;
        Integer num = null;
        String str2 = null;
        List list = null;
        List list2 = null;
        List list3 = null;
        Status status = null;
        EventFormatter eventFormatter = null;
        // Bit k of i is set when element k is read. For example, a record holding only elements 0
        // and 3 gives 1 | 8 = 9, which LogSnapshot receives as its first argument.
        int i = 0;
        boolean reading = true;
        while (reading) {
            // The decoder reports indices in whatever order it meets them; -1 is the library's
            // signal that the structure has no more elements.
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            switch (decodeElementIndex) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The earlier value is passed as the previous value, so a repeated element is
                    // decoded again with it and its bit stays set.
                    eventFormatter = (EventFormatter) beginStructure.decodeSerializableElement(getDescriptor(), 0, EventFormatterSerializer.INSTANCE, eventFormatter);
                    i |= 1;
                    break;
                case 1:
                    num = (Integer) beginStructure.decodeNullableSerializableElement(getDescriptor(), 1, IntSerializer.INSTANCE, num);
                    i |= 2;
                    break;
                case 2:
                    str = (String) beginStructure.decodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, str);
                    i |= 4;
                    break;
                case 3:
                    // Element 3 is read as a plain string, with no null form.
                    str2 = beginStructure.decodeStringElement(getDescriptor(), 3);
                    i |= 8;
                    break;
                case 4:
                    list = (List) beginStructure.decodeSerializableElement(getDescriptor(), 4, (KSerializer) lazyArr[4].getValue(), list);
                    i |= 16;
                    break;
                case 5:
                    list2 = (List) beginStructure.decodeSerializableElement(getDescriptor(), 5, (KSerializer) lazyArr[5].getValue(), list2);
                    i |= 32;
                    break;
                case 6:
                    // Settings may be null, unlike logs and nodes.
                    list3 = (List) beginStructure.decodeNullableSerializableElement(getDescriptor(), 6, (KSerializer) lazyArr[6].getValue(), list3);
                    i |= 64;
                    break;
                case 7:
                    status = (Status) beginStructure.decodeNullableSerializableElement(getDescriptor(), 7, StatusSerializer.INSTANCE, status);
                    i |= 128;
                    break;
                default:
                    // An index outside 0..7 stops decoding with an exception.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // Closes the structure opened above before the snapshot is built.
        beginStructure.endStructure(descriptor2);
        return new LogSnapshot(i, eventFormatter, num, str, str2, list, list2, list3, status);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogSnapshot snapshot = (LogSnapshot) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        Lazy[] lazyArr = LogSnapshot.childSerializers;
        // Element 0 is written by wrapping the raw serialNumber in a new EventFormatter, mirroring
        // deserialize, which decodes it as an EventFormatter.
        beginStructure.encodeSerializableElement(descriptor2, 0, EventFormatterSerializer.INSTANCE, new EventFormatter(snapshot.serialNumber));
        // Every element is written in index order, including nullable ones whose value is null, so
        // no element is skipped.
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, snapshot.objectId);
        beginStructure.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, snapshot.accessToken);
        beginStructure.encodeStringElement(descriptor2, 3, snapshot.generated);
        beginStructure.encodeSerializableElement(descriptor2, 4, (KSerializer) lazyArr[4].getValue(), snapshot.logs);
        beginStructure.encodeSerializableElement(descriptor2, 5, (KSerializer) lazyArr[5].getValue(), snapshot.nodes);
        beginStructure.encodeNullableSerializableElement(descriptor2, 6, (KSerializer) lazyArr[6].getValue(), snapshot.settings);
        beginStructure.encodeNullableSerializableElement(descriptor2, 7, StatusSerializer.INSTANCE, snapshot.status);
        beginStructure.endStructure(descriptor2);
    }
}
