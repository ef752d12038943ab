/*
 * Holds an immutable pair of ints with value equality. One constructor checks a presence mask as
 * serialized data arrives; the other takes both values directly.
 */
package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PageInfo {
    public static final PageInfoCompanion Companion = new PageInfoCompanion();
    public final int parameter;
    public final int value;

    public PageInfo(int mask, int parameter, int value) {
        // Bits 0 and 1 of mask mark parameter and value as present, and both must be set. Mask 3
        // passes; mask 1 or 2 goes to the library's missing-field helper.
        if (3 != (mask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, PageInfoSerializer.INSTANCE.getDescriptor());
            // This line is never reached because the helper throws. It ends the path so the fields
            // are not assigned.
            throw null;
        }
        this.parameter = parameter;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageInfo)) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) obj;
        return this.parameter == pageInfo.parameter && this.value == pageInfo.value;
    }

    @Override
    public final int hashCode() {
        // For example, parameter 2 and value 5 hash to 67.
        return (this.parameter * 31) + this.value;
    }

    @Override
    public final String toString() {
        return "PageInfo(parameter=" + this.parameter + ", value=" + this.value + ")";
    }

    public PageInfo(int parameter, int value) {
        this.parameter = parameter;
        this.value = value;
    }
}
