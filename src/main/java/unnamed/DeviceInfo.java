/*
 * Holds an immutable snapshot of nine device properties and gives it value semantics. equals
 * compares every field, hashCode mixes the same fields with the multiplier 1000003, and toString
 * prints them in a fixed order. model, manufacturer and modelClass are dereferenced in equals and
 * hashCode, so instances need non-null strings there.
 */
package unnamed;

public final class DeviceInfo extends AbstractDevice {
    public final boolean simulator;
    public final int state;
    public final String model;
    public final String modelClass;
    public final String manufacturer;
    public final int cores;
    public final long ram;
    public final int architecture;
    public final long diskSpace;

    /**
     * Stores the arguments as given, without any checks.
     */
    public DeviceInfo(int architecture, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.architecture = architecture;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AbstractDevice) {
            DeviceInfo other = (DeviceInfo)o;
            // Primitive fields compare with ==, and the three strings compare with equals. The
            // chain stops at the first mismatch.
            return this.architecture == other.architecture && this.model.equals(other.model) && this.cores == other.cores && this.ram == other.ram && this.diskSpace == other.diskSpace && this.simulator == other.simulator && this.state == other.state && this.manufacturer.equals(other.manufacturer) && this.modelClass.equals(other.modelClass);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int architecture = this.architecture;
        int modelHash = this.model.hashCode();
        int cores = this.cores;
        long value = this.ram;
        // Folds the high 32 bits into the low 32, the same mix Long.hashCode uses. For example,
        // ram of 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0.
        int ramHash = (int)(value ^ value >>> 32);
        value = this.diskSpace;
        int diskSpaceHash = (int)(value ^ value >>> 32);
        int simulatorHash;
        if (this.simulator) {
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
            simulatorHash = 1231;
        } else {
            simulatorHash = 1237;
        }

        // Each step multiplies the running value by 1000003 and XORs in the next field, in the
        // same order equals checks them, starting from architecture ^ 1000003. Equal devices
        // therefore hash equally, and field order changes the result.
        return (((((((modelHash ^ (architecture ^ 1000003) * 1000003) * 1000003 ^ cores) * 1000003 ^ ramHash) * 1000003 ^ diskSpaceHash) * 1000003 ^ simulatorHash) * 1000003 ^ this.state) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.modelClass.hashCode();
    }

    @Override
    public final String toString() {
        final int architecture = this.architecture;
        final String model = this.model;
        final int cores = this.cores;
        final long ram = this.ram;
        final long diskSpace = this.diskSpace;
        final boolean simulator = this.simulator;
        final int state = this.state;
        final String manufacturer = this.manufacturer;
        final String modelClass = this.modelClass;
        // Builds text of the form Device{arch=..., model=..., ...}. The last value and the closing
        // brace go to StringBuilderUtil.finish, and its result is returned.
        final StringBuilder sb = new StringBuilder("Device{arch=");
        sb.append(architecture);
        sb.append(", model=");
        sb.append(model);
        sb.append(", cores=");
        sb.append(cores);
        sb.append(", ram=");
        sb.append(ram);
        sb.append(", diskSpace=");
        sb.append(diskSpace);
        sb.append(", simulator=");
        sb.append(simulator);
        sb.append(", state=");
        sb.append(state);
        sb.append(", manufacturer=");
        sb.append(manufacturer);
        sb.append(", modelClass=");
        return StringBuilderUtil.finish(sb, modelClass, "}");
    }
}
