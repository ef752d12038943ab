/*
 * Stateless hash descriptor with a fixed seed of 0: every instance equals every other, hashCode
 * depends only on the class, and toString prints the seed inside the function text.
 */
package unnamed;

import java.io.Serializable;

public final class Murmur3Hash extends ByteReader implements Serializable {

    public static final int SEED;

    static {
        SEED = 0;
        int defaults = HashDefaults.value;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Murmur3Hash;
    }

    @Override
    public final int hashCode() {
        return Murmur3Hash.class.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append("Hashing.murmur3_128(");
        sb.append(0);
        sb.append(")");
        return sb.toString();
    }
}
