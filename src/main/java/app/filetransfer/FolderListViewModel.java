package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ScanListener;
import app.coroutines.Dispatchers;
import app.dialog.listener.CreateFolderDialog;
import app.folders.FolderCallback;
import app.server.AppContextProvider;
import app.util.AbstractMessageStream;
import kotlin.jvm.internal.Intrinsics;
import dispatch.MainDispatchers;
import scheduler.CoroutineContext;
import vault.gallery.lock.utils.MyApplication;

/**
 * FolderListViewModel - ViewModel for FolderListFragment
 */
public final class FolderListViewModel extends ViewModel {
    public ScanListener callback;
    /**
     * Public flag shared with the folder creation job.
     */
    public boolean isCreating;
    public final androidx.lifecycle.g0_2 foldersData = new androidx.lifecycle.g0_2();

    /**
     * Create new folder
     */
    public final void createFolder(String folderName, int mediaType, CreateFolderDialog createFolderDialog, FolderCallback folderCallback) {
        Intrinsics.checkNotNullParameter(createFolderDialog, "createFolderDialog");
        // Runs in a scope that is not tied to this view model.
        boolean appInForeground = MyApplication.appInForeground;
        // The job gets the application context rather than a caller's context, since it is not
        // bound to this view model.
        MyApplication application = AppContextProvider.getApplication();
        CoroutineContext context = Dispatchers.Default;
         // This view model, the dialog and the callback are all handed to the job, which receives
         // the folder name and media type unchanged.
         AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.Main),
                null, new CreateFolderCoroutine(this, application, createFolderDialog, folderCallback, mediaType, folderName, null), 3);
    }

    /**
     * Load folder list
     */

    public final void loadFolders(int mediaType, Context context) {
        ArrayList folderList = new ArrayList();
        CoroutineContext context2 = Dispatchers.Default;
         AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.Main), null, new LoadFoldersProgressCoroutine(this,folderList,mediaType,context, null), 3);
    }
}
