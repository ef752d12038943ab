/*
 * Holds the log screen's state as untyped MutableLiveData fields with no logic of its own. Readers
 * cast what they observe, so a value posted into a field must have the type documented for it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the log screen's main event log (LogFileTabActivity), shared with its tabs: the log's
 * records, the filter in force, the event picked for translation (statusData), the record to
 * jump to (progressData), whether the log tabs are active, and whether the summary shows only
 * filtered errors. tabKey is the hsop of the shown log ("" until a log is applied).
 */
public class EventLogViewModel extends ViewModel {
    public String tabKey = "";
    /** RecordsData of the log. */
    public final MutableLiveData recordsData = new MutableLiveData();
    /** RecordsFilter of the log. */
    public final MutableLiveData filterData = new MutableLiveData();
    /** EventRecord whose text the user wants to translate. */
    public final MutableLiveData statusData = new MutableLiveData();
    /** EventFormatter (sequence number) of the record to show. */
    public final MutableLiveData progressData = new MutableLiveData();
    /**
     * enabledState and summaryFilterEnabled hold no value until something is posted or set.
     */
    public final MutableLiveData enabledState = new MutableLiveData();
    public final MutableLiveData summaryFilterEnabled = new MutableLiveData();

    public EventLogViewModel() {
    }
}
