/*
 * Immutable holder of eleven settings values, with value-based equals, hashCode and toString: four
 * boolean flags, three package or backing lists, two directory paths, a ByteStrings secret and a
 * SettingsProto. Every field is final and set once by the constructor. equals compares all eleven,
 * using Kotlin's null-safe Intrinsics.areEqual for object fields and == for the booleans. hashCode
 * covers ten of them. Because of that, instances can serve as map keys or set members only while
 * the held lists and objects are not mutated elsewhere.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean allowEmptySnapshotToken;
    public final SettingsProto clientFlags;
    public final List enabledBackings;
    public final boolean enableCommitV2Api;
    public final List excludeStaticConfigPackages;
    public final String gmsCoreDirPath;
    public final boolean hasStorageInfoFromGms;
    public final List includeStaticConfigPackages;
    public final String dirPath;
    public final ByteStrings secret;
    public final boolean shouldUseSharedStorage;

    /**
     * The three ImmutableList arguments are stored by reference in fields typed as plain List;
     * nothing is copied or checked for null.
     */
    public SharedStorageInfo(boolean shouldUseSharedStorage, ImmutableList enabledBackings, ByteStrings secret, String dirPath, String gmsCoreDirPath, ImmutableList includeStaticConfigPackages, ImmutableList excludeStaticConfigPackages, boolean hasStorageInfoFromGms, boolean allowEmptySnapshotToken, boolean enableCommitV2Api, SettingsProto clientFlags) {
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableCommitV2Api = enableCommitV2Api;
        this.clientFlags = clientFlags;
    }

    /**
     * Two instances are equal when all eleven fields match. Intrinsics.areEqual treats two nulls
     * as equal and otherwise calls equals on the first value. The chain checks fields in
     * constructor order and stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SharedStorageInfo)) {
            return false;
        }
        SharedStorageInfo sharedStorageInfo = (SharedStorageInfo) obj;
        if (this.shouldUseSharedStorage != sharedStorageInfo.shouldUseSharedStorage || !Intrinsics.areEqual(this.enabledBackings, sharedStorageInfo.enabledBackings) || !Intrinsics.areEqual(this.secret, sharedStorageInfo.secret) || !Intrinsics.areEqual(this.dirPath, sharedStorageInfo.dirPath) || !Intrinsics.areEqual(this.gmsCoreDirPath, sharedStorageInfo.gmsCoreDirPath) || !Intrinsics.areEqual(this.includeStaticConfigPackages, sharedStorageInfo.includeStaticConfigPackages) || !Intrinsics.areEqual(this.excludeStaticConfigPackages, sharedStorageInfo.excludeStaticConfigPackages) || this.hasStorageInfoFromGms != sharedStorageInfo.hasStorageInfoFromGms || this.allowEmptySnapshotToken != sharedStorageInfo.allowEmptySnapshotToken || this.enableCommitV2Api != sharedStorageInfo.enableCommitV2Api || !Intrinsics.areEqual(this.clientFlags, sharedStorageInfo.clientFlags)) {
            return false;
        }
        return true;
    }

    /**
     * clientFlags is left out of the hash but still compared by equals. This keeps the
     * equals/hashCode contract, since equal objects agree on all ten hashed fields; objects
     * differing only in clientFlags simply collide. Objects.hash boxes the booleans and combines
     * element hashes the way Arrays.hashCode does.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.shouldUseSharedStorage), this.enabledBackings, this.secret, this.dirPath, this.gmsCoreDirPath, this.includeStaticConfigPackages, this.excludeStaticConfigPackages, Boolean.valueOf(this.hasStorageInfoFromGms), Boolean.valueOf(this.allowEmptySnapshotToken), Boolean.valueOf(this.enableCommitV2Api));
    }

    /**
     * Prints all eleven fields in constructor order, in the form
     * SharedStorageInfo(shouldUseSharedStorage=..., ..., clientFlags=...).
     */
    @Override
    public final String toString() {
        boolean shouldUseSharedStorage2 = this.shouldUseSharedStorage;
        List enabledBackings2 = this.enabledBackings;
        ByteStrings secret2 = this.secret;
        String dirPath2 = this.dirPath;
        String gmsCoreDirPath2 = this.gmsCoreDirPath;
        List includeStaticConfigPackages2 = this.includeStaticConfigPackages;
        List excludeStaticConfigPackages2 = this.excludeStaticConfigPackages;
        boolean hasStorageInfoFromGms2 = this.hasStorageInfoFromGms;
        boolean allowEmptySnapshotToken2 = this.allowEmptySnapshotToken;
        boolean enableCommitV2Api2 = this.enableCommitV2Api;
        SettingsProto clientFlags2 = this.clientFlags;
        // The capacity is each field's String.valueOf length plus 240, which equals the total
        // length of the fixed labels appended below: 41 for the opening label, 1 for the closing
        // parenthesis and 198 for the ten ", name=" separators. Each field is rendered once here
        // for sizing and again by append; the capacity only presizes the buffer, which still grows
        // if a value renders longer the second time.
        StringBuilder sb = new StringBuilder(String.valueOf(shouldUseSharedStorage2).length() + String.valueOf(enabledBackings2).length() + String.valueOf(secret2).length() + String.valueOf(dirPath2).length() + String.valueOf(gmsCoreDirPath2).length() + String.valueOf(includeStaticConfigPackages2).length() + String.valueOf(excludeStaticConfigPackages2).length() + String.valueOf(hasStorageInfoFromGms2).length() + String.valueOf(allowEmptySnapshotToken2).length() + String.valueOf(enableCommitV2Api2).length() + String.valueOf(clientFlags2).length() + 240);
        sb.append("SharedStorageInfo(shouldUseSharedStorage=");
        sb.append(shouldUseSharedStorage2);
        sb.append(", enabledBackings=");
        sb.append(enabledBackings2);
        sb.append(", secret=");
        sb.append(secret2);
        sb.append(", dirPath=");
        sb.append(dirPath2);
        sb.append(", gmsCoreDirPath=");
        sb.append(gmsCoreDirPath2);
        sb.append(", includeStaticConfigPackages=");
        sb.append(includeStaticConfigPackages2);
        sb.append(", excludeStaticConfigPackages=");
        sb.append(excludeStaticConfigPackages2);
        sb.append(", hasStorageInfoFromGms=");
        sb.append(hasStorageInfoFromGms2);
        sb.append(", allowEmptySnapshotToken=");
        sb.append(allowEmptySnapshotToken2);
        sb.append(", enableCommitV2Api=");
        sb.append(enableCommitV2Api2);
        sb.append(", clientFlags=");
        sb.append(clientFlags2);
        sb.append(")");
        return sb.toString();
    }
}
