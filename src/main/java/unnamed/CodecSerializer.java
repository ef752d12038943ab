/*
 * Holds one polymorphic serializer for Codec that writes and reads a concrete codec by its class.
 * The subclass array and the serializer array are matched by position, so a new codec must be
 * appended to both at the same index.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

/**
 * Serializer of a settings page's Codec, one of PayloadEncoder, InstructionCodec and
 * ButtonsFileCodec; the JSON object names its class in "type".
 */
public final class CodecSerializer {
    public static final KSerializer INSTANCE = new SealedClassSerializer("se.dorrizo.Codec", JvmClassMappingKt.getKotlinClass(Codec.class),
            new KClass[]{JvmClassMappingKt.getKotlinClass(PayloadEncoder.class), JvmClassMappingKt.getKotlinClass(InstructionCodec.class),
                JvmClassMappingKt.getKotlinClass(ButtonsFileCodec.class)},
            new KSerializer[]{PayloadEncoderSerializer.INSTANCE, InstructionCodecSerializer.INSTANCE, DeviceConfigDefaultsSerializer.INSTANCE});

    private CodecSerializer() {
    }
}
