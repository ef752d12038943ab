/*
 * Describes how one editable parameter is shown, checked and formatted, and is built either
 * directly or from decoded serialized data. The direct constructor leaves type, pattern, default
 * value, colour and explanation unset, and applyConfig later copies them with the range from a
 * descriptor, building picker options from the range when none were given. isValid then checks a
 * text item against the parameter type using the range and pattern, formatValue turns a raw int
 * into display text chosen by the editor type's ordinal, and isExcluded runs a stored rule against
 * a data context. Equality, hashing and toString cover all twenty fields.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ParameterEditConfig {
    /**
     * Bits 0x4000, 0x10000 and 0x20000 of defaultsMask are the same positions the deserializing
     * constructor reads from its seen mask for the same three fields. factor is stored as given
     * here, while step is fixed at 1 and requireRestart at false.
     */
    public ParameterEditConfig(Integer dataIndex, String name, int min, int max, ParameterEditorType type, List<ParameterOption> options, String unit, float factor, int decimals, SettingsSection subMenuSettingsItem, Integer keyboardType, String isExcludedFunc, int defaultsMask) {
        // Set bits in defaultsMask replace the matching optional argument with null
        SettingsSection subMenu = (defaultsMask & 0x4000) != 0 ? null : subMenuSettingsItem;
        Integer keyboard = (defaultsMask & 0x10000) != 0 ? null : keyboardType;
        String excludedFunc = (defaultsMask & 0x20000) != 0 ? null : isExcludedFunc;
        this.dataIndex = dataIndex;
        this.parameterType = null;
        this.name = name;
        this.min = min;
        this.max = max;
        this.regExp = null;
        this.type = type;
        this.options = options;
        this.unit = unit;
        this.factor = factor;
        this.decimals = decimals;
        // defaultValue, parameterType, regExp, defaultColor and explanation keep these
        // placeholders until applyConfig overwrites them.
        this.defaultValue = 0;
        this.step = 1;
        this.defaultColor = null;
        this.subMenuSettingsItem = subMenu;
        this.requireRestart = false;
        this.keyboardType = keyboard;
        this.isExcludedFunc = excludedFunc;
        this.linkedToCpuWithHsop = null;
        this.explanation = null;
    }

    public final Integer dataIndex;

    /**
     * Chooses the branch in isValid; while null, isValid accepts every item.
     */
    public ParameterType parameterType;

    public final String name;

    /**
     * min and max act as a text length range, a byte-count range, picker bounds, or the value
     * whose first option label formatValue shows, depending on parameterType and type.
     */
    public int min;

    public int max;

    /**
     * When set, the whole text must match it; matches() does not accept a partial match.
     */
    public String regExp;

    public final ParameterEditorType type;

    /**
     * Read by formatValue for labels; applyConfig fills it only if it is still null for a picker
     * editor.
     */
    public List<ParameterOption> options;

    public final String unit;

    /**
     * Multiplies the raw value before numeric formatting; 1.0f together with certain units selects
     * a wording branch instead.
     */
    public final float factor;

    public final int decimals;

    public int defaultValue;

    public final int step;

    public Integer defaultColor;

    public final SettingsSection subMenuSettingsItem;

    public final boolean requireRestart;

    public final Integer keyboardType;

    /**
     * Holds a serialized rule, decoded on every isExcluded call.
     */
    public final String isExcludedFunc;

    public final String linkedToCpuWithHsop;

    public String explanation;

    /**
     * Supplies decodeRule, used by isExcluded.
     */
    public static final ParameterEditConfigCompanion Companion = new ParameterEditConfigCompanion();

    /**
     * One slot per field in declaration order; only the slots for parameterType, type and options
     * hold a serializer, the rest are null.
     */
    public static final Lazy[] childSerializers;

    static {
        LazyInitializer initializer = new LazyInitializer(4);
        // PUBLICATION lets concurrent first accesses each run the initializer, but every caller
        // then sees the first published value.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{null, LazyKt.lazy(mode, initializer), null, null, null, null,
                LazyKt.lazy(mode, new LazyInitializer(5)), LazyKt.lazy(mode, new LazyInitializer(6)), null,
                null, null, null, null, null, null, null, null, null, null, null};
    }

    /**
     * Used when decoding: bit n of seen is set when the field at position n in declaration order
     * was present in the input.
     */
    public ParameterEditConfig(int seen, Integer dataIndex, ParameterType parameterType, String name, int min, int max, String regExp, ParameterEditorType type, List<ParameterOption> options, String unit, float factor, int decimals, int defaultValue, int step, Integer defaultColor, SettingsSection subMenuSettingsItem, boolean requireRestart, Integer keyboardType, String isExcludedFunc, String linkedToCpuWithHsop, String explanation) {
        // All required fields must be present in the decoded data
        if (3293 != (seen & 0xcdd)) {
            // 0xcdd covers bits 0, 2, 3, 4, 6, 7, 10 and 11, which are dataIndex, name, min, max,
            // type, options, decimals and defaultValue; any of them missing makes the masked value
            // differ from 3293 and the call throws.
            PluginExceptionsKt.throwMissingFieldException(seen, 3293, ParameterEditConfigSerializer.INSTANCE.getDescriptor());
            // Unreachable, since the previous call throws; it lets the constructor end here
            // without assigning the final fields.
            throw null;
        }
        this.dataIndex = dataIndex;
        // Each optional field missing from the input takes its declared default: null for
        // references, 1.0f for factor, 1 for step and false for requireRestart.
        if ((seen & 2) == 0) {
            this.parameterType = null;
        } else {
            this.parameterType = parameterType;
        }
        this.name = name;
        this.min = min;
        this.max = max;
        if ((seen & 0x20) == 0) {
            this.regExp = null;
        } else {
            this.regExp = regExp;
        }
        this.type = type;
        this.options = options;
        if ((seen & 0x100) == 0) {
            this.unit = null;
        } else {
            this.unit = unit;
        }
        if ((seen & 0x200) == 0) {
            this.factor = 1.0f;
        } else {
            this.factor = factor;
        }
        this.decimals = decimals;
        this.defaultValue = defaultValue;
        this.step = (seen & 0x1000) == 0 ? 1 : step;
        if ((seen & 0x2000) == 0) {
            this.defaultColor = null;
        } else {
            this.defaultColor = defaultColor;
        }
        if ((seen & 0x4000) == 0) {
            this.subMenuSettingsItem = null;
        } else {
            this.subMenuSettingsItem = subMenuSettingsItem;
        }
        this.requireRestart = (seen & 0x8000) == 0 ? false : requireRestart;
        if ((seen & 0x10000) == 0) {
            this.keyboardType = null;
        } else {
            this.keyboardType = keyboardType;
        }
        if ((seen & 0x20000) == 0) {
            this.isExcludedFunc = null;
        } else {
            this.isExcludedFunc = isExcludedFunc;
        }
        if ((seen & 0x40000) == 0) {
            this.linkedToCpuWithHsop = null;
        } else {
            this.linkedToCpuWithHsop = linkedToCpuWithHsop;
        }
        if ((seen & 0x80000) == 0) {
            this.explanation = null;
            return;
        }
        this.explanation = explanation;
    }

    /**
     * A null rule means never excluded; otherwise the decoded object is used as a one-argument
     * function over the context.
     */
    public final boolean isExcluded(DataContext context) {
        try {
            String str = this.isExcludedFunc;
            if (str != null) {
                // The stored value is a serialized predicate over the data context
                Object readObject = ParameterEditConfigCompanion.decodeRule(str);
                // Fails with a ClassCastException if the decoded object is not a Function1, and
                // with a NullPointerException if it returns null.
                return (Boolean) ((Function1) readObject).invoke(context);
            }
            return false;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw rethrow(th);
        }
    }

    /**
     * Items that are not TextSource, or whose text is null, fail every typed check.
     */
    public final boolean isValid(Item configItem) {
        ParameterType parameterType = this.parameterType;
        // Maps the enum ordinal to a case number so the branches below test numbers; a null type
        // maps to -1 and falls to the accepting else.
        int i = parameterType == null ? -1 : ParameterTypeSwitchMap.map[parameterType.ordinal()];
        if (i == 1) {
            TextSource textSource = configItem instanceof TextSource ? (TextSource) configItem : null;
            if (textSource == null) {
                return false;
            }
            String value = textSource.text;
            if (value == null) {
                return false;
            }
            // In this branch an empty text is accepted before any pattern or length check.
            if (value.length() == 0) {
                return true;
            }
            String regExp = this.regExp;
            if (regExp != null) {
                return Pattern.compile(regExp).matcher(value).matches();
            }
            // Without a pattern the length must lie in min..max inclusive: with min 2 and max 5,
            // "abc" (length 3) passes and "abcdef" fails.
            int min = this.min;
            int max = this.max;
            if (min <= value.length() && value.length() <= max) {
                return true;
            }
            return false;
        } else if (i == 2) {
            TextSource textSource = configItem instanceof TextSource ? (TextSource) configItem : null;
            if (textSource == null) {
                return false;
            }
            String value = textSource.text;
            if (value == null) {
                return false;
            }
            int min = this.min;
            int max = this.max;
            // Here the range limits the number of byte values parsed from the text, not its
            // character count.
            int size = AppUtils.toByteValueList(value).size();
            if (min <= size && size <= max) {
                return true;
            }
            return false;
        } else if (i == 3 || i == 4) {
            TextSource textSource = configItem instanceof TextSource ? (TextSource) configItem : null;
            if (textSource == null) {
                return false;
            }
            String value = textSource.text;
            if (value == null) {
                return false;
            }
            // These two cases reject empty text and also reject every text when no pattern is
            // configured.
            if (value.length() == 0) {
                return false;
            }
            String regExp = this.regExp;
            if (regExp == null) {
                return false;
            }
            // The pattern is compiled on every call, so a malformed regExp throws here instead of
            // returning false.
            return Pattern.compile(regExp).matcher(value).matches();
        } else {
            return true;
        }
    }

    /**
     * Must run before isValid and formatValue give typed results, since it sets parameterType,
     * range, pattern and defaults. It changes fields that equals and hashCode read.
     */
    public final void applyConfig(ParameterDescriptor numberSetting) {
        this.parameterType = numberSetting.valueType;
        this.min = numberSetting.min;
        this.max = numberSetting.max;
        this.defaultValue = numberSetting.defaultValue;
        this.defaultColor = numberSetting.defaultColor;
        this.regExp = numberSetting.regExp;
        this.explanation = numberSetting.explanation;
        // Only a picker with no supplied options gets one option per integer from min to max,
        // labelled by its decimal text; min 1, max 3 gives (1,"1"), (2,"2"), (3,"3"). A min above
        // max leaves an empty, non-null list.
        if (this.type == ParameterEditorType.EDIT_PICKER && this.options == null) {
            ArrayList arrayList = new ArrayList();
            if (this.min <= this.max) {
                int i = this.min;
                while (true) {
                    arrayList.add(new ParameterOption(i, String.valueOf(i)));
                    // Testing before incrementing stops the loop at max without stepping past
                    // Integer.MAX_VALUE.
                    if (i == this.max) {
                        break;
                    }
                    i++;
                }
            }
            this.options = arrayList;
        }
    }

    /**
     * Branches on the ordinal of type, not on named constants; ordinals above 3 return an empty
     * string.
     */
    public final String formatValue(int value) {
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            return String.valueOf(value);
        }
        if (ordinal == 1) {
            List<ParameterOption> options = this.options;
            if (options != null) {
                ParameterOption match = null;
                // The first option with an equal value wins; no match, or a null label, gives an
                // empty string.
                for (ParameterOption option : options) {
                    if (option.value == value) {
                        match = option;
                        break;
                    }
                }
                if (match != null && match.label != null) {
                    return match.label;
                }
            }
            return "";
        }
        if (ordinal == 2) {
            // The value's bytes are decoded as text and shown in reverse order
            ArrayList<Byte> bytes = new ArrayList<>();
            // The cast keeps only the low 16 bits of value, so larger values lose their upper bits
            // before conversion.
            for (Object item : AppUtils.shortToBytes((short) value)) {
                bytes.add(((ByteValue) item).value);
            }
            // Zero bytes become spaces so padding shows as blanks; the text is then reversed
            // character by character.
            String text = StringsKt.replace(new String(CollectionsKt.toByteArray(bytes), Charsets.UTF_8), '\0', ' ', true);
            return new StringBuilder(text).reverse().toString();
        }
        if (ordinal == 3) {
            List<ParameterOption> options = this.options;
            // A value equal to min shows the first option's label, whatever that option's own
            // value is.
            if (options != null && !options.isEmpty() && value == this.min) {
                return options.get(0).label;
            }
            String unit = this.unit;
            float factor = this.factor;
            // Seconds with factor 1 are passed to DurationFormatter instead of the numeric format.
            if (Intrinsics.areEqual(unit, "s") && factor == 1.0f) {
                return DurationFormatter.format(value);
            }
            int decimals = this.decimals;
            if (Intrinsics.areEqual(unit, "ring") && factor == 1.0f && decimals == 0) {
                // The suffix is plural only above 1: 2 gives "2 rings", while 1, 0 and negatives
                // get the singular.
                return value + " ring" + (value > 1 ? "s" : "");
            }
            if (Intrinsics.areEqual(unit, "day") && factor == 1.0f && decimals == 0) {
                return value + " day" + (value > 1 ? "s" : "");
            }
            if (Intrinsics.areEqual(unit, "minute") && factor == 1.0f && decimals == 0) {
                return value + " minute" + (value > 1 ? "s" : "");
            }
            if (Intrinsics.areEqual(unit, "time") && factor == 1.0f && decimals == 0) {
                return value + " time" + (value > 1 ? "s" : "");
            }
            // Scales and rounds to decimals places and appends the unit without a space; value 25,
            // factor 0.1 and decimals 1 give "2.5" plus the unit. The format uses the default
            // locale's decimal separator, and decimals must not be negative for the format string
            // to be valid.
            return String.format("%." + decimals + "f", value * factor)
                    .concat(unit != null ? unit : "");
        }
        return "";
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the same twenty fields that hashCode mixes, so equal objects hash alike.
        if (this != obj) {
            if (obj instanceof ParameterEditConfig) {
                ParameterEditConfig parameterEditConfig = (ParameterEditConfig) obj;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // matching floatToIntBits in hashCode.
                if (!Intrinsics.areEqual(this.dataIndex, parameterEditConfig.dataIndex) || this.parameterType != parameterEditConfig.parameterType || !Intrinsics.areEqual(this.name, parameterEditConfig.name) || this.min != parameterEditConfig.min || this.max != parameterEditConfig.max || !Intrinsics.areEqual(this.regExp, parameterEditConfig.regExp) || this.type != parameterEditConfig.type || !Intrinsics.areEqual(this.options, parameterEditConfig.options) || !Intrinsics.areEqual(this.unit, parameterEditConfig.unit) || Float.compare(this.factor, parameterEditConfig.factor) != 0 || this.decimals != parameterEditConfig.decimals || this.defaultValue != parameterEditConfig.defaultValue || this.step != parameterEditConfig.step || !Intrinsics.areEqual(this.defaultColor, parameterEditConfig.defaultColor) || !Intrinsics.areEqual(this.subMenuSettingsItem, parameterEditConfig.subMenuSettingsItem) || this.requireRestart != parameterEditConfig.requireRestart || !Intrinsics.areEqual(this.keyboardType, parameterEditConfig.keyboardType) || !Intrinsics.areEqual(this.isExcludedFunc, parameterEditConfig.isExcludedFunc) || !Intrinsics.areEqual(this.linkedToCpuWithHsop, parameterEditConfig.linkedToCpuWithHsop) || !Intrinsics.areEqual(this.explanation, parameterEditConfig.explanation)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer dataIndex = this.dataIndex;
        int result = (dataIndex == null ? 0 : dataIndex.hashCode()) * 31;
        ParameterType parameterType = this.parameterType;
        result = ((((result + (parameterType == null ? 0 : parameterType.hashCode())) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.min)) * 31 + Integer.hashCode(this.max)) * 31;
        String regExp = this.regExp;
        result = (result + (regExp == null ? 0 : regExp.hashCode())) * 31;
        result = (this.type.hashCode() + result) * 31;
        List<ParameterOption> options = this.options;
        result = (result + (options == null ? 0 : options.hashCode())) * 31;
        String unit = this.unit;
        result = (result + (unit == null ? 0 : unit.hashCode())) * 31;
        result = ((((Float.floatToIntBits(this.factor) + result) * 31 + Integer.hashCode(this.decimals)) * 31 + Integer.hashCode(this.defaultValue)) * 31 + Integer.hashCode(this.step)) * 31;
        Integer defaultColor = this.defaultColor;
        result = (result + (defaultColor == null ? 0 : defaultColor.hashCode())) * 31;
        SettingsSection subMenuSettingsItem = this.subMenuSettingsItem;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = ((result + (subMenuSettingsItem == null ? 0 : subMenuSettingsItem.hashCode())) * 31 + (this.requireRestart ? 1231 : 1237)) * 31;
        Integer keyboardType = this.keyboardType;
        result = (result + (keyboardType == null ? 0 : keyboardType.hashCode())) * 31;
        String isExcludedFunc = this.isExcludedFunc;
        result = (result + (isExcludedFunc == null ? 0 : isExcludedFunc.hashCode())) * 31;
        String linkedToCpuWithHsop = this.linkedToCpuWithHsop;
        result = (result + (linkedToCpuWithHsop == null ? 0 : linkedToCpuWithHsop.hashCode())) * 31;
        String explanation = this.explanation;
        return result + (explanation == null ? 0 : explanation.hashCode());
    }

    @Override
    public final String toString() {
        // Lists every field by name in declaration order.
        return "ParameterEditConfig(dataIndex=" + this.dataIndex + ", parameterType=" + this.parameterType + ", name=" + this.name + ", min=" + this.min + ", max=" + this.max + ", regExp=" + this.regExp + ", type=" + this.type + ", options=" + this.options + ", unit=" + this.unit + ", factor=" + this.factor + ", decimals=" + this.decimals + ", defaultValue=" + this.defaultValue + ", step=" + this.step + ", defaultColor=" + this.defaultColor + ", subMenuSettingsItem=" + this.subMenuSettingsItem + ", requireRestart=" + this.requireRestart + ", keyboardType=" + this.keyboardType + ", isExcludedFunc=" + this.isExcludedFunc + ", linkedToCpuWithHsop=" + this.linkedToCpuWithHsop + ", explanation=" + this.explanation + ")";
    }

    /**
     * The unchecked cast to T is erased at run time, so any throwable, checked or not, propagates
     * as is. The RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
