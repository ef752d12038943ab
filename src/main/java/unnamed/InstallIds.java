/*
 * Immutable holder of three install identifiers: the first is required and the other two may be
 * null. equals, hashCode and toString all cover the three fields.
 */
package unnamed;

public final class InstallIds {

    public final String crashlyticsInstallId;

    public final String firebaseInstallationId;

    public final String firebaseAuthenticationToken;

    public InstallIds(
            String crashlyticsInstallId,
            String firebaseInstallationId,
            String firebaseAuthenticationToken) {

        // A null first id is rejected here; equals and hashCode rely on this because they call it
        // without a null check.
        if (crashlyticsInstallId == null) {
            NullChecks.throwNull("Null crashlyticsInstallId");
            throw null;
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallIds) {
            InstallIds that = (InstallIds) o;
            // Each nullable field matches when both sides are null or when the strings are equal.
            return this.crashlyticsInstallId.equals(that.crashlyticsInstallId)
                    && (this.firebaseInstallationId == null
                            ? that.firebaseInstallationId == null
                            : this.firebaseInstallationId.equals(that.firebaseInstallationId))
                    && (this.firebaseAuthenticationToken == null
                            ? that.firebaseAuthenticationToken == null
                            : this.firebaseAuthenticationToken.equals(that.firebaseAuthenticationToken));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts with (first hash XOR 1000003) times 1000003. It then XORs in the second hash,
        // multiplies by 1000003 again, and XORs in the third, using 0 for a null field.
        int h$ = (crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        h$ ^= (firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode());
        h$ *= 1000003;
        h$ ^= (firebaseAuthenticationToken == null ? 0 : firebaseAuthenticationToken.hashCode());
        return h$;
    }

    @Override
    public String toString() {
        return "InstallIds{"
                + "crashlyticsInstallId=" + crashlyticsInstallId + ", "
                + "firebaseInstallationId=" + firebaseInstallationId + ", "
                + "firebaseAuthenticationToken=" + firebaseAuthenticationToken
                + "}";
    }
}
