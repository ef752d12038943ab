/*
 * Predicate over ErrorEntry values that returns a Boolean telling whether the entry's code equals
 * the error code of the held ErrorOccurrenceInfo. All three mode branches run the same comparison,
 * so the mode does not change the result. A null entry fails with NullPointerException at
 * getClass, and the info's code is read again on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EqualityPredicate implements Function1 {

    public final int mode;

    public final ErrorOccurrenceInfo info;

    public EqualityPredicate(ErrorOccurrenceInfo errorOccurrenceInfo, int i) {
        this.mode = i;
        this.info = errorOccurrenceInfo;
    }

    @Override
    public final Object invoke(Object value) {
        Object obj = value;
        switch (this.mode) {
            case 0:
                ErrorEntry entry = (ErrorEntry) obj;
                entry.getClass();
                return Boolean.valueOf(entry.code == this.info.getErrorCode());
            case 1:
                ErrorEntry entry2 = (ErrorEntry) obj;
                entry2.getClass();
                return Boolean.valueOf(entry2.code == this.info.getErrorCode());
            default:
                ErrorEntry entry3 = (ErrorEntry) obj;
                entry3.getClass();
                return Boolean.valueOf(entry3.code == this.info.getErrorCode());
        }
    }
}
