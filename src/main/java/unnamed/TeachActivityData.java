/*
 * Serializable value holding one int node; equals, hashCode and toString all use that field. The
 * nested companion returns TeachActivityDataSerializer's single instance.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

public final class TeachActivityData {
    public static final TeachActivityDataCompanion Companion = new TeachActivityDataCompanion();
    public int node;

    public static final class TeachActivityDataCompanion {
        public final KSerializer serializer() {
            return TeachActivityDataSerializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TeachActivityData)) return false;

        TeachActivityData that = (TeachActivityData) other;
        return this.node == that.node;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so node 7 hashes to 7.
        int result = Integer.hashCode(this.node);
        return result;
    }

    @Override
    public final String toString() {
        return "TeachActivityData(node=" + this.node + ")";
    }
}
