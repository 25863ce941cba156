/*
 * Starts its video list loader from the constructor and exposes stateData for observers.
 */
package app.filetransfer;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * StartupViewModel - starts its loader as soon as it is created.
 */
public final class StartupViewModel extends ViewModel {
    public final MutableLiveData stateData = new MutableLiveData();

    public StartupViewModel() {
        // viewModelScope ties the load to this instance: it starts once on creation and is
        // cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VideoListLoader(this).load(continuation));
    }
}
