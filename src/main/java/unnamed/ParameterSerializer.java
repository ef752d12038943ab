/*
 * kotlinx.serialization serializer for ParameterDescriptor, written against an eleven-element
 * descriptor named "se.dorrizo.Parameter". deserialize reads elements in whatever order the
 * decoder yields them, keeps absent ones at 0 or null, and passes a presence bitmask to the
 * ParameterDescriptor constructor. serialize always writes valueType and writes the other elements
 * only when they differ from those same defaults or the format asks for defaults. Element indices
 * in the static descriptor, in both switches and in childSerializers() must stay aligned. Elements
 * 0 and 7 share the lazily built serializers in ParameterDescriptor.childSerializers.
 */
package unnamed;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.Lazy;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

public final class ParameterSerializer implements GeneratedSerializer
{
    /**
     * Must stay declared above the static block, because Java runs static initialisers in textual
     * order and the descriptor constructor receives INSTANCE.
     */
    public static final ParameterSerializer INSTANCE = new ParameterSerializer();
    /**
     * Built once in the static block and returned by getDescriptor(), so encoding and decoding see
     * the same element indices.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final Lazy[] childSerializers = ParameterDescriptor.childSerializers;
        String explanation = null;
        String forceValidateWithMessage = null;
        PageInfo pageInfo = null;
        boolean running = true;
        List allowedValues = null;
        // one bit per element that was present in the input
        int mask = 0;
        ParameterType valueType = null;
        // These initial values are the defaults that serialize omits, so an omitted element reads
        // back unchanged. Only mask tells an explicit 0 or null apart from an absent element.
        int min = 0;
        int max = 0;
        int def = 0;
        String defString = null;
        String regExp = null;
        Integer defColor = null;
        while (running) {
            // Yields the index of the next element present in the input, in input order, and -1
            // (DECODE_DONE) once the structure is exhausted.
            final int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    running = false;
                    break;
                }
                case 0: {
                    valueType = (ParameterType)composite.decodeSerializableElement(descriptor, 0, (KSerializer)childSerializers[0].getValue(), valueType);
                    // If an index repeats, the element is decoded again and the later value
                    // replaces the earlier one, while its bit simply stays set.
                    mask |= 0x1;
                    break;
                }
                case 1: {
                    min = composite.decodeIntElement(descriptor, 1);
                    mask |= 0x2;
                    break;
                }
                case 2: {
                    max = composite.decodeIntElement(descriptor, 2);
                    mask |= 0x4;
                    break;
                }
                case 3: {
                    def = composite.decodeIntElement(descriptor, 3);
                    mask |= 0x8;
                    break;
                }
                case 4: {
                    defString = (String)composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, defString);
                    mask |= 0x10;
                    break;
                }
                case 5: {
                    regExp = (String)composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, regExp);
                    mask |= 0x20;
                    break;
                }
                case 6: {
                    defColor = (Integer)composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, defColor);
                    mask |= 0x40;
                    break;
                }
                case 7: {
                    // getValue() builds the list serializer on first use and reuses it afterwards;
                    // serialize and childSerializers() read the same Lazy slot.
                    allowedValues = (List)composite.decodeNullableSerializableElement(descriptor, 7, (KSerializer)childSerializers[7].getValue(), allowedValues);
                    mask |= 0x80;
                    break;
                }
                case 8: {
                    pageInfo = (PageInfo)composite.decodeNullableSerializableElement(descriptor, 8, PageInfoSerializer.INSTANCE, pageInfo);
                    mask |= 0x100;
                    break;
                }
                case 9: {
                    explanation = (String)composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, explanation);
                    mask |= 0x200;
                    break;
                }
                case 10: {
                    forceValidateWithMessage = (String)composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, forceValidateWithMessage);
                    mask |= 0x400;
                    break;
                }
                default: {
                    // Any other index, including negative codes other than -1 such as an unknown
                    // key name, aborts decoding here.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closes the structure opened by beginStructure so the decoder can finish its input; this
        // must come only after the loop has seen -1.
        composite.endStructure(descriptor);
        // Constructor arguments follow element index order, with mask first. Example: input
        // holding only valueType and max = 5 gives mask 0x1 | 0x4 = 0x5, with min and def at 0 and
        // every nullable element null.
        return new ParameterDescriptor(mask, valueType, min, max, def, defString, regExp, defColor, allowedValues, pageInfo, explanation, forceValidateWithMessage);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        // Any object that is not a ParameterDescriptor fails here with ClassCastException before
        // anything is encoded.
        final ParameterDescriptor parameter = (ParameterDescriptor)o;
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final Lazy[] childSerializers = ParameterDescriptor.childSerializers;
        final ParameterType valueType = parameter.valueType;
        final String forceValidateWithMessage = parameter.forceValidateWithMessage;
        final String explanation = parameter.explanation;
        final PageInfo pageInfo = parameter.pageInfo;
        final List allowedValues = parameter.allowedValues;
        final Integer defColor = parameter.defaultColor;
        final String regExp = parameter.regExp;
        final String defString = parameter.defaultString;
        final int def = parameter.defaultValue;
        final int max = parameter.max;
        final int min = parameter.min;
        // valueType is registered as non-optional, so it is written unconditionally.
        composite.encodeSerializableElement(descriptor, 0, (KSerializer)childSerializers[0].getValue(), valueType);
        // Each optional element is written when the format wants defaults encoded or when its
        // value differs from the default that deserialize assumes. Example: with min = 0 and
        // defaults not requested, min is skipped, and reading it back yields 0 with bit 0x2 clear.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || min != 0) {
            composite.encodeIntElement(descriptor, 1, min);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || max != 0) {
            composite.encodeIntElement(descriptor, 2, max);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || def != 0) {
            composite.encodeIntElement(descriptor, 3, def);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || defString != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, defString);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || regExp != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, regExp);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || defColor != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, defColor);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || allowedValues != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, (KSerializer)childSerializers[7].getValue(), allowedValues);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || pageInfo != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, PageInfoSerializer.INSTANCE, pageInfo);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || explanation != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, explanation);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || forceValidateWithMessage != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, forceValidateWithMessage);
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final Lazy[] childSerializers = ParameterDescriptor.childSerializers;
        // Array positions are element indices, and each entry must match the serializer used at
        // that index in deserialize and serialize. Elements 4 to 10 are wrapped as nullable
        // because they are read and written with the nullable element calls.
        return new KSerializer[] { (KSerializer)childSerializers[0].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)childSerializers[7].getValue()), BuiltinSerializersKt.getNullable(PageInfoSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ParameterSerializer.descriptor;
    }

    static {
        // Element indices come from the order of the addElement calls below, 0 for valueType
        // through 10 for forceValidateWithMessage, and the count of 11 must match them.
        final PluginGeneratedSerialDescriptor serialDescriptorBuilder = new PluginGeneratedSerialDescriptor("se.dorrizo.Parameter", ParameterSerializer.INSTANCE, 11);
        // false marks valueType as required, while the true passed for the remaining elements lets
        // them be missing from the input.
        serialDescriptorBuilder.addElement("valueType", false);
        serialDescriptorBuilder.addElement("min", true);
        serialDescriptorBuilder.addElement("max", true);
        serialDescriptorBuilder.addElement("def", true);
        serialDescriptorBuilder.addElement("defString", true);
        serialDescriptorBuilder.addElement("regExp", true);
        serialDescriptorBuilder.addElement("defColor", true);
        serialDescriptorBuilder.addElement("allowedValues", true);
        serialDescriptorBuilder.addElement("pageInfo", true);
        serialDescriptorBuilder.addElement("explanation", true);
        serialDescriptorBuilder.addElement("forceValidateWithMessage", true);
        descriptor = (SerialDescriptor)serialDescriptorBuilder;
    }
}
