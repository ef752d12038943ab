/*
 * Immutable snapshot of device figures: an optional battery level, battery velocity, proximity
 * flag, orientation, and RAM and disk usage. equals compares all six fields, with a null battery
 * level equal only to another null. hashCode mixes the same fields so equal objects hash alike,
 * and toString prints them in a Device{...} form.
 */
package unnamed;

public final class tf extends x20 {
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public tf(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof x20) {
            x20 that = (x20)other;
            Double level = this.batteryLevel;
            boolean levelEqual;
            if (level == null) {
               levelEqual = ((tf)that).batteryLevel == null;
            } else {
               levelEqual = level.equals(((tf)that).batteryLevel);
            }

            if (levelEqual && this.batteryVelocity == ((tf)that).batteryVelocity && this.proximityOn == ((tf)that).proximityOn && this.orientation == ((tf)that).orientation && this.ramUsed == ((tf)that).ramUsed && this.diskUsed == ((tf)that).diskUsed) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        Double level = this.batteryLevel;
        int hash;
        if (level == null) {
            hash = 0;
        } else {
            hash = level.hashCode();
        }

        // Each field is folded in by multiplying the running hash by 1000003 and XOR-ing in the
        // field's hash. For example, a null battery level starts the hash at 0, which becomes
        // 1000003 * 1000003 in int arithmetic, then XOR batteryVelocity.
        hash = (hash ^ 1000003) * 1000003 ^ this.batteryVelocity;
        int proximityHash;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        if (this.proximityOn) {
            proximityHash = 1231;
        } else {
            proximityHash = 1237;
        }

        hash = (hash * 1000003 ^ proximityHash) * 1000003 ^ this.orientation;
        long ram = this.ramUsed;
        // Each long is reduced to an int by XOR of its upper and lower 32 bits, as Long.hashCode
        // does.
        hash = (hash * 1000003 ^ (int)(ram ^ ram >>> 32)) * 1000003;
        long disk = this.diskUsed;
        hash ^= (int)(disk ^ disk >>> 32);
        return hash;
    }

    public String toString() {
        Double level = this.batteryLevel;
        int velocity = this.batteryVelocity;
        boolean proximity = this.proximityOn;
        int currentOrientation = this.orientation;
        long ram = this.ramUsed;
        long disk = this.diskUsed;
        StringBuilder builder = new StringBuilder();
        builder.append("Device{batteryLevel=");
        builder.append(level);
        builder.append(", batteryVelocity=");
        builder.append(velocity);
        builder.append(", proximityOn=");
        builder.append(proximity);
        builder.append(", orientation=");
        builder.append(currentOrientation);
        builder.append(", ramUsed=");
        builder.append(ram);
        builder.append(", diskUsed=");
        builder.append(disk);
        builder.append("}");
        return builder.toString();
    }
}
