/*
 * Starts the two background jobs behind a folder list: creating a folder and loading the folders
 * of one media type. Each public method launches a coroutine in a fresh main-dispatcher scope and
 * hands this view model to it along with its arguments. The state those jobs can share through the
 * view model is the public callback, the isCreating flag and foldersData.
 */
package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.callbacks.ScanListener;
import app.dialog.listener.CreateFolderDialog;
import kotlin.jvm.functions.Function1;
import app.server.AppContextProvider;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.utils.MyApplication;

/**
 * FolderListViewModel - ViewModel for FolderListFragment
 */
public final class FolderListViewModel extends ViewModel {
    public ScanListener callback;
    public boolean isCreating;
    public final MutableLiveData foldersData = new MutableLiveData();

    /**
     * Create new folder
     */
    public final void createFolder(String folderName, int mediaType, CreateFolderDialog createFolderDialog, Function1 folderCallback) {
        // The dialog is required and checked first, so a null dialog throws before any job starts;
        // folderName and folderCallback are passed on without checks.
        Intrinsics.checkNotNullParameter(createFolderDialog, "createFolderDialog");
        // Runs in a scope that is not tied to this view model.
        boolean appInForeground = MyApplication.appInForeground;
        // The coroutine receives the application object from AppContextProvider, not a context
        // supplied by the caller.
        MyApplication application = AppContextProvider.getApplication();
        CoroutineContext context = Dispatchers.getDefault();
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CreateFolderCoroutine(this, application, createFolderDialog, folderCallback, mediaType, folderName).invoke(continuation));
    }

    /**
     * Load folder list
     */

    public final void loadFolders(int mediaType, Context context) {
        // A new list is made per call and handed to the loader, so two loads never write into the
        // same list.
        ArrayList folderList = new ArrayList();
        CoroutineContext context2 = Dispatchers.getDefault();
         // Like createFolder, the load runs in a scope that clearing this view model does not
         // cancel.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadFoldersProgressCoroutine(this,folderList,mediaType,context).invoke(continuation));
    }
}
