package unnamed;

/**
 * Serializer for SelectableItem with the elements fileAndData and selected.
 */
public final class SelectableFileSerializer implements SerializerBase {
   /**
    * Serializes SelectableItem with two required elements: fileAndData at index 0 and selected at
    * index 1.
    */
   public static final SelectableFileSerializer INSTANCE;
   private static final JobHandle descriptor;

   static {
      SelectableFileSerializer serializer = new SelectableFileSerializer();
      INSTANCE = serializer;
      // The serial name is kept exactly as written, including its spelling, because encoded data
      // is matched against it.
      SerialDescriptorBuilder builder = new SerialDescriptorBuilder("se.dorrizo.ConfigurationPackageFileAdapter.SelecableFile", serializer, 2);
      builder.addElement("fileAndData", false);
      builder.addElement("selected", false);
      descriptor = builder;
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      // Reads elements in any order until the decoder returns -1; an unknown index is reported and
      // the method returns null.
      JobHandle descriptor = SelectableFileSerializer.descriptor;
      StructureDecoder structure = decoder.beginStructure(descriptor);
      boolean decoding = true;
      // Bit 1 marks that fileAndData was read and bit 2 marks that selected was read;
      // SelectableItem receives this mask so it can tell which elements are missing.
      int readMask = 0;
      boolean selected = false;
      ConfigData fileAndData = null;

      while(decoding) {
         int index = structure.decodeElementIndex(descriptor);
         if(index != -1) {
            if(index != 0) {
               if(index == 1) {
                  selected = structure.decodeBooleanElement(descriptor, 1);
                  readMask |= 2;
                  continue;
               }

               ErrorReporter2.unknownIndex(index);
               return null;
            }

            // The previous value is passed in, so when the element is repeated the decoder is
            // given what was read before.
            fileAndData = (ConfigData)structure.decodeSerializableElement(descriptor, 0, ConfigDataSerializer.INSTANCE, fileAndData);
            readMask |= 1;
            continue;
         }

         decoding = false;
      }

      structure.endStructure(descriptor);
      return new SelectableItem(readMask, fileAndData, selected);
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      SelectableItem item = (SelectableItem)value;
      item.getClass();
      JobHandle descriptor = SelectableFileSerializer.descriptor;
      ValueEncoder structure = encoder.beginStructure(descriptor);
      structure.encodeSerializableElement(descriptor, 0, ConfigDataSerializer.INSTANCE, item.fileAndData);
      structure.encodeBooleanElement(descriptor, 1, item.selected);
      structure.endStructure(descriptor);
   }

   @Override
   public final TypeSerializer[] childSerializers() {
      // The order must match the element indices in the descriptor.
      return new TypeSerializer[]{ConfigDataSerializer.INSTANCE, BoolValueSerializer.INSTANCE};
   }

   @Override
   public final JobHandle getDescriptor() {
      return descriptor;
   }
}
