/*
 * Converts a NodeInfoDto to and from kotlinx.serialization's structured form as five optional
 * elements: hsop, mainVersion, hwPattern, opPattern and sw. The static block builds the shared
 * INSTANCE and a descriptor that marks every element optional. deserialize accepts elements in any
 * order, records in a bitmask which ones arrived and gives absent ones null or 0. serialize writes
 * an element only when the format asks for defaults or the value differs from its default.
 * childSerializers lists the element serializers in the same index order that both methods use.
 */
package unnamed;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Element indices 0 to 4 must mean the same field in the static block, deserialize, serialize and
 * childSerializers; reordering one without the others mixes up fields.
 */
public final class NodeInfoSerializer implements GeneratedSerializer {
    public static final NodeInfoSerializer INSTANCE;
    /**
     * Built once in the static block and shared by every call; it is both the structure passed to
     * the encoder and decoder and the value getDescriptor returns.
     */
    private static final SerialDescriptor descriptor;

   @Override
   public Object deserialize(Decoder decoder) {
      boolean reading = true;
      SerialDescriptor descriptor = NodeInfoSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String hsop = null;
      SoftwareInfo sw = null;
      int mainVersion = 0;
      // Bit n is set once element n has been read; for example, input holding only mainVersion and
      // sw leaves 2 | 16 = 18.
      int readMask = 0;
      String opPattern = null;
      String hwPattern = null;

      while(reading) {
         // The decoder returns -1 when the structure has no more elements; a repeated index
         // decodes again and hands the earlier value back as the previous one.
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        if (index != 4) {
                           // Any index outside 0 to 4 fails the whole decode with
                           // UnknownFieldException.
                           throw new UnknownFieldException(index);
                        }

                        sw = (SoftwareInfo)input.decodeNullableSerializableElement(descriptor, 4, SoftwareInfo.Companion.serializer(), sw);
                        readMask |= 16;
                     } else {
                        opPattern = (String)input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, opPattern);
                        readMask |= 8;
                     }
                  } else {
                     hwPattern = (String)input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, hwPattern);
                     readMask |= 4;
                  }
               } else {
                  mainVersion = input.decodeIntElement(descriptor, 1);
                  readMask |= 2;
               }
            } else {
               hsop = (String)input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, hsop);
               readMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      // The structure is closed before the result is built, so a decoder failure here stops the
      // method before any NodeInfoDto is returned.
      input.endStructure(descriptor);
      NodeInfoDto result = new NodeInfoDto();
      // Absent elements get the same defaults that serialize leaves out, null for the strings and
      // sw and 0 for mainVersion, so an omitted element reads back unchanged.
      if ((readMask & 1) == 0) {
         result.hsop = null;
      } else {
         result.hsop = hsop;
      }

      if ((readMask & 2) == 0) {
         result.mainVersion = 0;
      } else {
         result.mainVersion = mainVersion;
      }

      if ((readMask & 4) == 0) {
         result.hwPattern = null;
      } else {
         result.hwPattern = hwPattern;
      }

      if ((readMask & 8) == 0) {
         result.opPattern = null;
      } else {
         result.opPattern = opPattern;
      }

      if ((readMask & 16) == 0) {
         result.sw = null;
      } else {
         result.sw = sw;
      }

      return result;
   }

    @Override
    public void serialize(Encoder encoder, Object value) {
        NodeInfoDto self = (NodeInfoDto)value;
        SoftwareInfo file = self.sw;
        String optionPattern = self.opPattern;
        String hardwarePattern = self.hwPattern;
        int mainVersion = self.mainVersion;
        String hsop = self.hsop;

        SerialDescriptor descriptor = NodeInfoSerializer.descriptor;
        CompositeEncoder out = encoder.beginStructure(descriptor);

        // When the format does not ask for defaults, a null hsop is not written at all;
        // deserialize then restores it as null through the mask.
        if (out.shouldEncodeElementDefault(descriptor, 0) || hsop != null) {
            StringSerializer serializer = StringSerializer.INSTANCE;

            out.encodeNullableSerializableElement(descriptor, 0, serializer, hsop);
        }

        // With defaults off, a mainVersion of 0 is skipped and comes back as 0, while 7 is always
        // written.
        if (out.shouldEncodeElementDefault(descriptor, 1) || mainVersion != 0) {
            out.encodeIntElement(descriptor, 1, mainVersion);
        }

        if (out.shouldEncodeElementDefault(descriptor, 2) || hardwarePattern != null) {
            StringSerializer serializer = StringSerializer.INSTANCE;

            out.encodeNullableSerializableElement(descriptor, 2, serializer, hardwarePattern);
        }

        if (out.shouldEncodeElementDefault(descriptor, 3) || optionPattern != null) {
            StringSerializer serializer = StringSerializer.INSTANCE;

            out.encodeNullableSerializableElement(descriptor, 3, serializer, optionPattern);
        }

        if (out.shouldEncodeElementDefault(descriptor, 4) || file != null) {
            out.encodeNullableSerializableElement(descriptor, 4, SoftwareInfo.Companion.serializer(), file);
        }

        out.endStructure(descriptor);
    }

   @Override
   public KSerializer[] childSerializers() {
      // The string and sw elements are wrapped as nullable to match
      // decodeNullableSerializableElement; mainVersion is a plain int and uses the bare
      // IntSerializer.
      KSerializer hsopSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      KSerializer hwPatternSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      KSerializer opPatternSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      KSerializer swSerializer = BuiltinSerializersKt.getNullable(SoftwareInfo.Companion.serializer());
      return new KSerializer[]{hsopSerializer, IntSerializer.INSTANCE, hwPatternSerializer, opPatternSerializer, swSerializer};
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      NodeInfoSerializer serializer = new NodeInfoSerializer();
      INSTANCE = serializer;
      // Five elements are declared, and the true flag makes each optional, which is what allows an
      // input to leave any of them out.
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("se.dorrizo.NodeInfoDTO", serializer, 5);
      builder.addElement("hsop", true);
      builder.addElement("mainVersion", true);
      builder.addElement("hwPattern", true);
      builder.addElement("opPattern", true);
      builder.addElement("sw", true);
      descriptor = builder;
   }
}
