/*
 * Holds the timestamp format and the state LiveData for an intruder screen, and starts the load
 * job that fills a fresh list.
 */
package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * IntruderViewModel - ViewModel for IntruderFragment
 *
 * ✅ Loads intruder photos/files from internal storage
 * ✅ Uses SimpleDateFormat for timestamp formatting
 */
public final class IntruderViewModel extends ViewModel {
    public final MutableLiveData stateData = new MutableLiveData();

    /**
     * SimpleDateFormat keeps mutable state, so this one instance must not be used by two threads
     * at once.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    public final void loadIntruders(Context context) {
        ArrayList files = new ArrayList();
        CoroutineContext epmtyContext = Dispatchers.getDefault();
        // The job runs in a new main-dispatcher scope rather than viewModelScope, so clearing the
        // view model does not cancel it; each call gets its own list.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ListRefreshTask(context, files, this).invoke(continuation));
    }
}
