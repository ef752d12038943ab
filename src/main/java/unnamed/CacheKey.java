/*
 * Immutable value key that pairs a page key with a boolean flag, so two keys match only when both
 * parts are equal and can share a map entry. The page key must be non-null, since equals and
 * hashCode call methods on it.
 */
package unnamed;

public final class CacheKey {
    public final PageKey pageKey;
    public final boolean enabled;

    public CacheKey(PageKey pageKey, boolean enabled) {
        this.pageKey = pageKey;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey other = (CacheKey) obj;
            if (other.pageKey.equals(this.pageKey)) {
                if (other.enabled == this.enabled) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the page hash with the prime 1000003, multiplies, then XORs in the Boolean hash,
        // so keys that differ only in the flag hash differently.
        int pageHash = this.pageKey.hashCode() ^ 1000003;
        int enabledHash = Boolean.valueOf(this.enabled).hashCode();
        return pageHash * 1000003 ^ enabledHash;
    }
}
