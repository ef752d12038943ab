/*
 * Holds the node list as LiveData that observers of the owning screen watch; it has no value until
 * one is set or posted.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The log screen's node list (LogFileTabActivity): flagData holds the nodes (Session2) read with
 * the log, an empty list when the log has none.
 */
public final class SummaryViewModel extends ViewModel {
    public final MutableLiveData flagData = new MutableLiveData();
}
