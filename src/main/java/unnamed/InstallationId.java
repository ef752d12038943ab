/*
 * Value pair of an fid and an auth token, either of which may be null, with field-by-field
 * equality and hashing.
 */
package unnamed;

public final class InstallationId {
    public final String fid;
    public final String authToken;

    public InstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstallationId)) {
            return false;
        }
        InstallationId id = (InstallationId) other;
        // Both fields must match through Checks.areEqual; the instanceof check rejects null and
        // other types.
        if (!Checks.areEqual(this.fid, id.fid)) {
            return false;
        }
        if (!Checks.areEqual(this.authToken, id.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String fid = this.fid;
        // Nulls hash as 0, so fid "a" with a null token gives 97 * 31 = 3007.
        int result = (fid == null ? 0 : fid.hashCode()) * 31;
        String authToken = this.authToken;
        return result + (authToken != null ? authToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")";
    }
}
