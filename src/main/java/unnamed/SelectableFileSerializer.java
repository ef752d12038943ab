/*
 * Converts SelectableItem to and from a two-element structure through kotlinx.serialization.
 * Element 0 is the ConfigData, delegated to ConfigDataSerializer, and element 1 is the selected
 * flag. The descriptor is built once in the static initializer and is shared by both directions.
 */
package unnamed;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;

/**
 * Serializer for SelectableItem with the elements fileAndData and selected.
 */
public final class SelectableFileSerializer implements GeneratedSerializer {
   public static final SelectableFileSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      SelectableFileSerializer serializer = new SelectableFileSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.ConfigurationPackageFileAdapter.SelecableFile", serializer, 2);
      // Passing false marks each element as required rather than optional.
      builder.addElement("fileAndData", false);
      builder.addElement("selected", false);
      descriptor = builder;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = SelectableFileSerializer.descriptor;
      CompositeDecoder structure = decoder.beginStructure(descriptor);
      boolean decoding = true;
      // readMask records which elements were read, bit 1 for element 0 and bit 2 for element 1;
      // e.g. input holding only "selected" ends with mask 2 and a null fileAndData.
      int readMask = 0;
      boolean selected = false;
      ConfigData fileAndData = null;

      while(decoding) {
         int index = structure.decodeElementIndex(descriptor);
         // -1 is CompositeDecoder.DECODE_DONE and ends the loop; elements may arrive in any order.
         if(index != -1) {
            if(index != 0) {
               if(index == 1) {
                  selected = structure.decodeBooleanElement(descriptor, 1);
                  readMask |= 2;
                  continue;
               }

               throw new UnknownFieldException(index);
            }

            // The previous fileAndData is passed as the old value, so a repeated element 0 is
            // decoded with it available to the serializer.
            fileAndData = (ConfigData)structure.decodeSerializableElement(descriptor, 0, ConfigDataSerializer.INSTANCE, fileAndData);
            readMask |= 1;
            continue;
         }

         decoding = false;
      }

      structure.endStructure(descriptor);
      // The mask goes to the SelectableItem constructor along with the decoded values.
      return new SelectableItem(readMask, fileAndData, selected);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SelectableItem item = (SelectableItem)value;
      item.getClass();
      SerialDescriptor descriptor = SelectableFileSerializer.descriptor;
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      // Always writes both elements in index order, whatever their values.
      structure.encodeSerializableElement(descriptor, 0, ConfigDataSerializer.INSTANCE, item.file);
      structure.encodeBooleanElement(descriptor, 1, item.selected);
      structure.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The order must match the element indexes: ConfigData for 0, Boolean for 1.
      return new KSerializer[]{ConfigDataSerializer.INSTANCE, BooleanSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
