/*
 * Models a fleet-lift record that serves two roles: a stored settings file and an entry in the
 * lift's activity log. Every field is nullable and immutable. The six-argument constructor builds
 * the file-only form. toActivityEntry maps the record onto an Activity tab row, and toConfigData
 * maps it onto a static settings item. Value equality, hashing and toString cover all nine fields.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import java.util.Date;
import java.util.Objects;

/**
 * One settings file stored on the server for a fleet lift (an item of the /elevators/<id>/activity
 * answer, ElevatorConfigs): id = the record's id, name = the file's path ("/cibes/param"), type =
 * the address of the node it was read from (null: the node type's only one), value = the file's
 * bytes as hex, extra = the node's product code ("CIC1"), flag = read as a static file.
 * As a row of the lift's Activity tab (toActivityEntry): event = what happened (an ActivityKind
 * name: a settings file added or edited, the app connected, the event log read, the lift added),
 * note = its detail, date = when.
 */
public final class FleetElevatorActivityDto {
    public static final Companion Companion = new Companion();
    public final Integer id;
    public final String name;
    public final Integer type;
    public final String value;
    public final String extra;
    public final Boolean flag;
    public final String event;
    public final String note;
    public final Date date;

    public FleetElevatorActivityDto(Integer id, String name, Integer type, String value, String extra, Boolean flag) {
        // The file-only form leaves event, note and date null.
        this(id, name, type, value, extra, flag, null, null, null);
    }

    public FleetElevatorActivityDto(Integer id, String name, Integer type, String value, String extra, Boolean flag, String event, String note, Date date) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.event = event;
        this.note = note;
        this.date = date;
    }

    /** The record as a row of the Activity tab (MultiTypeAdapter's log rows): "product: path" for a file. */
    public final ActivityEntry toActivityEntry() {
        ActivityEntry entry = new ActivityEntry();
        // valueOf throws IllegalArgumentException for a name that is not an ActivityKind, and
        // NullPointerException when event is null.
        entry.eventType = ActivityKind.valueOf(this.event);
        // The product code becomes the row's name, and the file path becomes its path.
        entry.name = this.extra;
        entry.path = this.name;
        entry.note = this.note;
        entry.timestamp = this.date;
        return entry;
    }

    /** The file as a static settings item of a parameter screen (SettingsFragment's staticRow). */
    public final ConfigData toConfigData() {
        // The address is narrowed to a short, so values outside −32768 to 32767 wrap; for example,
        // 70000 becomes 4464. A null address gives no TagBit.
        return new ConfigData(this.name, this.value, this.type == null ? null : new TagBit((short) this.type.intValue()), this.extra);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FleetElevatorActivityDto)) return false;
        FleetElevatorActivityDto o = (FleetElevatorActivityDto) other;
        // Compares the same nine fields that hashCode hashes.
        return Objects.equals(id, o.id) && Objects.equals(name, o.name) && Objects.equals(type, o.type)
                && Objects.equals(value, o.value) && Objects.equals(extra, o.extra) && Objects.equals(flag, o.flag)
                && Objects.equals(event, o.event) && Objects.equals(note, o.note) && Objects.equals(date, o.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, value, extra, flag, event, note, date);
    }

    @Override
    public String toString() {
        // Prints the serial name followed by all nine fields, nulls included.
        return "FleetElevatorActivityDTO(id=" + id + ", name=" + name + ", type=" + type + ", value=" + value
                + ", extra=" + extra + ", flag=" + flag + ", event=" + event + ", note=" + note + ", date=" + date + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return FleetElevatorActivityDtoSerializer.INSTANCE;
        }
    }
}
