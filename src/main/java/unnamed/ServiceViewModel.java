/*
 * ViewModel that holds one MutableLiveData, store, with no type argument and no initial value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

public final class ServiceViewModel extends ViewModel {
    public final MutableLiveData store = new MutableLiveData();
}
