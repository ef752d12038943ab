/*
 * Immutable description of one parameter: its value type, integer range and default, plus an
 * optional string default, pattern, colour, allowed values, page information, explanation and
 * validation message. The first constructor builds it from values plus a bit mask that replaces
 * each masked field with 0 or null. The second is the deserialization path: a seen-field mask
 * marks which fields were present, and the type field is required. equals, hashCode and toString
 * cover all eleven fields, so two descriptors are equal exactly when every field matches.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ParameterDescriptor {
    public static final FieldFactory Companion = new FieldFactory();
    /**
     * One lazy slot per field in declaration order. Only valueType and allowedValues have child
     * serializers, built on first use, and the other slots are null.
     */
    public static final Lazy[] childSerializers;

    public final ParameterType valueType;
    public final int min;
    public final int max;
    public final int defaultValue;
    public final String defaultString;
    public final String regExp;
    public final Integer defaultColor;
    public final List allowedValues;
    public final PageInfo pageInfo;
    public final String explanation;
    public final String forceValidateWithMessage;

    /**
     * Flag 1 of mask is never checked, so valueType is always taken as given. Flags 2 through 1024
     * each drop one later argument. Example: mask 6 (2 | 4) keeps every argument except min and
     * max, which become 0.
     */
    public ParameterDescriptor(ParameterType valueType, int min, int max, int defaultValue, String defaultStr,
            String regExp, Integer defaultColor, ArrayList allowedValues, PageInfo pageInfo, String explanation,
            String message, int mask) {
        // A null valueType fails here with NullPointerException before any field is set.
        valueType.getClass();
        int n0 = (mask & 2) != 0 ? 0 : min;
        int n1 = (mask & 4) != 0 ? 0 : max;
        int n2 = (mask & 8) != 0 ? 0 : defaultValue;
        String s0 = (mask & 16) != 0 ? null : defaultStr;
        String s1 = (mask & 32) != 0 ? null : regExp;
        Integer i0 = (mask & 64) != 0 ? null : defaultColor;
        ArrayList list = (mask & 128) != 0 ? null : allowedValues;
        PageInfo pi = (mask & 256) != 0 ? null : pageInfo;
        String s2 = (mask & 512) != 0 ? null : explanation;
        String s3 = (mask & 1024) != 0 ? null : message;
        this.valueType = valueType;
        this.min = n0;
        this.max = n1;
        this.defaultValue = n2;
        this.defaultString = s0;
        this.regExp = s1;
        this.defaultColor = i0;
        this.allowedValues = list;
        this.pageInfo = pi;
        this.explanation = s2;
        this.forceValidateWithMessage = s3;
    }

    static {
        SerializerSupplier s = new SerializerSupplier(2);
        // PUBLICATION mode lets several threads compute a serializer at once, and the first value
        // published is the one kept.
        LazyThreadSafetyMode l = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{LazyKt.lazy(l, s), null, null, null, null, null, null,
                LazyKt.lazy(l, new SerializerSupplier(3)), null, null, null};
    }

    /**
     * seen uses the same bit order as the other constructor's mask, but here a set bit means the
     * field was present. Example: seen 1 | 8 gives a descriptor with valueType and defaultValue
     * set, min and max at 0, and every reference field null.
     */
    public ParameterDescriptor(int seen, ParameterType valueType, int min, int max, int defaultValue,
            String defaultString, String regExp, Integer defaultColor, List allowedValues,
            PageInfo pageInfo, String explanation, String forceValidateWithMessage) {
        // valueType is required: if bit 1 is clear, the serialization library's missing-field
        // exception is raised, naming this descriptor.
        if (1 == (seen & 1)) {
            this.valueType = valueType;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ParameterSerializer.INSTANCE.getDescriptor());

            throw null;
        }

        if ((seen & 2) == 0) {
            this.min = 0;
        } else {
            this.min = min;
        }

        if ((seen & 4) == 0) {
            this.max = 0;
        } else {
            this.max = max;
        }

        if ((seen & 8) == 0) {
            this.defaultValue = 0;
        } else {
            this.defaultValue = defaultValue;
        }

        if ((seen & 16) == 0) {
            this.defaultString = null;
        } else {
            this.defaultString = defaultString;
        }

        if ((seen & 32) == 0) {
            this.regExp = null;
        } else {
            this.regExp = regExp;
        }

        if ((seen & 64) == 0) {
            this.defaultColor = null;
        } else {
            this.defaultColor = defaultColor;
        }

        if ((seen & 128) == 0) {
            this.allowedValues = null;
        } else {
            this.allowedValues = allowedValues;
        }

        if ((seen & 256) == 0) {
            this.pageInfo = null;
        } else {
            this.pageInfo = pageInfo;
        }

        if ((seen & 512) == 0) {
            this.explanation = null;
        } else {
            this.explanation = explanation;
        }

        if ((seen & 1024) == 0) {
            this.forceValidateWithMessage = null;
        } else {
            this.forceValidateWithMessage = forceValidateWithMessage;
        }
    }

    /**
     * valueType is compared by reference, the int fields by value, and each nullable field through
     * Checks.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (! (obj instanceof ParameterDescriptor)) return false;

        ParameterDescriptor other = (ParameterDescriptor) obj;

        if (this.valueType != other.valueType) return false;

        if (this.min != other.min) return false;

        if (this.max != other.max) return false;

        if (this.defaultValue != other.defaultValue) return false;

        if (! Checks.areEqual(this.defaultString, other.defaultString)) return false;

        if (! Checks.areEqual(this.regExp, other.regExp)) return false;

        if (! Checks.areEqual(this.defaultColor, other.defaultColor)) return false;

        if (! Checks.areEqual(this.allowedValues, other.allowedValues)) return false;

        if (! Checks.areEqual(this.pageInfo, other.pageInfo)) return false;

        if (! Checks.areEqual(this.explanation, other.explanation)) return false;

        if (! Checks.areEqual(this.forceValidateWithMessage, other.forceValidateWithMessage)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over every field in declaration order, where a null field adds
        // 0, so it stays consistent with equals. It relies on valueType being non-null, which both
        // constructors enforce.
        int result = this.valueType.hashCode();

        result = result * 31 + this.min;
        result = result * 31 + this.max;
        result = result * 31 + this.defaultValue;
        result = result * 31;

        String defaultString = this.defaultString;

        int hashString = defaultString == null ? 0 : defaultString.hashCode();

        result = (result + hashString) * 31;

        String regExp = this.regExp;

        hashString = regExp == null ? 0 : regExp.hashCode();

        result = (result + hashString) * 31;

        Integer defaultColor = this.defaultColor;

        hashString = defaultColor == null ? 0 : defaultColor.hashCode();

        result = (result + hashString) * 31;

        List allowedValues = this.allowedValues;

        hashString = allowedValues == null ? 0 : allowedValues.hashCode();

        result = (result + hashString) * 31;

        PageInfo pageInfo = this.pageInfo;

        hashString = pageInfo == null ? 0 : pageInfo.hashCode();

        result = (result + hashString) * 31;

        String explanation = this.explanation;

        hashString = explanation == null ? 0 : explanation.hashCode();

        result = (result + hashString) * 31;

        String forceValidateWithMessage = this.forceValidateWithMessage;

        hashString = forceValidateWithMessage != null ? forceValidateWithMessage.hashCode() : 0;

        return result + hashString;
    }

    @Override
    public String toString() {
        // The output starts with Parameter( and uses the short keys def, defString and defColor
        // for the default fields.
        StringBuilder sb = new StringBuilder("Parameter(");

        sb.append("valueType=");
        sb.append(this.valueType);
        sb.append(", ");
        sb.append("min=");
        sb.append(this.min);
        sb.append(", ");
        sb.append("max=");
        sb.append(this.max);
        sb.append(", ");
        sb.append("def=");
        sb.append(this.defaultValue);
        sb.append(", ");
        sb.append("defString=");
        // The helper gets the next values and key separators in output order, continuing the same
        // key=value list.
        BuilderUtil.appendAll(sb, this.defaultString, ", regExp=", this.regExp, ", defColor=");
        sb.append(this.defaultColor);
        sb.append(", ");
        sb.append("allowedValues=");
        sb.append(this.allowedValues);
        sb.append(", ");
        sb.append("pageInfo=");
        sb.append(this.pageInfo);
        sb.append(", ");
        sb.append("explanation=");
        sb.append(this.explanation);
        sb.append(", ");
        sb.append("forceValidateWithMessage=");

        // Ends with the validation message and a closing parenthesis, and returns the built
        // string.
        return BuilderUtil.appendAndBuild(sb, this.forceValidateWithMessage, ")");
    }
}
