package unnamed;

import kotlinx.serialization.KSerializer;

import java.util.Objects;

/**
 * One settings file stored on the server for a fleet lift (an item of the /elevators/<id>/activity
 * answer, ElevatorConfigs): id = the record's id, name = the file's path ("/cibes/param"), type =
 * the address of the node it was read from (null: the node type's only one), value = the file's
 * bytes as hex, extra = the node's product code ("CIC1"), flag = read as a static file.
 */
public final class FleetElevatorActivityDto {
    public static final Companion Companion = new Companion();
    public final Integer id;
    public final String name;
    public final Integer type;
    public final String value;
    public final String extra;
    public final Boolean flag;

    public FleetElevatorActivityDto(Integer id, String name, Integer type, String value, String extra, Boolean flag) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
    }

    /** The file as a static settings item of a parameter screen (SettingsFragment's staticRow). */
    public final ConfigData toConfigData() {
        return new ConfigData(this.name, this.value, this.type == null ? null : new TagBit((short) this.type.intValue()), this.extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FleetElevatorActivityDto)) return false;
        FleetElevatorActivityDto o = (FleetElevatorActivityDto) other;
        return Objects.equals(id, o.id) && Objects.equals(name, o.name) && Objects.equals(type, o.type)
                && Objects.equals(value, o.value) && Objects.equals(extra, o.extra) && Objects.equals(flag, o.flag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, value, extra, flag);
    }

    @Override
    public String toString() {
        return "FleetElevatorActivityDTO(id=" + id + ", name=" + name + ", type=" + type + ", value=" + value
                + ", extra=" + extra + ", flag=" + flag + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return FleetElevatorActivityDtoSerializer.INSTANCE;
        }
    }
}
