/*
 * Immutable value holding an installation token with its expiration and creation timestamps;
 * equality, hashing and the text form all use all three fields.
 */
package unnamed;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResult(String token, long tokenExpiration, long tokenCreation) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpiration;
        this.tokenCreationTimestamp = tokenCreation;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean res = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationTokenResult)) {
            return false;
        }
        InstallationTokenResult other = (InstallationTokenResult) obj;
        // The token is compared with equals and the timestamps by value, so the token must not be
        // null here or in hashCode.
        if (!this.token.equals(other.token) || this.tokenExpirationTimestamp != other.tokenExpirationTimestamp || this.tokenCreationTimestamp != other.tokenCreationTimestamp) {
            res = false;
        }
        return res;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR and then multiplied by 1000003; each long is reduced to
        // an int by XORing its high and low 32 bits, so both halves affect the hash.
        int hash = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        return ((hash ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) (creation ^ (creation >>> 32)));
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", tokenCreationTimestamp=" + this.tokenCreationTimestamp + "}";
    }
}
