/*
 * Starts its list-loading coroutine as soon as it is constructed and exposes stateData for
 * observers.
 */
package app.filetransfer;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeViewModel extends ViewModel {
    public final MutableLiveData stateData = new MutableLiveData();

    public HomeViewModel() {
        // Launched in viewModelScope, so the load runs once per instance and is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadListCoroutineKt.LoadListCoroutine(this, continuation));
    }

    /** This view model, for callers that read it like the Lazy holding it (viewModel.value). */
    public final HomeViewModel getValue() {
        return this;
    }


}
