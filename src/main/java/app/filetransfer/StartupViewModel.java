package app.filetransfer;

import androidx.lifecycle.ViewModel;

import app.util.AbstractMessageStream;
import lifecycle.ViewFinder;

/**
 * StartupViewModel - starts its loader as soon as it is created.
 */
public final class StartupViewModel extends ViewModel {
    public final androidx.lifecycle.g0_2 stateData = new androidx.lifecycle.g0_2();

    /**
     * Loading starts in the constructor, so each new instance runs the loader once.
     */
    public StartupViewModel() {
        AbstractMessageStream.launchCoroutine(ViewFinder.viewModelScope(this), null, new VideoListLoader(this, null), 3);
    }
}
