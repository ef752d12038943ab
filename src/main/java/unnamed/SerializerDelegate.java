/*
 * Implements kotlinx.serialization for two shapes chosen by variant. Variant 0 handles Unit as an
 * empty structure with a lazily built descriptor. Variant 1 handles LogDataDto through a class
 * descriptor named logDataDTO with seven elements. The delegate field holds whichever descriptor
 * source the constructor built, and getDescriptor, serialize and deserialize each branch on
 * variant to read it the matching way. When decoding, the data text can be rebuilt from
 * reversedData pair by pair, but encoding never writes reversedData.
 */
package unnamed;
import java.util.Collections;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.UnitSerializer;

import kotlin.Unit;
import kotlin.Lazy;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerDelegate implements KSerializer {
    // Selects which serializer this instance implements
    public final int variant;
    /**
     * Holds a Lazy of the Unit descriptor for variant 0, or the built SerialDescriptor for variant
     * 1; getDescriptor unwraps it accordingly.
     */
    public final Object delegate;

    public SerializerDelegate(int i) {
        this.variant = i;
        switch (i) {
            case 1:
                SerialDescriptor[] descriptorArr = {};
                // The name is a fixed non-blank literal, so this guard never fails here.
                if (StringsKt.isBlank("logDataDTO")) {
                    Checks.fail("Blank serial names are prohibited");
                    throw null;
                }
                // Element indices follow the declaration order below, 0 for HsopName through 6 for
                // timeDelta, and serialize and deserialize rely on those same numbers.
                this.delegate = SerialDescriptorsKt.buildClassSerialDescriptor("logDataDTO", descriptorArr, elementRegistry -> {
                elementRegistry.element("HsopName", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                elementRegistry.element("HsopVersion", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                elementRegistry.element("firstRecord", IntSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                elementRegistry.element("lastRecord", IntSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                elementRegistry.element("data", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                elementRegistry.element("reversedData", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                elementRegistry.element("timeDelta", IntSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
                    return Unit.INSTANCE; });
                return;
            default:
                // PUBLICATION mode may run the initializer in several threads at once, but every
                // caller sees the first value stored.
                this.delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> UnitSerializer.INSTANCE.getDescriptor());
                return;
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String str = "";
        switch (this.variant) {
            case 0: {
                SerialDescriptor descriptor = getDescriptor();
                CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
                // A Unit has no elements, so the first index must be the end marker -1; any real
                // index is rejected.
                int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    beginStructure.endStructure(descriptor);
                    return Unit.INSTANCE;
                }
                throw new SerializationException("Unexpected index " + decodeElementIndex);
            }
            default: {
                SerialDescriptor generatedDescriptor = (SerialDescriptor) this.delegate;
                CompositeDecoder beginStructure = decoder.beginStructure(generatedDescriptor);
                // Missing fields keep these defaults: HsopName becomes empty, HsopVersion and
                // timeDelta stay null, and both record numbers stay 0.
                String str2 = null;
                String str3 = null;
                Integer num = null;
                LogDataDto logDataDto = null;
                int i2 = 0;
                int i3 = 0;
                String str4 = null;
                String str5 = "";
                while (true) {
                    int parseToInt = beginStructure.decodeElementIndex(generatedDescriptor);
                    switch (parseToInt) {
                        case -1:
                            String str6 = str4;
                            // An odd-length or absent reversedData is ignored in favour of data;
                            // if data is also absent, the result stays empty.
                            if (str6 != null && str6.length() % 2 == 0) {
                                // Rebuild the data from reversedData by taking character pairs from the end
                                for (int length = str6.length() - 1; length >= 1; length -= 2) {
                                    // Example: for reversedData "abcdef", the pairs ef, cd and ab
                                    // are read from the end, giving "efcdab", so each pair keeps
                                    // its inner order while the pairs are reversed.
                                    str = ((str + str6.charAt(length - 1)) + str6.charAt(length));
                                }
                            } else if (str2 != null) {
                                str = str2;
                            }
                            // Arguments go HsopName, HsopVersion, firstRecord, lastRecord, the
                            // rebuilt data, timeDelta.
                            logDataDto = new LogDataDto(str5, str3, i2, i3, str, num);
                            beginStructure.endStructure(generatedDescriptor);
                            return logDataDto;
                        case 0:
                            str5 = beginStructure.decodeStringElement(generatedDescriptor, parseToInt);
                            break;
                        case 1:
                            str3 = beginStructure.decodeStringElement(generatedDescriptor, parseToInt);
                            break;
                        case 2:
                            i2 = beginStructure.decodeIntElement(generatedDescriptor, parseToInt);
                            break;
                        case 3:
                            i3 = beginStructure.decodeIntElement(generatedDescriptor, parseToInt);
                            break;
                        case 4:
                            str2 = beginStructure.decodeStringElement(generatedDescriptor, parseToInt);
                            break;
                        case 5:
                            str4 = beginStructure.decodeStringElement(generatedDescriptor, parseToInt);
                            break;
                        case 6:
                            num = beginStructure.decodeIntElement(generatedDescriptor, parseToInt);
                            break;
                        default:
                            // Only indices 0 through 6 exist in the descriptor, so any other index
                            // means the decoder and descriptor disagree.
                            throw new IllegalStateException("Unexpected index: " + parseToInt);
                    }
                }
            }
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        switch (this.variant) {
            case 0:
                // Unit is written as an empty structure, matching the -1 check in deserialize.
                encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
                return;
            default:
                LogDataDto logDataDto = (LogDataDto) obj;
                SerialDescriptor generatedDescriptor = (SerialDescriptor) this.delegate;
                CompositeEncoder beginStructure = encoder.beginStructure(generatedDescriptor);
                beginStructure.encodeStringElement(generatedDescriptor, 0, logDataDto.HsopName);
                // HsopVersion and timeDelta are nullable, and their elements are left out when
                // null.
                String str = logDataDto.HsopVersion;
                if (str != null) {
                    beginStructure.encodeStringElement(generatedDescriptor, 1, str);
                }
                beginStructure.encodeIntElement(generatedDescriptor, 2, logDataDto.firstRecord);
                beginStructure.encodeIntElement(generatedDescriptor, 3, logDataDto.lastRecord);
                // Element 5, reversedData, is never written, so output from this method decodes
                // its text through the data element.
                beginStructure.encodeStringElement(generatedDescriptor, 4, logDataDto.data);
                Integer num = logDataDto.timeDelta;
                if (num != null) {
                    beginStructure.encodeIntElement(generatedDescriptor, 6, num.intValue());
                }
                beginStructure.endStructure(generatedDescriptor);
                return;
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        switch (this.variant) {
            case 0:
                // Resolves the lazy Unit descriptor on first use.
                return (SerialDescriptor) ((Lazy) this.delegate).getValue();
            default:
                return (SerialDescriptor) this.delegate;
        }
    }
}
