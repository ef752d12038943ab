/*
 * Holds a role's name and permission names. It is built from and written back to the server's role
 * record, and its serializer converts through that record, so the JSON shape is the record's.
 * Equality and hashing use both the name and the name list, in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** A role as stored in the auth state: its name and the permission names (AuthState2.hasRole). */
public final class RoleEntry {
    public static final Companion Companion = new Companion();
    public final String name;
    public final List<String> names;

    public RoleEntry(RequestAuthResponseRoleDto dto) {
        this.name = dto.name;
        // A record with no permission list becomes an empty list, so names is never null and
        // equals and hashCode can call it directly.
        this.names = dto.permissions != null ? new ArrayList<String>(dto.permissions) : new ArrayList<String>();
    }

    public final RequestAuthResponseRoleDto toDto() {
        RequestAuthResponseRoleDto dto = new RequestAuthResponseRoleDto();
        dto.name = this.name;
        // The record gets its own copy of the list, so later changes to the record's list do not
        // reach this entry.
        dto.permissions = new ArrayList(this.names);
        return dto;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RoleEntry)) {
            return false;
        }
        RoleEntry entry = (RoleEntry) other;
        // A null name equals only another null name. The name lists must match element by element
        // and in order.
        return (this.name == null ? entry.name == null : this.name.equals(entry.name)) && this.names.equals(entry.names);
    }

    @Override
    public int hashCode() {
        // A null name counts as 0. For example, name "a" (hash 97) with an empty list (hash 1)
        // gives 97 * 31 + 1 = 3008.
        return (this.name == null ? 0 : this.name.hashCode()) * 31 + this.names.hashCode();
    }

    @Override
    public String toString() {
        return "RoleEntry(name=" + this.name + ", names=" + this.names + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** Reads and writes the role in the server record's form. */
    public static final class Serializer implements KSerializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public final SerialDescriptor getDescriptor() {
            // Reuses the record's descriptor, so the role has the same field names and layout as
            // the server record.
            return RequestAuthResponseRoleDto.Serializer.INSTANCE.getDescriptor();
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            // Decodes the server record, then copies it into an entry; a missing permission list
            // ends up empty.
            return new RoleEntry((RequestAuthResponseRoleDto) RequestAuthResponseRoleDto.Serializer.INSTANCE.deserialize(decoder));
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            RequestAuthResponseRoleDto.Serializer.INSTANCE.serialize(encoder, ((RoleEntry) value).toDto());
        }
    }
}
