/*
 * Holds a package's metadata and its ordered ConfigData files, and works out from those files
 * whether the package belongs to a lift or an emergency phone. Equality covers all four fields,
 * the files included.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A configuration package: settings files extracted from a lift or emergency phone, stored on the
 * phone (AppUtils2.loadConfigurationPackages), shared as JSON and applied to a connected device.
 */
public final class ConfigPackage implements Serializable {
    /**
     * Serializer access point, reached the way Kotlin code reaches a companion object.
     */
    public static final ConfigPackageCompanion Companion = new ConfigPackageCompanion();

    /** Format version of the package. */
    public int version = 1;
    /** The user's description, shown as the package name. */
    public String description;
    /**
     * Null when unknown; left as is by the serializer when the input has no date.
     */
    public Date created;
    /** The files, in the order they were read. */
    public List entries = new ArrayList();

    /** The emergency phone's files live on its DIEM node; any other product means a lift. */
    public final PackageTarget getTarget() {
        List files = this.entries;
        // A package with a null or empty file list is Unknown.
        if (files == null || files.isEmpty()) {
            return PackageTarget.Unknown;
        }
        // Example: products null and "DIEM" give Ets at the second entry, while files whose
        // products are all null or other codes give Elevator. Every entry must be a ConfigData or
        // the cast fails.
        for (Object entry : files) {
            if ("DIEM".equals(((ConfigData) entry).product)) {
                return PackageTarget.Ets;
            }
        }
        return PackageTarget.Elevator;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigPackage)) {
            return false;
        }
        ConfigPackage pkg = (ConfigPackage) other;
        return version == pkg.version && java.util.Objects.equals(description, pkg.description)
                && java.util.Objects.equals(created, pkg.created) && java.util.Objects.equals(entries, pkg.entries);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(version, description, created, entries);
    }
}
