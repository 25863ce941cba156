/*
 * Holds five observable visibility flags for a folder screen, a delete listener and static helpers
 * that delete a folder's file; constructing the view model starts a purchase fetch.
 */
package app.filetransfer;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.billing.BillingHelper;
import callbacks.DeleteCallback;
import app.server.AppContextProvider;
import androidx.lifecycle.ViewModelKt;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.utils.MyApplication;

public final class FolderViewModel extends ViewModel {
    public DeleteCallback listener;

    /**
     * Each flag holds a Boolean only after resetStates has run; until then get returns null.
     */
    public final ObservableField progressVisible = new ObservableField();
    public final ObservableField emptyVisible   = new ObservableField();
    public final ObservableField errorVisible   = new ObservableField();
    public final ObservableField contentVisible = new ObservableField();
    public final ObservableField retryVisible   = new ObservableField();

    public FolderViewModel() {
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        boolean appInForeground = MyApplication.appInForeground;
        // The fetch runs in viewModelScope, so it is cancelled when this view model is cleared.
        billingHelper.fetchPurchases(AppContextProvider.getApplication(), ViewModelKt.getViewModelScope(this));
    }

    public static void deleteFolderFile(FolderModel folderModel) {
        // The existence check keeps delete from being tried on a missing path; File.delete removes
        // a directory only when it is empty.
        if (folderModel.getFile().exists()) {
            folderModel.getFile().delete();
        }
    }

    /** Deletes the folder's directory when it exists (same as deleteFolderFile). */
    public static void deleteFolder(FolderModel folderModel) {
        deleteFolderFile(folderModel);
    }

    /**
     * Puts the screen into its loading state: progress shown, every other flag false.
     */
    public final void resetStates() {
        this.progressVisible.set(Boolean.TRUE);
        Boolean bool = Boolean.FALSE;
        this.emptyVisible.set(bool);
        this.errorVisible.set(bool);
        this.contentVisible.set(bool);
        this.retryVisible.set(bool);
        DeleteCallback callback = this.listener;
        // A listener that is set must be a MainActivity, or the cast throws ClassCastException;
        // with no listener the flags still change.
        if (callback != null) {
            ((MainActivity) callback).showFragment(1);
        }
    }
}
