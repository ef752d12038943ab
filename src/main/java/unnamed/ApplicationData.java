/*
 * Immutable value holder for application state: an execution, three lists, a nullable background
 * flag, current process details and an int orientation. It compares, hashes and prints itself
 * field by field. The constructor only stores references. equals, hashCode and toString then all
 * read the seven fields in the same fixed order: execution, customAttributes, internalKeys,
 * background, currentProcessDetails, appProcessDetails, uiOrientation. execution is dereferenced
 * without a null check in equals and hashCode, so it must be non-null; the other reference fields
 * may be null.
 */
package unnamed;

import java.util.List;

public final class ApplicationData extends ApplicationDataBase {
    public final List appProcessDetails;
    public final Boolean background;
    public final List customAttributes;
    public final Execution execution;
    public final ProcessDetails currentProcessDetails;
    public final int uiOrientation;
    public final List internalKeys;

    /**
     * Parameter order differs from field order: list goes to customAttributes, list2 to
     * internalKeys and list3 to appProcessDetails, each stored as the given reference.
     */
    public ApplicationData(Execution execution, List list, List list2, Boolean bool, ProcessDetails processDetails, List list3, int i) {
        this.execution = execution;
        this.customAttributes = list;
        this.internalKeys = list2;
        this.background = bool;
        this.currentProcessDetails = processDetails;
        this.appProcessDetails = list3;
        this.uiOrientation = i;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApplicationDataBase)) {
            return false;
        }
        ApplicationData application = (ApplicationData) obj;
        // Unlike the fields below, execution is compared with no null guard, so a null here throws
        // instead of comparing.
        if (!this.execution.equals(application.execution)) {
            return false;
        }
        // Each nullable field matches only when both sides are null or equals holds; null on one
        // side and a value on the other gives false.
        List list = this.customAttributes;
        if (list == null) {
            if (application.customAttributes != null) {
                return false;
            }
        } else if (!list.equals(application.customAttributes)) {
            return false;
        }
        List list2 = this.internalKeys;
        if (list2 == null) {
            if (application.internalKeys != null) {
                return false;
            }
        } else if (!list2.equals(application.internalKeys)) {
            return false;
        }
        Boolean bool = this.background;
        if (bool == null) {
            if (application.background != null) {
                return false;
            }
        } else if (!bool.equals(application.background)) {
            return false;
        }
        ProcessDetails processDetails = this.currentProcessDetails;
        if (processDetails == null) {
            if (application.currentProcessDetails != null) {
                return false;
            }
        } else if (!processDetails.equals(application.currentProcessDetails)) {
            return false;
        }
        List list3 = this.appProcessDetails;
        if (list3 == null) {
            if (application.appProcessDetails != null) {
                return false;
            }
        } else if (!list3.equals(application.appProcessDetails)) {
            return false;
        }
        return this.uiOrientation == application.uiOrientation;
    }

    public final int hashCode() {
        // Each field is folded in turn: XOR in its hash (0 for null), then multiply by 1000003,
        // letting int overflow wrap. Example: an execution hash of 0 starts at 1000003 * 1000003
        // after wrapping.
        int hashCode = (this.execution.hashCode() ^ 1000003) * 1000003;
        List list = this.customAttributes;
        int hashCode2 = (hashCode ^ (list == null ? 0 : list.hashCode())) * 1000003;
        List list2 = this.internalKeys;
        int hashCode3 = (hashCode2 ^ (list2 == null ? 0 : list2.hashCode())) * 1000003;
        Boolean bool = this.background;
        int hashCode4 = (hashCode3 ^ (bool == null ? 0 : bool.hashCode())) * 1000003;
        ProcessDetails processDetails = this.currentProcessDetails;
        int hashCode5 = (hashCode4 ^ (processDetails == null ? 0 : processDetails.hashCode())) * 1000003;
        List list3 = this.appProcessDetails;
        // uiOrientation is XORed in last with no final multiply, and it uses the same fields as
        // equals, so equal objects hash alike.
        return ((hashCode5 ^ (list3 != null ? list3.hashCode() : 0)) * 1000003) ^ this.uiOrientation;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{execution=");
        sb.append(this.execution);
        sb.append(", customAttributes=");
        sb.append(this.customAttributes);
        sb.append(", internalKeys=");
        sb.append(this.internalKeys);
        sb.append(", background=");
        sb.append(this.background);
        sb.append(", currentProcessDetails=");
        sb.append(this.currentProcessDetails);
        sb.append(", appProcessDetails=");
        sb.append(this.appProcessDetails);
        sb.append(", uiOrientation=");
        // The orientation, the closing "}" and the builder go to BuilderUtil.appendInt, whose
        // String result is returned.
        return BuilderUtil.appendInt(this.uiOrientation, "}", sb);
    }
}
