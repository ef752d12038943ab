/*
 * Presents a byte array as a byte string. Reads, sizes, slices, copies, writes and hashes go
 * straight to the wrapped array. Equality is settled here for array and slice forms and handed
 * back to the other string otherwise. Slices share the array instead of copying it.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ArrayByteString extends ByteStringBase {
    
    /**
     * Held as the constructor received it, with no copy, so changes to the caller's array show
     * through every read, slice and hash.
     */
    public final byte[] bytes;
    
    @Override
    public final byte byteAt(int i) {
        return this.bytes[i];
    }
    
    @Override
    public final int size() {
        return this.bytes.length;
    }
    
    @Override
    public final ByteStringBase substring(int start, int end) {
        byte[] buf = this.bytes;
        // The range from start to end is checked against the array; the slice begins at start.
        int clamped = ByteStrings.checkRange(start, end, buf.length);
        
        // An empty range returns the shared EMPTY string instead of allocating a slice.
        if (clamped == 0) {
            return ByteStrings.EMPTY;
        } else {
            return new ByteStringSlice(buf, start, clamped);
        }
    }
    
    @Override
    public final void copyTo(int length, byte[] dest) {
        // Copies the first length bytes to the start of dest; System.arraycopy throws
        // IndexOutOfBoundsException if length exceeds either array.
        System.arraycopy(this.bytes, 0, dest, 0, length);
    }
    
    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        byte[] data = this.bytes;
        output.write(0, data.length, data);
    }
    
    @Override
    public final boolean equalsRange(ByteStrings other) {
        if (other instanceof ArrayByteString) {
            // Arrays.equals checks length and every byte, so arrays of different sizes are never
            // equal.
            return Arrays.equals(this.bytes, ((ArrayByteString) other).bytes);
        } else if (other instanceof ByteStringSlice) {
            ByteStringSlice slice = (ByteStringSlice)other;
            int otherLen = slice.length;
            int thisLen = this.bytes.length;
            
            // A slice shorter than this array is rejected with IllegalArgumentException instead of
            // being answered false.
            if (thisLen > otherLen) {
                StringBuilder builder = new StringBuilder();
                builder.ensureCapacity(String.valueOf(thisLen).length() + 18 + String.valueOf(thisLen).length());
                builder.append("Length too large: ");
                builder.append(thisLen);
                builder.append(thisLen);
                throw new IllegalArgumentException(builder.toString());
            } else if (thisLen > otherLen) {
                StringBuilder builder2 = new StringBuilder();
                builder2.ensureCapacity(String.valueOf(thisLen).length() + 27 + String.valueOf(otherLen).length());
                builder2.append("Ran off end of other: 0, ");
                builder2.append(thisLen);
                builder2.append(", ");
                builder2.append(otherLen);
                throw new IllegalArgumentException(builder2.toString());
            } else if (other instanceof ArrayByteString) {
                return ByteStrings.rangeEquals(this.bytes, 0, 0, ((ArrayByteString)other).bytes, thisLen);
            } else if (other instanceof ByteStringSlice) {
                ByteStringSlice byteStringSlice = (ByteStringSlice)other;
                byte[] otherBytes = byteStringSlice.bytes;
                // Compares this array from index 0 with the slice's backing array from the slice's
                // offset, over thisLen bytes.
                return ByteStrings.rangeEquals(this.bytes, 0, byteStringSlice.offset, otherBytes, thisLen);
            } else {
                return other.substring(0, thisLen).equals(this.substring(0, thisLen));
            }
        } else {
            // Any other kind of string is asked to compare itself against this one, so its own
            // equalsRange decides.
            return other.equalsRange(this);
        }
    }
    
    @Override
    public final int partialHash(int first, int last) {
        return ByteArrays.hash(first, 0, this.bytes, last);
    }
    
    public ArrayByteString(byte[] data) {
        // getClass() on a null array throws NullPointerException here, before the field is set.
        data.getClass();
        this.bytes = data;
    }
}
