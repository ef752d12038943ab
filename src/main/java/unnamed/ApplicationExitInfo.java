/*
 * Immutable value holder for one process exit record, with nine fields: the process id and name, a
 * reason code, importance, the pss and rss memory figures, a timestamp, an optional trace file and
 * a list. equals, hashCode and toString are all value-based and cover every field.
 */
package unnamed;

import java.util.List;

public final class ApplicationExitInfo extends ExitInfoBase {
    public final int importance;
    public final List buildIdMappingForArch;
    public final int pid;
    public final long pss;
    public final String traceFile;
    public final String processName;
    public final int reasonCode;
    public final long rss;
    public final long timestamp;

    public ApplicationExitInfo(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List buildIdMappingForArch) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = buildIdMappingForArch;
    }

    /**
     * Two records are equal only when all nine fields match. processName is compared directly,
     * while traceFile and buildIdMappingForArch also count as equal when both are null.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExitInfoBase) {
            ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) ((ExitInfoBase) obj);
            if (this.pid == applicationExitInfo.pid && this.processName.equals(applicationExitInfo.processName) && this.reasonCode == applicationExitInfo.reasonCode && this.importance == applicationExitInfo.importance && this.pss == applicationExitInfo.pss && this.rss == applicationExitInfo.rss && this.timestamp == applicationExitInfo.timestamp) {
                String str = applicationExitInfo.traceFile;
                String str2 = this.traceFile;
                if (str2 == null ? str == null : str2.equals(str)) {
                    List list = applicationExitInfo.buildIdMappingForArch;
                    List list2 = this.buildIdMappingForArch;
                    if (list2 == null ? list == null : list2.equals(list)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Folds the fields in the same order as equals, each step applying XOR and then a multiply by
     * 1000003. For example, pid 1 starts as 1 ^ 1000003 = 1000002. A null traceFile or list
     * contributes 0.
     */
    public final int hashCode() {
        int hash = (((((((this.pid ^ 1000003) * 1000003) ^ this.processName.hashCode()) * 1000003) ^ this.reasonCode) * 1000003) ^ this.importance) * 1000003;
        long pssValue = this.pss;
        long rssValue = this.rss;
        // Each long is reduced to an int by XOR of its high and low 32-bit halves, as
        // Long.hashCode does, so equal pss and rss values give equal hashes.
        int hash2 = (((hash ^ ((int) (pssValue ^ (pssValue >>> 32)))) * 1000003) ^ ((int) (rssValue ^ (rssValue >>> 32)))) * 1000003;
        long timestampValue = this.timestamp;
        int hash3 = ((((hash2 ^ ((int) (timestampValue ^ (timestampValue >>> 32)))) * 1000003) ^ (this.traceFile == null ? 0 : this.traceFile.hashCode())) * 1000003) ^ (this.buildIdMappingForArch != null ? this.buildIdMappingForArch.hashCode() : 0);
        return hash3;
    }

    public final String toString() {
        return "ApplicationExitInfo{pid=" + this.pid + ", processName=" + this.processName + ", reasonCode=" + this.reasonCode + ", importance=" + this.importance + ", pss=" + this.pss + ", rss=" + this.rss + ", timestamp=" + this.timestamp + ", traceFile=" + this.traceFile + ", buildIdMappingForArch=" + this.buildIdMappingForArch + "}";
    }
}
