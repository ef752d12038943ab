/*
 * A serializable case list: a number, an optional label and the texts of its values. JSON goes
 * through CaseEntrySerializer, reached through Companion.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * One case list of an EventLogMapping: the texts of the values an error carries (an ErrItem's
 * value names the list it uses). caseValue is the list's number, label its name, descriptors the
 * text of each value (ErrorDescriptor.errNo = the value). JSON {caseValue, label, descriptors}.
 */
public final class CaseEntry implements Serializable {
    public static final CaseEntryCompanion Companion = new CaseEntryCompanion();

    public int caseValue;
    public String label;
    /**
     * Starts as the shared empty list, so a list missing from the JSON reads as empty, not null.
     */
    public List descriptors = EmptyList.INSTANCE;

    public CaseEntry() {
    }

    /** The list's name as screens show it. */
    public final String getTitle() {
        // Example: no label and caseValue 7 give "7".
        return this.label != null ? this.label : String.valueOf(this.caseValue);
    }
}
