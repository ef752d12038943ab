/*
 * Reads and writes primitives through the Unsafe passed to the base class, adding boolean, byte,
 * float and double access on top of the base int and long operations. Boolean and byte access go
 * to UnsafeMemory's big- or little-endian helper, picked by UnsafeMemory.bigEndian on each call.
 * Float and double are carried as their int or long bit patterns. Every method takes the same path
 * whatever the variant value, and supportsDirectAccess reports false in both branches.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccessorBase {
    public final int variant;

    public UnsafeMemoryAccessor2(Unsafe unsafeInt, int i) {
        super(unsafeInt);
        this.variant = i;
    }

    @Override
    public final boolean readBoolean(long j, Object obj) {
        switch (this.variant) {
            case 0:
                return UnsafeMemory.bigEndian ? UnsafeMemory.readBooleanBigEndian(j, obj) : UnsafeMemory.readBooleanLittleEndian(j, obj);
            default:
                return UnsafeMemory.bigEndian ? UnsafeMemory.readBooleanBigEndian(j, obj) : UnsafeMemory.readBooleanLittleEndian(j, obj);
        }
    }

    @Override
    public final double readDouble(long j, Object obj) {
        switch (this.variant) {
            case 0:
                // Reinterprets the long read with the same arguments as a double, the inverse of
                // writeDouble's conversion.
                return Double.longBitsToDouble(readLong(j, obj));
            default:
                return Double.longBitsToDouble(readLong(j, obj));
        }
    }

    @Override
    public final float readFloat(long j, Object obj) {
        // Float reads reuse readInt and reinterpret its 32 bits.
        switch (this.variant) {
            case 0:
                return Float.intBitsToFloat(readInt(j, obj));
            default:
                return Float.intBitsToFloat(readInt(j, obj));
        }
    }

    @Override
    public final void writeBoolean(Object obj, long j, boolean z) {
        switch (this.variant) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    // true is stored as byte 1 and false as byte 0.
                    UnsafeMemory.writeByteBigEndian(obj, j, (byte) (z ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.writeByteLittleEndian(obj, j, (byte) (z ? 1 : 0));
                    return;
                }
            default:
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.writeByteBigEndian(obj, j, (byte) (z ? 1 : 0));
                    return;
                } else {
                    UnsafeMemory.writeByteLittleEndian(obj, j, (byte) (z ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final void writeByte(Object obj, long j, byte b) {
        switch (this.variant) {
            case 0:
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.writeByteBigEndian(obj, j, b);
                    return;
                } else {
                    UnsafeMemory.writeByteLittleEndian(obj, j, b);
                    return;
                }
            default:
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.writeByteBigEndian(obj, j, b);
                    return;
                } else {
                    UnsafeMemory.writeByteLittleEndian(obj, j, b);
                    return;
                }
        }
    }

    @Override
    public final void writeDouble(Object obj, long j, double d) {
        switch (this.variant) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical pattern, so NaN payloads are
                // not kept. writeLong takes the value second, unlike writeInt below, which takes
                // it first.
                writeLong(j, Double.doubleToLongBits(d), obj);
                return;
            default:
                writeLong(j, Double.doubleToLongBits(d), obj);
                return;
        }
    }

    @Override
    public final void writeFloat(Object obj, long j, float f) {
        switch (this.variant) {
            case 0:
                // For example, 1.0f is written as the int 0x3F800000.
                writeInt(Float.floatToIntBits(f), j, obj);
                return;
            default:
                writeInt(Float.floatToIntBits(f), j, obj);
                return;
        }
    }

    @Override
    public final boolean supportsDirectAccess() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
