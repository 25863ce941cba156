package app.filetransfer;

import androidx.lifecycle.ViewModel;

import app.util.AbstractMessageStream;
import lifecycle.ViewFinder;

public final class HomeViewModel extends ViewModel {
    public final androidx.lifecycle.g0_2 stateData = new androidx.lifecycle.g0_2();

    /**
     * Loading starts in the constructor, once per instance, in this view model's scope.
     */
    public HomeViewModel() {
        AbstractMessageStream.launchCoroutine(ViewFinder.viewModelScope(this), null, new LoadListCoroutine(this, null), 3);
    }


}
