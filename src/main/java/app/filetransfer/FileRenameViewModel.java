/*
 * Starts a rename job for the given files toward newPath by running refreshAfterImportJob in a
 * coroutine, passing this view model, whose two listener fields are set through the setters here.
 */
package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ImportListener;
import app.callbacks.SelectionListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class FileRenameViewModel extends ViewModel {
    public SelectionListener progressListener;
    public ImportListener folderListener;

    public final void setFolderListener(ImportListener folderListener) {
        this.folderListener = folderListener;
    }

    public final void setProgressListener(SelectionListener progressListener) {
        this.progressListener = progressListener;
    }

    public final void renameFile(SharePreferenceUtils sh, ArrayList files, Context context, String newPath, int mediaType, boolean isCast) {
        // Fails fast with an exception when newPath is null, before any coroutine is launched; the
        // other arguments are passed on unchecked.
        Intrinsics.checkNotNullParameter(newPath, "newPath");
         // viewModelScope is cancelled when the view model is cleared, so a rename still running
         // at that point is cancelled with it.
         BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshAfterImportJobKt.refreshAfterImportJob(this, context, isCast, sh, files, newPath, mediaType, continuation));
    }
}
