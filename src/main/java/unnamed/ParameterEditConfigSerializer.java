/*
 * Encodes and decodes ParameterEditConfig objects through kotlinx.serialization using one shared
 * descriptor of 20 named elements. The static initializer fixes the element order. That order
 * gives the indices used by the switch in deserialize, by the encode calls in serialize and by the
 * childSerializers array, so all four must change together. deserialize collects fields in any
 * order along with a bit mask of those seen. serialize leaves out optional elements still at their
 * default unless the encoder asks for defaults.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

public final class ParameterEditConfigSerializer implements GeneratedSerializer {
	public static final ParameterEditConfigSerializer INSTANCE;
	/**
	 * Built once in the static initializer and returned by getDescriptor.
	 */
	private final static SerialDescriptor descriptor;

	@Override
	public final Object deserialize(Decoder decoder) {
		final SerialDescriptor descriptor = ParameterEditConfigSerializer.descriptor;
		final CompositeDecoder structure = decoder.beginStructure(descriptor);
		// Slots 1, 6 and 7 of this lazy array supply the serializers for parameterType, type and
		// options, resolved on the first getValue.
		final Lazy[] childSerializers = ParameterEditConfig.childSerializers;
		// Locals start as placeholders, and each element actually read replaces its value.
		float factor = 0.0F;
		Integer keyboardType = null;
		SettingsSection subMenuSettingsItem = null;
		Integer defaultColor = null;
		String unit = null;
		String isExcludedFunc = null;
		List options = null;
		// Each decoded element sets its bit in the presence mask.
		int presenceMask = 0;
		Integer dataIndex = null;
		ParameterType parameterType = null;
		String linkedToCpuWithHsop = null;
		String explanation = null;
		int max = 0;
		String regExp = null;
		ParameterEditorType type = null;
		int decimals = 0;
		int defaultValue = 0;
		int step = 0;
		// Loop flag; it becomes 0 when the decoder reports the end of the structure.
		int running = 1;
		String name = null;
		boolean requireRestart = false;
		int min = 0;

		while (running != 0) {
			// -1 is CompositeDecoder.DECODE_DONE; any index above 19 or any other negative value
			// falls to the default branch and throws UnknownFieldException.
			int index = structure.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					running = 0;
					continue;
				case 0:
					dataIndex = (Integer) structure.decodeNullableSerializableElement(
							descriptor, 0, IntSerializer.INSTANCE, dataIndex
					);
					// Element i sets bit 1 << i. For example, factor at index 9 sets 512, and a
					// mask of 7 means indices 0, 1 and 2 were read.
					presenceMask |= 1;
					continue;
				case 1:
					parameterType = (ParameterType) structure.decodeNullableSerializableElement(
							descriptor, 1, (KSerializer) childSerializers[1].getValue(), parameterType
					);
					presenceMask |= 2;
					continue;
				case 2:
					name = structure.decodeStringElement(descriptor, 2);
					presenceMask |= 4;
					continue;
				case 3:
					min = structure.decodeIntElement(descriptor, 3);
					presenceMask |= 8;
					continue;
				case 4:
					max = structure.decodeIntElement(descriptor, 4);
					presenceMask |= 16;
					continue;
				case 5:
					regExp = (String) structure.decodeNullableSerializableElement(
							descriptor, 5, StringSerializer.INSTANCE, regExp
					);
					presenceMask |= 32;
					continue;
				case 6:
					type = (ParameterEditorType) structure.decodeSerializableElement(
							descriptor, 6, (KSerializer) childSerializers[6].getValue(), type
					);
					presenceMask |= 64;
					// type uses the non-nullable decode call, unlike most of the object-valued
					// elements around it.
					continue;
				case 7:
					options = (List) structure.decodeNullableSerializableElement(
							descriptor, 7, (KSerializer) childSerializers[7].getValue(), options
					);
					presenceMask |= 128;
					continue;
				case 8:
					unit = (String) structure.decodeNullableSerializableElement(
							descriptor, 8, StringSerializer.INSTANCE, unit
					);
					presenceMask |= 256;
					continue;
				case 9:
					factor = structure.decodeFloatElement(descriptor, 9);
					presenceMask |= 512;
					continue;
				case 10:
					decimals = structure.decodeIntElement(descriptor, 10);
					presenceMask |= 1024;
					continue;
				case 11:
					defaultValue = structure.decodeIntElement(descriptor, 11);
					presenceMask |= 2048;
					continue;
				case 12:
					step = structure.decodeIntElement(descriptor, 12);
					presenceMask |= 4096;
					continue;
				case 13:
					defaultColor = (Integer) structure.decodeNullableSerializableElement(
							descriptor, 13, IntSerializer.INSTANCE, defaultColor
					);
					presenceMask |= 8192;
					continue;
				case 14:
					// subMenuSettingsItem uses SettingsItemSerializer directly instead of a lazy
					// slot.
					subMenuSettingsItem = (SettingsSection) structure.decodeNullableSerializableElement(
							descriptor, 14, SettingsItemSerializer.INSTANCE, subMenuSettingsItem
					);
					presenceMask |= 16384;
					continue;
				case 15:
					requireRestart = structure.decodeBooleanElement(descriptor, 15);
					presenceMask |= 0x8000;
					continue;
				case 16:
					keyboardType = (Integer) structure.decodeNullableSerializableElement(
							descriptor, 16, IntSerializer.INSTANCE, keyboardType
					);
					presenceMask |= 65536;
					continue;
				case 17:
					isExcludedFunc = (String) structure.decodeNullableSerializableElement(
							descriptor, 17, StringSerializer.INSTANCE, isExcludedFunc
					);
					presenceMask |= 131072;
					continue;
				case 18:
					linkedToCpuWithHsop = (String) structure.decodeNullableSerializableElement(
							descriptor, 18, StringSerializer.INSTANCE, linkedToCpuWithHsop
					);
					presenceMask |= 262144;
					continue;
				case 19:
					explanation = (String) structure.decodeNullableSerializableElement(
							descriptor, 19, StringSerializer.INSTANCE, explanation
					);
					presenceMask |= 524288;
					continue;
				default:
					throw new UnknownFieldException(index);
			}
		}
		// Closes the structure opened by beginStructure before the object is built; the
		// constructor receives the mask first, then the values in element order.
		structure.endStructure(descriptor);
		return new ParameterEditConfig(
				presenceMask,
				dataIndex,
				parameterType,
				name,
				min,
				max,
				regExp,
				type,
				options,
				unit,
				factor,
				decimals,
				defaultValue,
				step,
				defaultColor,
				subMenuSettingsItem,
				requireRestart,
				keyboardType,
				isExcludedFunc,
				linkedToCpuWithHsop,
				explanation
		);
	}

	@Override
	public final KSerializer[] childSerializers() {
		// Reading the lazy slots here forces creation of the parameterType, type and options
		// serializers.
		final Lazy[] lazys = ParameterEditConfig.childSerializers;
		IntSerializer intSerializer;
		StringSerializer stringSerializer;
		intSerializer = IntSerializer.INSTANCE;
		stringSerializer = StringSerializer.INSTANCE;
		// Entries follow element order 0 to 19. Nullable wrappers match the nullable decode and
		// encode calls, while name, min, max, type, factor, decimals, defaultValue, step and
		// requireRestart are not nullable.
		return new KSerializer[]{
				BuiltinSerializersKt.getNullable(intSerializer),
				BuiltinSerializersKt.getNullable((KSerializer) lazys[1].getValue()),
				stringSerializer,
				intSerializer,
				intSerializer,
				BuiltinSerializersKt.getNullable(stringSerializer),
				(KSerializer) lazys[6].getValue(),
				BuiltinSerializersKt.getNullable((KSerializer) lazys[7].getValue()),
				BuiltinSerializersKt.getNullable(stringSerializer),
				FloatSerializer.INSTANCE,
				intSerializer,
				intSerializer,
				intSerializer,
				BuiltinSerializersKt.getNullable(intSerializer),
				BuiltinSerializersKt.getNullable(SettingsItemSerializer.INSTANCE),
				BooleanSerializer.INSTANCE,
				BuiltinSerializersKt.getNullable(intSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer)
		};
	}

	@Override
	public final void serialize(Encoder encoder, final Object obj) {
		final ParameterEditConfig parameterEditConfig = (ParameterEditConfig) obj;
		// getClass rejects a null object with NullPointerException before anything is written.
		parameterEditConfig.getClass();
		final SerialDescriptor descriptor = ParameterEditConfigSerializer.descriptor;
		final CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
		final Lazy[] childSerializers = ParameterEditConfig.childSerializers;
		final IntSerializer intSerializer = IntSerializer.INSTANCE;
		final Integer dataIndex = parameterEditConfig.dataIndex;
		final String linkedToCpuWithHsop = parameterEditConfig.linkedToCpuWithHsop;
		final String isExcludedFunc = parameterEditConfig.isExcludedFunc;
		final Integer keyboardType = parameterEditConfig.keyboardType;
		final boolean requireRestart = parameterEditConfig.requireRestart;
		final SettingsSection subMenuSettingsItem = parameterEditConfig.subMenuSettingsItem;
		final int step = parameterEditConfig.step;
		final float factor = parameterEditConfig.factor;
		final String unit = parameterEditConfig.unit;
		// dataIndex at 0 and options at 7 are nullable but not optional, so they are written every
		// time, even as null.
		encoder2.encodeNullableSerializableElement(descriptor, 0, intSerializer, dataIndex);
		// Optional elements are written only when the format asks for defaults or the value
		// differs from its default, which is null for this one.
		if (encoder2.shouldEncodeElementDefault(descriptor, 1) || parameterEditConfig.parameterType != null) {
			encoder2.encodeNullableSerializableElement(
					descriptor, 1, (KSerializer) childSerializers[1].getValue(), parameterEditConfig.parameterType
			);
		}
		encoder2.encodeStringElement(descriptor, 2, parameterEditConfig.name);
		encoder2.encodeIntElement(descriptor, 3, parameterEditConfig.min);
		encoder2.encodeIntElement(descriptor, 4, parameterEditConfig.max);
		if (encoder2.shouldEncodeElementDefault(descriptor, 5) || parameterEditConfig.regExp != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, parameterEditConfig.regExp);
		}
		encoder2.encodeSerializableElement(
				descriptor, 6, (KSerializer) childSerializers[6].getValue(), parameterEditConfig.type
		);
		encoder2.encodeNullableSerializableElement(
				descriptor, 7, (KSerializer) childSerializers[7].getValue(), parameterEditConfig.options
		);
		if (encoder2.shouldEncodeElementDefault(descriptor, 8) || unit != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, unit);
		}
		// factor's default is 1.0, so a factor of 1.0 is left out while 0.5 or NaN is written.
		if (encoder2.shouldEncodeElementDefault(descriptor, 9) || Float.compare(factor, 1.0F) != 0) {
			encoder2.encodeFloatElement(descriptor, 9, factor);
		}
		// decimals and defaultValue are required and always written.
		encoder2.encodeIntElement(descriptor, 10, parameterEditConfig.decimals);
		encoder2.encodeIntElement(descriptor, 11, parameterEditConfig.defaultValue);
		// step is left out at its default of 1; a step of 0 or 2 is written.
		if (encoder2.shouldEncodeElementDefault(descriptor, 12) || step != 1) {
			encoder2.encodeIntElement(descriptor, 12, step);
		}
		if (encoder2.shouldEncodeElementDefault(descriptor, 13) || parameterEditConfig.defaultColor != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 13, intSerializer, parameterEditConfig.defaultColor);
		}
		if (encoder2.shouldEncodeElementDefault(descriptor, 14) || subMenuSettingsItem != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 14, SettingsItemSerializer.INSTANCE, subMenuSettingsItem);
		}
		// requireRestart is written only when true, unless defaults are requested.
		if (encoder2.shouldEncodeElementDefault(descriptor, 15) || requireRestart) {
			encoder2.encodeBooleanElement(descriptor, 15, requireRestart);
		}
		if (encoder2.shouldEncodeElementDefault(descriptor, 16) || keyboardType != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 16, intSerializer, keyboardType);
		}
		if (encoder2.shouldEncodeElementDefault(descriptor, 17) || isExcludedFunc != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, isExcludedFunc);
		}
		if (encoder2.shouldEncodeElementDefault(descriptor, 18) || linkedToCpuWithHsop != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, linkedToCpuWithHsop);
		}
		if (encoder2.shouldEncodeElementDefault(descriptor, 19) || parameterEditConfig.explanation != null) {
			encoder2.encodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, parameterEditConfig.explanation);
		}
		encoder2.endStructure(descriptor);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		// The instance is created first because the descriptor constructor takes it as its
		// serializer.
		final ParameterEditConfigSerializer parameterEditConfigSerializer = new ParameterEditConfigSerializer();
		INSTANCE = parameterEditConfigSerializer;
		final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
				"se.dorrizo.ParameterEditConfig", parameterEditConfigSerializer, 20
		);
		// addElement order defines indices 0 to 19. The boolean marks an element optional, and the
		// optional ones are exactly those serialize may skip: 1, 5, 8, 9, 12 and 13 through 19.
		serialDescriptor.addElement("dataIndex", false);
		serialDescriptor.addElement("parameterType", true);
		serialDescriptor.addElement("name", false);
		serialDescriptor.addElement("min", false);
		serialDescriptor.addElement("max", false);
		serialDescriptor.addElement("regExp", true);
		serialDescriptor.addElement("type", false);
		serialDescriptor.addElement("options", false);
		serialDescriptor.addElement("unit", true);
		serialDescriptor.addElement("factor", true);
		serialDescriptor.addElement("decimals", false);
		serialDescriptor.addElement("defaultValue", false);
		serialDescriptor.addElement("step", true);
		serialDescriptor.addElement("defaultColor", true);
		serialDescriptor.addElement("subMenuSettingsItem", true);
		serialDescriptor.addElement("requireRestart", true);
		serialDescriptor.addElement("keyboardType", true);
		serialDescriptor.addElement("isExcludedFunc", true);
		serialDescriptor.addElement("linkedToCpuWithHsop", true);
		serialDescriptor.addElement("explanation", true);
		descriptor = serialDescriptor;
	}
}
