/*
 * ViewModel exposing one MutableLiveData, which starts with no value and lives as long as the
 * ViewModel, across configuration changes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateHolderBase extends ViewModel {
    public final MutableLiveData state = new MutableLiveData();
}
