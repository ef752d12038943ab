/*
 * Holds a rooted flag together with the device's OS release and codename, which are read from
 * Build each time instead of being stored. The constructor fails with a null pointer error if
 * either Build value is null. equals, hashCode and toString combine the Build values with the
 * flag.
 */
package unnamed;

import android.os.Build;

public final class OsData {
    public final boolean rooted;

    public OsData(boolean z) {
        String str = Build.VERSION.RELEASE;
        String str2 = Build.VERSION.CODENAME;
        if (str == null) {
            Errors.throwNullPointer("Null osRelease");
            throw null;
        } else if (str2 != null) {
            this.rooted = z;
        } else {
            Errors.throwNullPointer("Null osCodeName");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OsData) {
            OsData other = (OsData) obj;
            if (Build.VERSION.RELEASE.equals(Build.VERSION.RELEASE) && Build.VERSION.CODENAME.equals(Build.VERSION.CODENAME) && this.rooted == other.rooted) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds in release and codename with the multiplier 1000003, then the flag as
        // 1231 for true or 1237 for false, the values Boolean.hashCode uses.
        return (((((Build.VERSION.RELEASE.hashCode() ^ 1000003) * 1000003) ^ Build.VERSION.CODENAME.hashCode()) * 1000003) ^ (this.rooted ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        return "OsData{osRelease=" + Build.VERSION.RELEASE + ", osCodeName=" + Build.VERSION.CODENAME + ", isRooted=" + this.rooted + "}";
    }
}
