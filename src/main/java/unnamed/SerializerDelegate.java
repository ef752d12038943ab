package unnamed;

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
    public final Object delegate;

    public SerializerDelegate(int i) {
        this.variant = i;
        switch (i) {
            case 1:
                Descriptor[] descriptorArr = {};
                if (StringUtils.isBlank("logDataDTO")) {
                    Checks.fail("Blank serial names are prohibited");
                    throw null;
                }
                ElementRegistry elementRegistry = new ElementRegistry("logDataDTO");
                elementRegistry.register("HsopName", StringSerializer.descriptor);
                elementRegistry.register("HsopVersion", StringSerializer.descriptor);
                elementRegistry.register("firstRecord", IntSerializer.descriptor);
                elementRegistry.register("lastRecord", IntSerializer.descriptor);
                elementRegistry.register("data", StringSerializer.descriptor);
                elementRegistry.register("reversedData", StringSerializer.descriptor);
                elementRegistry.register("timeDelta", IntSerializer.descriptor);
                this.delegate = new GeneratedDescriptor("logDataDTO", ExtraSizeKind.PRIMARY, elementRegistry.names.size(), ByteArrays.toList(descriptorArr), elementRegistry);
                return;
            default:
                this.delegate = AnimationState.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(this));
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
                int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
                if (decodeElementIndex == -1) {
                    beginStructure.endStructure(descriptor);
                    return Unit.INSTANCE;
                }
                throw new BaseError(StringFormatter.format(decodeElementIndex, "Unexpected index "));
            }
            default: {
                SerialDescriptor generatedDescriptor = (GeneratedDescriptor) this.delegate;
                CompositeDecoder beginStructure = decoder.beginStructure(generatedDescriptor);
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
                            if (str6 != null && str6.length() % 2 == 0) {
                                // Rebuild the data from reversedData by taking character pairs from the end
                                for (int length = str6.length() - 1; length >= 1; length -= 2) {
                                    str = ((str + str6.charAt(length - 1)) + str6.charAt(length));
                                }
                            } else if (str2 != null) {
                                str = str2;
                            }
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
                            Unreachable.throwIllegalStateWithNumber(parseToInt, "Unexpected index: ");
                            return logDataDto;
                    }
                }
            }
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        switch (this.variant) {
            case 0:
                encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
                return;
            default:
                LogDataDto logDataDto = (LogDataDto) obj;
                SerialDescriptor generatedDescriptor = (GeneratedDescriptor) this.delegate;
                CompositeEncoder beginStructure = encoder.beginStructure(generatedDescriptor);
                beginStructure.encodeStringElement(generatedDescriptor, 0, logDataDto.HsopName);
                String str = logDataDto.HsopVersion;
                if (str != null) {
                    beginStructure.encodeStringElement(generatedDescriptor, 1, str);
                }
                beginStructure.encodeIntElement(generatedDescriptor, 2, logDataDto.firstRecord);
                beginStructure.encodeIntElement(generatedDescriptor, 3, logDataDto.lastRecord);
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
                return (Descriptor) ((Lazy) this.delegate).getValue();
            default:
                return (GeneratedDescriptor) this.delegate;
        }
    }
}
