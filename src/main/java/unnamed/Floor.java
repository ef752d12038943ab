/*
 * Holds a floor's position and node list, with value equality over both.
 */
package unnamed;

import java.util.ArrayList;

public final class Floor {
    public float position;
    public ArrayList nodes;
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Floor)) return false;

        Floor obj = (Floor)other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. hashCode uses
        // floatToIntBits, which keeps it consistent with this check. nodes must not be null here
        // or in hashCode.
        if (Float.compare(this.position, obj.position) != 0) return false;
        if (!this.nodes.equals(obj.nodes)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(this.position);
        result = result * 31 + this.nodes.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Floor(pos=" + this.position + ", nodes=" + this.nodes + ")";
    }
}
