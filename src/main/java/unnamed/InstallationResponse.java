/*
 * Immutable value object bundling an installation reply: a uri, a fid, a refresh token, an auth
 * token result and an int response code. equals and hashCode cover the same five fields in the
 * same order. Each handles null for every reference field and treats a response code of 0 as
 * unset, so equal instances also hash alike and can serve as map keys. toString renders the code
 * as OK for 1, BAD_CONFIG for 2 and null for anything else.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthTokenResult authToken;
    /**
     * Non-zero codes are compared and hashed through MiscUtils helpers rather than by plain int
     * equality.
     */
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthTokenResult authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals;

        if (o == this) {
            return true;
        } else if (o instanceof InstallationResponse) {
            InstallationResponse that = (InstallationResponse) o;
            String thatUri = that.uri;
            // Each reference field follows the same pattern: null matches only null, otherwise the
            // field's own equals decides, and the first mismatch returns false.
            if(uri == null) {
                equals = thatUri == null;
            } else {
                equals = uri.equals(thatUri);
            }
            if(!equals) {
                return false;
            }
            String thatFid = that.fid;
            if(fid == null) {
                equals = thatFid == null;
            } else {
                equals = fid.equals(thatFid);
            }

            if(!equals) {
                return false;
            }

            String thatRefreshToken = that.refreshToken;

            if(refreshToken == null) {
                equals = thatRefreshToken == null;
            } else {
                equals = refreshToken.equals(thatRefreshToken);
            }
            if(!equals) {
                return false;
            }

            AuthTokenResult thatAuthToken = that.authToken;

            if(authToken == null) {
                equals = thatAuthToken == null;
            } else {
                equals =  authToken.equals(thatAuthToken);
            }
            if(!equals) {
                return false;
            }

            int thatResponseCode = that.responseCode;
            // A zero code only equals zero; for any other code the answer comes from
            // MiscUtils.sameOrdinal.
            if(responseCode == 0) {
                equals = thatResponseCode ==0;
            } else {
                equals = MiscUtils.sameOrdinal(responseCode, thatResponseCode);
            }

            if(!equals) {
                return false;
            }

            return true;

        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts at 1 * 1000003, then for each field XORs its hash (0 for null) and multiplies by
        // 1000003; the code hash is XORed last without a multiply. With every reference null and
        // code 0 the result is 1000003 to the fifth power, wrapped to 32 bits.
        int h1 = 1000003;
        int h = 1;
        h *= h1;
        String value = this.uri;
        int hash = (h ^ (value == null ? 0 : value.hashCode())) * h1;
        value = this.fid;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * h1;
        value = this.refreshToken;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * h1;
        AuthTokenResult token = this.authToken;
        hash = (hash ^ (token == null ? 0 : token.hashCode())) * h1;
        int codeHash;
        if(this.responseCode == 0) {
            codeHash = 0;
        } else {
            codeHash = MiscUtils.ordinalHash(this.responseCode);
        }

        return hash ^ codeHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("InstallationResponse{uri=")).append(this.uri).append(", fid=").append(this.fid).append(", refreshToken=").append(this.refreshToken).append(", authToken=").append(this.authToken).append(", responseCode=");
        // Any code other than 1 or 2, including 0, prints as the text null.
        String code = this.responseCode == 1 ? "OK" : (this.responseCode == 2 ? "BAD_CONFIG" : "null");
        return builder.append(code).append("}").toString();
    }
}
