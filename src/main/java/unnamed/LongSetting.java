/*
 * A Setting holding a long. Text is parsed with Long.parseLong, and values are boxed to Long on
 * reads and unboxed on writes. The current value sits in a volatile field, so other threads see
 * the latest write.
 */
package unnamed;

public final class LongSetting extends Setting {
    public final long defaultValue;
    /**
     * Starts at 0, not at defaultValue; only setValue changes it.
     */
    public volatile long cachedValue;

    public LongSetting(String str, SettingStore store, long j) {
        super(str, store);
        this.defaultValue = j;
    }

    @Override
    public final Object getDefaultValue() {
        return Long.valueOf(this.defaultValue);
    }

    @Override
    public final Object parseString(String str) {
        // Non-numeric or out-of-range text throws NumberFormatException.
        return Long.valueOf(Long.parseLong(str));
    }

    @Override
    public final Object coerce(Object obj) {
        // This is only a cast: a non-Long object fails with ClassCastException and is not
        // converted.
        return (Long) obj;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(this.cachedValue);
    }

    @Override
    public final void setValue(Object obj) {
        this.cachedValue = ((Long) obj).longValue();
    }
}
