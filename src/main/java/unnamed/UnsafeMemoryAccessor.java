/*
 * MemoryAccessor that reads and writes primitive values at raw offsets inside objects through
 * sun.misc.Unsafe. Byte and boolean accesses go through UnsafeHelper, which picks its big- or
 * little-endian variant from UnsafeHelper.bigEndian. Floats and doubles are stored as their int
 * and long bit patterns using Unsafe's int and long accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeHelper.bigEndian) {
            UnsafeHelper.putByteBigEndian(target, offset, value);
        } else {
            UnsafeHelper.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        // Getters take the offset before the target, the reverse of the setters' order.
        return UnsafeHelper.bigEndian ? UnsafeHelper.getBooleanBigEndian(offset, target) : UnsafeHelper.getBooleanLittleEndian(offset, target);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeHelper.bigEndian) {
            // Booleans are stored as byte 1 or 0.
            UnsafeHelper.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeHelper.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float getFloat(long offset, Object target) {
        // putFloat uses floatToIntBits, which turns every NaN into one canonical bit pattern; all
        // other values read back exactly.
        return Float.intBitsToFloat(((Unsafe) unsafe).getInt(target, offset));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        int intBits = Float.floatToIntBits(value);
        ((Unsafe) unsafe).putInt(target, offset, intBits);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(((Unsafe) unsafe).getLong(target, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        long doubleToLongBits = Double.doubleToLongBits(value);
        ((Unsafe) unsafe).putLong(target, offset, doubleToLongBits);
    }

    /**
     * The Unsafe instance is held as Object and cast to Unsafe at each use.
     */
    public UnsafeMemoryAccessor(Object unsafe) {
        super(unsafe);
    }
}
