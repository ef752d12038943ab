/*
 * Converts NodeInfo to and from a three-element structure (hsop, address and path) through
 * kotlinx.serialization's composite encoder and decoder. deserialize reads elements in whatever
 * order the decoder reports them, records each one seen as a bit in a mask, and hands the values
 * and the mask to the NodeInfo constructor. serialize writes all three in index order. The
 * descriptor built in the static block is shared by both directions and by childSerializers, so
 * element indices 0 to 2 must agree in all three places.
 */
package unnamed;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

// Serializer for NodeInfo with 3 fields
public final class ElevatorFileSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is initialized before the static block runs, so the descriptor can name it as its
     * owning serializer.
     */
    public static final ElevatorFileSerializer INSTANCE = new ElevatorFileSerializer();
    
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean hasNext = true;
        
        String hsop = null;
        TagBit address = null;
        String path = null;
        // Bit 1 marks hsop, 2 address and 4 path; for example, input with only hsop and path
        // leaves mask at 1 | 4 = 5.
        int mask = 0;
        
        // decodeElementIndex returns -1 once the structure has no more elements, which ends the
        // loop.
        while (hasNext) {
            int index = input.decodeElementIndex(desc);
            
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                    
                case 0: // hsop
                    hsop = input.decodeStringElement(desc, 0);
                    mask |= 1;
                    break;
                    
                case 1: // address - nullable
                    // The previously decoded address is passed as the old value, and a null in the
                    // input is kept as null.
                    address = (TagBit) input.decodeNullableSerializableElement(desc, 1, TagBitSerializer.INSTANCE, address);
                    mask |= 2;
                    break;
                    
                case 2: // path
                    path = input.decodeStringElement(desc, 2);
                    mask |= 4;
                    break;
                    
                default:
                    // An unknown index fails decoding and nothing is built.
                    throw new UnknownFieldException(index);
            }
        }
        
        input.endStructure(desc);
        // The mask goes to NodeInfo so it can tell which of the three fields were actually
        // present.
        return new NodeInfo(mask, address, hsop, path);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only the address slot is wrapped as nullable, so only it may be null; the order of this
        // array must match the field indices 0 to 2.
        KSerializer addressType = BuiltinSerializersKt.getNullable(TagBitSerializer.INSTANCE);
        return new KSerializer[] {
            StringSerializer.INSTANCE,
            addressType,
            StringSerializer.INSTANCE
        };
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        NodeInfo obj = (NodeInfo) value;
        // Calling getClass() on a null value fails at once with a NullPointerException, before any
        // output is started.
        obj.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        
        output.encodeStringElement(desc, 0, obj.hsop);
        // address is the only element written through a nullable encoder, so it may be null; hsop
        // and path are written as plain strings.
        output.encodeNullableSerializableElement(desc, 1, TagBitSerializer.INSTANCE, obj.address);
        output.encodeStringElement(desc, 2, obj.path);
        
        output.endStructure(desc);
    }

    static {
        // Declares three elements, each added with optional set to false, under a fixed serial
        // name.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ElevatorFile", INSTANCE, 3);
        builder.addElement("hsop", false);
        builder.addElement("address", false);
        builder.addElement("path", false);
        descriptor = builder;
    }
}
