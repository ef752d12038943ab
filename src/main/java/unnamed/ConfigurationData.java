/*
 * Parcelable configuration record made of an integer id, an array of named ConfigurationFlag
 * sections and an optional string tag array. The constructor builds a name-keyed TreeMap over the
 * sections and sorts the tags. Ordering uses only the id, while equality compares the id, the map
 * and the tags. writeToParcel emits the id, the section array and, if present, the tags as
 * numbered fields inside one enclosing object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ConfigurationData extends SafeParcelableBase implements Comparable {

    public static final Parcelable.Creator<ConfigurationData> CREATOR = new ParcelableCreatorFactory(26);
    public final int id;
    /**
     * Keyed by flag name, so a later flag with the same name replaces an earlier one. The map can
     * therefore hold fewer entries than the sections array, and its values iterate in name order.
     */
    public final TreeMap sectionMap;
    public final ConfigurationFlag[] sections;
    public final String[] tags;

    public ConfigurationData(int i, ConfigurationFlag[] sections, String[] tags) {
        this.id = i;
        this.sections = sections;
        TreeMap<String, ConfigurationFlag> treeMap = new TreeMap<>();
        this.sectionMap = treeMap;
        for (ConfigurationFlag flag : sections) {
            treeMap.put(flag.name, flag);
        }
        this.tags = tags;
        if (tags != null) {
            // Sorts the caller's array in place, not a copy. Sorted tags make the Arrays.equals
            // check in equals independent of input order.
            Arrays.sort(tags);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        int i = ((ConfigurationData) obj).id;
        // Ascending by id: ids 3 and 7 compare as 3 - 7 = -4.
        return this.id - i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares sectionMap rather than the sections array, so two records whose arrays differ
        // only in order or in overwritten duplicate names are equal.
        return obj instanceof ConfigurationData ? this.id == ((ConfigurationData) obj).id && ElevatorConfigKt.equalsNullable(this.sectionMap, ((ConfigurationData) obj).sectionMap) && Arrays.equals(this.tags, ((ConfigurationData) obj).tags) : obj == this;
    }

    @Override
    public final String toString() {
        // Produces, for example, "Configuration(5, (a, b, ), (x, ))"; null tags print as "null"
        // inside the second group.
        StringBuilder sb = new StringBuilder("Configuration(");
        sb.append(this.id);
        sb.append(", (");
        for (ConfigurationFlag flag : (Collection<ConfigurationFlag>) this.sectionMap.values()) {
            sb.append(flag);
            sb.append(", ");
        }
        sb.append("), (");
        String[] strArr = this.tags;
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                sb.append(strArr[i]);
                sb.append(", ");
            }
        } else {
            sb.append("null");
        }
        sb.append("))");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each beginObject's returned position is passed to the matching finishObject. The tags
        // block must close before the outer object does, and it is written only when tags is
        // non-null.
        int objectStart = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.id);
        ParcelWriter.writeTypedArray(parcel, 3, this.sections, i);
        String[] strArr = this.tags;
        if (strArr != null) {
            int tagsStart = ParcelWriter.beginObject(parcel, 4);
            parcel.writeStringArray(strArr);
            ParcelWriter.finishObject(parcel, tagsStart);
        }
        ParcelWriter.finishObject(parcel, objectStart);
    }
}
