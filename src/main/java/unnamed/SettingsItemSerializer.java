/*
 * Converts SettingsSection to and from a seven-element structure through kotlinx.serialization:
 * title, isEnabled, activityType, parameterGroupDeclaration, forFleetElevator,
 * showIfStaticDataIsMissing and activityData. deserialize loops over the element indices reported
 * by the decoder, keeps each value in a local, sets one mask bit per element, then passes the mask
 * and values to the SettingsSection constructor. serialize writes all seven in index order. All
 * three methods take the activityType serializer from SettingsSection.lazySerializers[2], and the
 * descriptor, childSerializers and both methods must keep the same indices.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.Lazy;

public final class SettingsItemSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is created before the static block, so the descriptor can refer to it.
     */
    public static final SettingsItemSerializer INSTANCE = new SettingsItemSerializer();
    
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Only the Lazy is fetched here; its getValue is called when an activityType element is
        // actually decoded.
        Lazy activityTypeSerializer = SettingsSection.lazySerializers[2];
        boolean hasNext = true;
        
        // Locals start at null or false, which is what reaches the constructor for any element the
        // input lacks; the mask tells the constructor which elements were really read.
        String title = null;
        boolean isEnabled = false;
        ServiceMenuItem activityType = null;
        SettingsPage parameterGroupDeclaration = null;
        boolean forFleetElevator = false;
        boolean showIfStaticDataIsMissing = false;
        String activityData = null;
        int mask = 0;
        
        while (hasNext) {
            int index = input.decodeElementIndex(desc);
            
            switch (index) {
                // A return of -1 from decodeElementIndex means no elements remain.
                case -1:
                    hasNext = false;
                    break;
                    
                case 0: // title
                    title = input.decodeStringElement(desc, 0);
                    mask |= 1;
                    break;
                    
                case 1: // isEnabled
                    isEnabled = input.decodeBooleanElement(desc, 1);
                    mask |= 2;
                    break;
                    
                case 2: // activityType
                    // activityType must not be null; parameterGroupDeclaration is null for a service
                    // screen entry (no page), as activityData may be.
                    activityType = (ServiceMenuItem) input.decodeSerializableElement(desc, 2, (KSerializer) activityTypeSerializer.getValue(), activityType);
                    mask |= 4;
                    break;
                    
                case 3: // parameterGroupDeclaration
                    // For each nullable element the current value is passed as the old value, and
                    // a null in the input is kept as null.
                    parameterGroupDeclaration = (SettingsPage) input.decodeNullableSerializableElement(desc, 3, ParameterGroupDeclarationSerializer.INSTANCE, parameterGroupDeclaration);
                    // Example: input with only title, isEnabled and activityType gives mask 1 | 2
                    // | 4 = 7.
                    mask |= 8;
                    break;
                    
                case 4: // forFleetElevator
                    forFleetElevator = input.decodeBooleanElement(desc, 4);
                    mask |= 16;
                    break;
                    
                case 5: // showIfStaticDataIsMissing
                    showIfStaticDataIsMissing = input.decodeBooleanElement(desc, 5);
                    mask |= 32;
                    break;
                    
                case 6: // activityData
                    activityData = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, activityData);
                    mask |= 64;
                    break;
                    
                default:
                    // An unknown index fails decoding and no section is built.
                    throw new UnknownFieldException(index);
            }
        }
        
        input.endStructure(desc);
        return new SettingsSection(mask, title, isEnabled, activityType, parameterGroupDeclaration, forFleetElevator, showIfStaticDataIsMissing, activityData);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy activityTypeSerializer = SettingsSection.lazySerializers[2];
        KSerializer stringSer = StringSerializer.INSTANCE;
        KSerializer booleanSer = BooleanSerializer.INSTANCE;
        KSerializer activityTypeSer = (KSerializer) activityTypeSerializer.getValue();
        // Slots 3 and 6 are wrapped as nullable to match the nullable decoding of
        // parameterGroupDeclaration and activityData; the same boolean serializer serves slots 1,
        // 4 and 5.
        KSerializer settingsPageSer = BuiltinSerializersKt.getNullable(ParameterGroupDeclarationSerializer.INSTANCE);
        KSerializer nullableStringSer = BuiltinSerializersKt.getNullable(stringSer);
        
        return new KSerializer[] {
            stringSer,
            booleanSer,
            activityTypeSer,
            settingsPageSer,
            booleanSer,
            booleanSer,
            nullableStringSer
        };
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SettingsSection obj = (SettingsSection) value;
        // getClass() makes a null value fail with a NullPointerException before the structure is
        // opened.
        obj.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Lazy activityTypeSerializer = SettingsSection.lazySerializers[2];
        
        output.encodeStringElement(desc, 0, obj.title);
        output.encodeBooleanElement(desc, 1, obj.isEnabled);
        output.encodeSerializableElement(desc, 2, (KSerializer) activityTypeSerializer.getValue(), obj.activityType);
        output.encodeNullableSerializableElement(desc, 3, ParameterGroupDeclarationSerializer.INSTANCE, obj.parameterGroupDeclaration);
        output.encodeBooleanElement(desc, 4, obj.forFleetElevator);
        output.encodeBooleanElement(desc, 5, obj.showIfStaticDataIsMissing);
        output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, obj.activityData);
        
        output.endStructure(desc);
    }

    static {
        // All seven elements are added with optional set to false under a fixed serial name.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.SettingsItem", INSTANCE, 7);
        builder.addElement("title", false);
        builder.addElement("isEnabled", false);
        builder.addElement("activityType", false);
        builder.addElement("parameterGroupDeclaration", false);
        builder.addElement("forFleetElevator", false);
        builder.addElement("showIfStaticDataIsMissing", false);
        builder.addElement("activityData", false);
        descriptor = builder;
    }
}
