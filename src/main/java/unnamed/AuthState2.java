/*
 * Holds one authentication snapshot built from an AuthResponse: whether the user is authorized,
 * admin and region details, an access token, and lists of devices and role entries. The response
 * constructor first runs the no-argument constructor, which supplies the empty device list that it
 * then appends to. hasRole answers permission checks from the stored role entries. equals,
 * hashCode and toString cover all eight instance fields.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class AuthState2 {
    public static final AuthStateCompanion Companion = new AuthStateCompanion();
    /**
     * There are eight slots, one per instance field. Only slots 0, 6 and 7 (the state enum and the
     * two lists) hold lazily built serializers; the others are null. PUBLICATION mode lets
     * concurrent first calls each run a factory, but all callers see the first value published.
     */
    public static final Lazy[] childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ChildSerializerFactory(2)), null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ChildSerializerFactory(3)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ChildSerializerFactory(4))};
    public AuthState state;
    public String userName;
    public String adminName;
    public String regionName;
    public Integer regionId;
    public String accessToken;
    public List devices;
    public List roles;

    /**
     * userName is not read from the response, so it keeps the null set by this().
     */
    public AuthState2(AuthResponse authResponse) {
        this();
        // Only the exact status "authorized" gives AUTH; any other value, including null, gives
        // UN_AUTH.
        this.state = Intrinsics.areEqual(authResponse.status, "authorized") ? AuthState.AUTH : AuthState.UN_AUTH;
        this.adminName = authResponse.adminName;
        this.regionName = authResponse.regionName;
        this.regionId = authResponse.regionId;
        this.accessToken = authResponse.accessToken;
        List<RequestAuthResponseDeviceDto> list = authResponse.devices;
        // A null device list from the response leaves the empty list created by this(); each DTO
        // is wrapped as an AuthDevice.
        if (list != null) {
            for (RequestAuthResponseDeviceDto apiDevice : list) {
                this.devices.add(new AuthDevice(apiDevice));
            }
        }
        // Roles always end up as a fresh list here, empty when the response has none, so null
        // roles only come from the no-argument constructor.
        ArrayList arrayList = new ArrayList();
        List<RequestAuthResponseRoleDto> list2 = authResponse.roles;
        if (list2 != null) {
            for (RequestAuthResponseRoleDto it : list2) {
                arrayList.add(new RoleEntry(it));
            }
        }
        this.roles = arrayList;
    }

    /**
     * Returns false for any state other than AUTH, even if roles are present.
     */
    public final boolean hasRole(Role role) {
        if (this.state != AuthState.AUTH) {
            return false;
        }
        // Roles are compared by enum constant name, so a RoleEntry matches when its names contain,
        // for example, the exact string of role.name().
        String rolename = role.name();
        List<RoleEntry> roles = this.roles;
        if (roles != null) {
            for (RoleEntry it : roles) {
                // The first entry that lists the name ends the search; duplicates across entries
                // make no difference.
                if (it.names.contains(rolename)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthState2)) {
            return false;
        }
        AuthState2 authState2 = (AuthState2) obj;
        return this.state == authState2.state && Intrinsics.areEqual(this.userName, authState2.userName) && Intrinsics.areEqual(this.adminName, authState2.adminName) && Intrinsics.areEqual(this.regionName, authState2.regionName) && Intrinsics.areEqual(this.regionId, authState2.regionId) && Intrinsics.areEqual(this.accessToken, authState2.accessToken) && Intrinsics.areEqual(this.devices, authState2.devices) && Intrinsics.areEqual(this.roles, authState2.roles);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier accumulation; state and devices are hashed without a null check,
        // while the other fields count as 0 when null.
        int hashCode = this.state.hashCode() * 31;
        String str = this.userName;
        int hashCode1 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str1 = this.adminName;
        int m = (hashCode1 + (str1 == null ? 0 : str1.hashCode())) * 31;
        String str2 = this.regionName;
        int hashCode2 = (m + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.regionId;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str3 = this.accessToken;
        int m2 = (((hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31) + this.devices.hashCode()) * 31;
        List<RoleEntry> list = this.roles;
        return m2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        AuthState authState = this.state;
        String str = this.userName;
        String str2 = this.adminName;
        String str3 = this.regionName;
        Integer num = this.regionId;
        String str4 = this.accessToken;
        List<AuthDevice> list = this.devices;
        List<RoleEntry> list2 = this.roles;
        StringBuilder sb = new StringBuilder("AuthState(state=");
        sb.append(authState);
        sb.append(", userName=");
        sb.append(str);
        sb.append(", adminName=");
        BuilderUtil.appendAll(sb, str2, ", regionName=", str3, ", regionId=");
        sb.append(num);
        sb.append(", accessToken=");
        sb.append(str4);
        sb.append(", devices=");
        sb.append(list);
        sb.append(", roles=");
        sb.append(list2);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Default values are UN_AUTH, an empty mutable device list, and null for every other field.
     */
    public AuthState2() {
        AuthState initial = AuthState.UN_AUTH;
        ArrayList emptyDevices = new ArrayList();
        this.state = initial;
        this.userName = null;
        this.adminName = null;
        this.regionName = null;
        this.regionId = null;
        this.accessToken = null;
        this.devices = emptyDevices;
        this.roles = null;
    }

    /**
     * Assigns nothing, so every field keeps its JVM default of null.
     */
    public AuthState2(int i) {
    }
}
