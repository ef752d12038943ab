/*
 * Groups consent keys: STORAGE holds ad and analytics storage, DMA holds ad user data.
 */
package unnamed;

public enum ConsentGroup {
    STORAGE(ConsentKey.AD_STORAGE, ConsentKey.ANALYTICS_STORAGE),
    DMA(ConsentKey.AD_USER_DATA);
    
    public final ConsentKey[] permissions;

    ConsentGroup(final ConsentKey... permissions) {
        this.permissions = permissions;
    }
}
