/*
 * Starts a file move job for the given files, destination path and media type, running
 * ImportFinisher.finish inside a coroutine with this view model passed in.
 */
package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ImportListener;
import app.callbacks.SelectionListener;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class FileMoveViewModel extends ViewModel {
    /**
     * Both listeners are public fields with no setters here, so callers assign them directly.
     */
    public SelectionListener progressListener;
    public ImportListener folderListener;

    public final void moveFiles(SharePreferenceUtils sh, ArrayList files, Context context, String destinationPath, int mediaType, boolean isCast) {
        CoroutineContext context2 = Dispatchers.getDefault();
         // The coroutine runs in a fresh scope on the main dispatcher rather than viewModelScope,
         // so clearing this view model does not cancel a move in progress.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ImportFinisher(this, context, isCast, sh, files, destinationPath, mediaType).finish(continuation));
    }
}
