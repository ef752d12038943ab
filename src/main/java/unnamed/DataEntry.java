/*
 * Pairs a parameter row with a 16-bit reading stored in a signed short. The range check and
 * toString mask it with 0xffff so it reads as unsigned. Equality uses both fields.
 */
package unnamed;

/** A measured teach value for one parameter row, to be saved into that parameter. */
public final class DataEntry {
    public final ParameterEditConfig setting;
    public final short value;

    public DataEntry(ParameterEditConfig setting, short value) {
        this.setting = setting;
        this.value = value;
    }

    /** True when the value (unsigned) lies within the parameter's min..max. */
    public final boolean isWithinRange() {
        // The mask turns a short of -1 into 65535, so readings above 32767 compare correctly
        // against min and max.
        int unsigned = value & 0xffff;
        return unsigned >= setting.min && unsigned <= setting.max;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataEntry && ((DataEntry) other).setting.equals(setting) && ((DataEntry) other).value == value;
    }

    @Override
    public int hashCode() {
        // The signed short is added as it is. Equal entries still hash alike, because equals
        // compares that same short.
        return setting.hashCode() * 31 + value;
    }

    @Override
    public String toString() {
        return "DataEntry(setting=" + setting.name + ", value=" + (value & 0xffff) + ")";
    }
}
