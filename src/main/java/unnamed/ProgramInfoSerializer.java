/*
 * Converts Owner objects to and from a six-element structure with kotlinx.serialization. The
 * static block builds the descriptor that fixes each element's name and index. deserialize accepts
 * elements in any order the decoder gives and records which ones arrived, while serialize writes
 * all six in index order. childSerializers follows that same order. progDate travels wrapped in
 * EventFormatter and the version bytes in ByteValue, and the last two may be null.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ProgramInfoSerializer implements GeneratedSerializer
{
    public static final ProgramInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;
    
    static {
        // INSTANCE is assigned inside this expression, before the descriptor exists, and 6 is the
        // element count the addElement calls fill; their call order sets indices 0 to 5, which
        // every switch case and encode call relies on.
        PluginGeneratedSerialDescriptor serialDescriptorBuilder = new PluginGeneratedSerialDescriptor("se.dorrizo.Program_InfoTypDTO", INSTANCE = new ProgramInfoSerializer(), 6);
        // The false argument marks each element as not optional.
        serialDescriptorBuilder.addElement("progDate", false);
        serialDescriptorBuilder.addElement("progName", false);
        serialDescriptorBuilder.addElement("mainVersion", false);
        serialDescriptorBuilder.addElement("subVersion", false);
        serialDescriptorBuilder.addElement("minorVersion", false);
        serialDescriptorBuilder.addElement("betaVersion", false);
        descriptor = serialDescriptorBuilder;
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = ProgramInfoSerializer.descriptor;
        final CompositeDecoder structure = decoder.beginStructure(descriptor);
        EventFormatter sizeValue = null;
        String progName = null;
        ByteValue byteValue = null;
        ByteValue byteValue2 = null;
        ByteValue byteValue3 = null;
        ByteValue byteValue4 = null;
        boolean reading = true;
        int mask = 0;
        // Loops until decodeElementIndex reports -1, the end of the structure; any index outside 0
        // to 5 throws UnknownFieldException.
        while (reading) {
            final int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                default: {
                    throw new UnknownFieldException(index);
                }
                case 5: {
                    // Elements 4 and 5 decode as nullable and may stay null; the previous value is
                    // passed in case the element appears twice.
                    byteValue4 = (ByteValue)structure.decodeNullableSerializableElement(descriptor, 5, ByteValueSerializer.INSTANCE, byteValue4);
                    // Each element sets bit 1 << index, so reading all six gives mask 63 and a
                    // structure lacking only progName gives 61.
                    mask |= 32;
                    continue;
                }
                case -1: {
                    reading = false;
                    continue;
                }
                case 4: {
                    byteValue3 = (ByteValue)structure.decodeNullableSerializableElement(descriptor, 4, ByteValueSerializer.INSTANCE, byteValue3);
                    mask |= 16;
                    continue;
                }
                case 3: {
                    byteValue2 = (ByteValue)structure.decodeSerializableElement(descriptor, 3, ByteValueSerializer.INSTANCE, byteValue2);
                    mask |= 8;
                    continue;
                }
                case 2: {
                    byteValue = (ByteValue)structure.decodeSerializableElement(descriptor, 2, ByteValueSerializer.INSTANCE, byteValue);
                    mask |= 4;
                    continue;
                }
                case 1: {
                    progName = structure.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    continue;
                }
                case 0: {
                    sizeValue = (EventFormatter)structure.decodeSerializableElement(descriptor, 0, EventFormatterSerializer.INSTANCE, sizeValue);
                    mask |= 1;
                    continue;
                }
            }
        }
        structure.endStructure(descriptor);
        // Values never read stay null here; the mask passed alongside records which indices were
        // decoded.
        return new Owner(mask, sizeValue, progName, byteValue, byteValue2, byteValue3, byteValue4);
    }
    
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final Owner owner = (Owner)o;
        // Throws NullPointerException here when o is null, before anything is written.
        owner.getClass();
        final SerialDescriptor descriptor = ProgramInfoSerializer.descriptor;
        final CompositeEncoder structure = encoder.beginStructure(descriptor);
        final EventFormatterSerializer sizeSerializer = EventFormatterSerializer.INSTANCE;
        final int progDate = owner.progDate;
        // progDate is held as an int but encoded through a new EventFormatter, and the two
        // required version bytes go through new ByteValue wrappers on each call.
        structure.encodeSerializableElement(descriptor, 0, sizeSerializer, new EventFormatter(progDate));
        structure.encodeStringElement(descriptor, 1, owner.progName);
        final ByteValueSerializer byteSerializer = ByteValueSerializer.INSTANCE;
        final byte mainVersion = owner.mainVersion;
        structure.encodeSerializableElement(descriptor, 2, byteSerializer, new ByteValue(mainVersion));
        final byte subVersion = owner.subVersion;
        structure.encodeSerializableElement(descriptor, 3, byteSerializer, new ByteValue(subVersion));
        // minorVersion and betaVersion are written as they are, so an absent value is encoded as
        // null.
        structure.encodeNullableSerializableElement(descriptor, 4, byteSerializer, owner.minorVersion);
        structure.encodeNullableSerializableElement(descriptor, 5, byteSerializer, owner.betaVersion);
        structure.endStructure(descriptor);
    }
    
    @Override
    public final KSerializer[] childSerializers() {
        final ByteValueSerializer byteSerializer = ByteValueSerializer.INSTANCE;
        final KSerializer minorSerializer = BuiltinSerializersKt.getNullable(byteSerializer);
        final KSerializer betaSerializer = BuiltinSerializersKt.getNullable(byteSerializer);
        // Order must match descriptor indices 0 to 5; the last two are nullable forms of the byte
        // serializer.
        return new KSerializer[] { EventFormatterSerializer.INSTANCE, StringSerializer.INSTANCE, byteSerializer, byteSerializer, minorSerializer, betaSerializer };
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return ProgramInfoSerializer.descriptor;
    }
}
