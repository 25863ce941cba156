package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ImportListener;
import app.callbacks.SelectionListener;
import app.util.AbstractMessageStream;
import kotlin.jvm.internal.Intrinsics;
import lifecycle.ViewFinder;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class FileRenameViewModel extends ViewModel {
    public SelectionListener progressListener;
    public ImportListener folderListener;

    /**
     * Unlike moveFiles, this job runs in this view model's own scope. It gets the same listener
     * fields through the view model reference.
     */
    public final void renameFile(SharePreferenceUtils sh, ArrayList files, Context context, String newPath, int mediaType, boolean isCast) {
        Intrinsics.checkNotNullParameter(newPath, "newPath");
         AbstractMessageStream.launchCoroutine(ViewFinder.viewModelScope(this),
                null, new RefreshAfterImportJob(this, context, isCast, sh, files, newPath, mediaType, null), 3);
    }
}
