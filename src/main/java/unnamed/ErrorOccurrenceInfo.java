/*
 * Counts how often one error item occurred, plus a tally for each sub-error number when the item's
 * mapping is valid. subErrors is allocated only when isValidMapping is true; otherwise it stays
 * null and addSubError does nothing. opErr shifts the reported code by 1000. equals and hashCode
 * cover all four mutable fields, so changing occurrences or subErrors changes equality and hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ErrorOccurrenceInfo implements Serializable {
    public final ErrItem error;
    /**
     * Starts at 1 because constructing the object records the first occurrence.
     */
    public int occurrences;
    public ArrayList subErrors;
    public boolean opErr;

    public ErrorOccurrenceInfo(ErrItem errorType, ErrorDescriptor subError) {
        this.error = errorType;
        this.occurrences = 1;
        this.subErrors = null;
        this.opErr = false;
        if (errorType.isValidMapping()) {
            ArrayList<SubErrorCount> arrayList = new ArrayList<>();
            this.subErrors = arrayList;
            if (subError != null) {
                addSubError(subError);
            }
        }
    }

    public final void addSubError(ErrorDescriptor error) {
        Object match;
        ArrayList<SubErrorCount> arrayList = this.subErrors;
        if (arrayList == null) return;
        Iterator<SubErrorCount> it = arrayList.iterator();
        // Linear search by errNo; match ends as null when no entry shares the number, including
        // when the list is empty.
        do {
            if (!it.hasNext()) {
                match = null;
                break;
            } else {
                match = it.next();
            }
        } while (((SubErrorCount) match).error.errNo != error.errNo);
        SubErrorCount existing = (SubErrorCount) match;
        // A repeated errNo increments the existing tally, and a new errNo appends a new entry, so
        // each number appears at most once.
        if (existing != null) {
            existing.count++;
        } else {
            arrayList.add(new SubErrorCount(error));
        }
    }

    public final int getErrorCode() {
        // Example: errNo 12 with opErr set gives 1012; without it, 12.
        return this.error.errNo + (this.opErr ? 1000 : 0);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorOccurrenceInfo)) return false;
        ErrorOccurrenceInfo errorOccurrenceInfo = (ErrorOccurrenceInfo) other;
        return Intrinsics.areEqual(this.error, errorOccurrenceInfo.error) && this.occurrences == errorOccurrenceInfo.occurrences && Intrinsics.areEqual(this.subErrors, errorOccurrenceInfo.subErrors) && this.opErr == errorOccurrenceInfo.opErr;
    }

    public final int hashCode() {
        int result = ((this.error.hashCode() * 31) + this.occurrences) * 31;
        ArrayList subErrors = this.subErrors;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        return ((result + (subErrors == null ? 0 : subErrors.hashCode())) * 31) + (this.opErr ? 1231 : 1237);
    }

    public final String toString() {
        ErrItem error = this.error;
        int occ = this.occurrences;
        ArrayList arrayList = this.subErrors;
        boolean isOpErr = this.opErr;
        StringBuilder sb = new StringBuilder("ErrorOccuranceInfo(err=");
        sb.append(error);
        sb.append(", occ=");
        sb.append(occ);
        sb.append(", subErrors=");
        sb.append(arrayList);
        sb.append(", isOpErr=");
        sb.append(isOpErr);
        sb.append(")");
        return sb.toString();
    }
}
