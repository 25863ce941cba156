package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ImportListener;
import app.callbacks.SelectionListener;
import app.coroutines.Dispatchers;
import app.util.AbstractMessageStream;
import dispatch.MainDispatchers;
import scheduler.CoroutineContext;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class FileMoveViewModel extends ViewModel {
    public SelectionListener progressListener;
    public ImportListener folderListener;

    /**
     * The job receives this view model itself, so it sees progressListener and folderListener as
     * they are set when it runs, not when it was launched.
     */
    public final void moveFiles(SharePreferenceUtils sh, ArrayList files, Context context, String destinationPath, int mediaType, boolean isCast) {
        CoroutineContext context2 = Dispatchers.Default;
         AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.Main), null, new ImportFinisher(this, context, isCast, sh, files, destinationPath, mediaType, null), 3);
    }
}
