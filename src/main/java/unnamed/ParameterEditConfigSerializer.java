package unnamed;

import java.util.List;

/**
 * Reads and writes ParameterEditConfig as 20 indexed elements, in the order the descriptor
 * declares them.
 */
public final class ParameterEditConfigSerializer implements SerializerBase {
	public static final ParameterEditConfigSerializer INSTANCE;
	private final static TypeDescriptor descriptor;

	@Override
	public final Object deserialize(ValueDecoder decoder) {
		final TypeDescriptor descriptor = ParameterEditConfigSerializer.descriptor;
		final StructureDecoder structure = decoder.beginStructure(descriptor);
		final LazyValue[] childSerializers = ParameterEditConfig.childSerializers;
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
		ParameterValueType parameterType = null;
		String linkedToCpuWithHsop = null;
		String explanation = null;
		int max = 0;
		String regExp = null;
		ParameterType type = null;
		int decimals = 0;
		int defaultValue = 0;
		int step = 0;
		// Stays 1 until the decoder returns -1, meaning no elements are left.
		int running = 1;
		String name = null;
		boolean requireRestart = false;
		int min = 0;

		// Elements may come in any order; a repeated index overwrites the earlier value and sets
		// the same bit again.
		while (running != 0) {
			int index = structure.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					running = 0;
					continue;
				case 0:
					dataIndex = (Integer) structure.decodeNullableElement(
							descriptor, 0, IntSerializer.INSTANCE, dataIndex
					);
					presenceMask |= 1;
					continue;
				case 1:
					parameterType = (ParameterValueType) structure.decodeNullableElement(
							descriptor, 1, (ValueSerializer) childSerializers[1].getValue(), parameterType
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
					regExp = (String) structure.decodeNullableElement(
							descriptor, 5, StringSerializer.INSTANCE, regExp
					);
					presenceMask |= 32;
					continue;
				case 6:
					type = (ParameterType) structure.decodeSerializableElement(
							descriptor, 6, (ValueSerializer) childSerializers[6].getValue(), type
					);
					presenceMask |= 64;
					continue;
				case 7:
					options = (List) structure.decodeNullableElement(
							descriptor, 7, (ValueSerializer) childSerializers[7].getValue(), options
					);
					presenceMask |= 128;
					continue;
				case 8:
					unit = (String) structure.decodeNullableElement(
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
					defaultColor = (Integer) structure.decodeNullableElement(
							descriptor, 13, IntSerializer.INSTANCE, defaultColor
					);
					presenceMask |= 8192;
					continue;
				case 14:
					subMenuSettingsItem = (SettingsSection) structure.decodeNullableElement(
							descriptor, 14, SettingsItemSerializer.INSTANCE, subMenuSettingsItem
					);
					presenceMask |= 16384;
					continue;
				case 15:
					requireRestart = structure.decodeBooleanElement(descriptor, 15);
					presenceMask |= 0x8000;
					continue;
				case 16:
					keyboardType = (Integer) structure.decodeNullableElement(
							descriptor, 16, IntSerializer.INSTANCE, keyboardType
					);
					presenceMask |= 65536;
					continue;
				case 17:
					isExcludedFunc = (String) structure.decodeNullableElement(
							descriptor, 17, StringSerializer.INSTANCE, isExcludedFunc
					);
					presenceMask |= 131072;
					continue;
				case 18:
					linkedToCpuWithHsop = (String) structure.decodeNullableElement(
							descriptor, 18, StringSerializer.INSTANCE, linkedToCpuWithHsop
					);
					presenceMask |= 262144;
					continue;
				case 19:
					explanation = (String) structure.decodeNullableElement(
							descriptor, 19, StringSerializer.INSTANCE, explanation
					);
					presenceMask |= 524288;
					continue;
				default:
					// An unknown index is reported and null is returned without ending the
					// structure.
					ErrorReporter2.reportError(index);
					return null;
			}
		}
		// Ending the structure must follow the last element, before the object is built.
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
	public final ValueSerializer[] childSerializers() {
		final LazyValue[] lazys = ParameterEditConfig.childSerializers;
		IntSerializer intSerializer;
		StringSerializer stringSerializer;
		intSerializer = IntSerializer.INSTANCE;
		stringSerializer = StringSerializer.INSTANCE;
		return new ValueSerializer[]{
				ExportGlobals.nullable(intSerializer),
				ExportGlobals.nullable((ValueSerializer) lazys[1].getValue()),
				stringSerializer,
				intSerializer,
				intSerializer,
				ExportGlobals.nullable(stringSerializer),
				(ValueSerializer) lazys[6].getValue(),
				ExportGlobals.nullable((ValueSerializer) lazys[7].getValue()),
				ExportGlobals.nullable(stringSerializer),
				FloatSerializer.INSTANCE,
				intSerializer,
				intSerializer,
				intSerializer,
				ExportGlobals.nullable(intSerializer),
				ExportGlobals.nullable(SettingsItemSerializer.INSTANCE),
				BooleanSerializer.INSTANCE,
				ExportGlobals.nullable(intSerializer),
				ExportGlobals.nullable(stringSerializer),
				ExportGlobals.nullable(stringSerializer),
				ExportGlobals.nullable(stringSerializer)
		};
	}

	@Override
	public final void serialize(ValueEncoder encoder, final Object obj) {
		final ParameterEditConfig parameterEditConfig = (ParameterEditConfig) obj;
		parameterEditConfig.getClass();
		final TypeDescriptor descriptor = ParameterEditConfigSerializer.descriptor;
		final ValueEncoder encoder2 = encoder.beginEncoding(descriptor);
		final LazyValue[] childSerializers = ParameterEditConfig.childSerializers;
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
		encoder2.encodeNullableElement(descriptor, 0, intSerializer, dataIndex);
		// Optional elements are written only when they differ from their default, unless the
		// format asks for defaults.
		if (encoder2.shouldEncodeDefaults(descriptor) || parameterEditConfig.parameterType != null) {
			encoder2.encodeNullableElement(
					descriptor, 1, (ValueSerializer) childSerializers[1].getValue(), parameterEditConfig.parameterType
			);
		}
		encoder2.encodeStringElement(descriptor, 2, parameterEditConfig.name);
		encoder2.encodeIntElement(3, parameterEditConfig.min, descriptor);
		encoder2.encodeIntElement(4, parameterEditConfig.max, descriptor);
		if (encoder2.shouldEncodeDefaults(descriptor) || parameterEditConfig.regExp != null) {
			encoder2.encodeNullableElement(descriptor, 5, StringSerializer.INSTANCE, parameterEditConfig.regExp);
		}
		encoder2.encodeSerializableElement(
				descriptor, 6, (ValueSerializer) childSerializers[6].getValue(), parameterEditConfig.type
		);
		encoder2.encodeNullableElement(
				descriptor, 7, (ValueSerializer) childSerializers[7].getValue(), parameterEditConfig.options
		);
		if (encoder2.shouldEncodeDefaults(descriptor) || unit != null) {
			encoder2.encodeNullableElement(descriptor, 8, StringSerializer.INSTANCE, unit);
		}
		// factor's default is 1.0; Float.compare also treats NaN and -0.0 as different from it, so
		// those are written.
		if (encoder2.shouldEncodeDefaults(descriptor) || Float.compare(factor, 1.0F) != 0) {
			encoder2.beginElement(descriptor, 9);
			encoder2.encodeFloat(factor);
		}
		encoder2.encodeIntElement(10, parameterEditConfig.decimals, descriptor);
		encoder2.encodeIntElement(11, parameterEditConfig.defaultValue, descriptor);
		// step's default is 1, so a step of 1 is left out.
		if (encoder2.shouldEncodeDefaults(descriptor) || step != 1) {
			encoder2.encodeIntElement(12, step, descriptor);
		}
		if (encoder2.shouldEncodeDefaults(descriptor) || parameterEditConfig.defaultColor != null) {
			encoder2.encodeNullableElement(descriptor, 13, intSerializer, parameterEditConfig.defaultColor);
		}
		if (encoder2.shouldEncodeDefaults(descriptor) || subMenuSettingsItem != null) {
			encoder2.encodeNullableElement(descriptor, 14, SettingsItemSerializer.INSTANCE, subMenuSettingsItem);
		}
		// requireRestart is written only when true.
		if (encoder2.shouldEncodeDefaults(descriptor) || requireRestart) {
			encoder2.encodeBooleanElement(descriptor, 15, requireRestart);
		}
		if (encoder2.shouldEncodeDefaults(descriptor) || keyboardType != null) {
			encoder2.encodeNullableElement(descriptor, 16, intSerializer, keyboardType);
		}
		if (encoder2.shouldEncodeDefaults(descriptor) || isExcludedFunc != null) {
			encoder2.encodeNullableElement(descriptor, 17, StringSerializer.INSTANCE, isExcludedFunc);
		}
		if (encoder2.shouldEncodeDefaults(descriptor) || linkedToCpuWithHsop != null) {
			encoder2.encodeNullableElement(descriptor, 18, StringSerializer.INSTANCE, linkedToCpuWithHsop);
		}
		if (encoder2.shouldEncodeDefaults(descriptor) || parameterEditConfig.explanation != null) {
			encoder2.encodeNullableElement(descriptor, 19, StringSerializer.INSTANCE, parameterEditConfig.explanation);
		}
		encoder2.endEncoding(descriptor);
	}

	@Override
	public final TypeDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		final ParameterEditConfigSerializer parameterEditConfigSerializer = new ParameterEditConfigSerializer();
		INSTANCE = parameterEditConfigSerializer;
		// The element count of 20 must match the element calls below and the indexes used in
		// serialize and deserialize.
		final SerialDescriptorBuilder serialDescriptor = new SerialDescriptorBuilder(
				"se.dorrizo.ParameterEditConfig", parameterEditConfigSerializer, 20
		);
		serialDescriptor.element("dataIndex", false);
		// The second argument marks an element optional; optional elements match the fields
		// serialize skips at their default.
		serialDescriptor.element("parameterType", true);
		serialDescriptor.element("name", false);
		serialDescriptor.element("min", false);
		serialDescriptor.element("max", false);
		serialDescriptor.element("regExp", true);
		serialDescriptor.element("type", false);
		serialDescriptor.element("options", false);
		serialDescriptor.element("unit", true);
		serialDescriptor.element("factor", true);
		serialDescriptor.element("decimals", false);
		serialDescriptor.element("defaultValue", false);
		serialDescriptor.element("step", true);
		serialDescriptor.element("defaultColor", true);
		serialDescriptor.element("subMenuSettingsItem", true);
		serialDescriptor.element("requireRestart", true);
		serialDescriptor.element("keyboardType", true);
		serialDescriptor.element("isExcludedFunc", true);
		serialDescriptor.element("linkedToCpuWithHsop", true);
		serialDescriptor.element("explanation", true);
		descriptor = serialDescriptor;
	}
}
