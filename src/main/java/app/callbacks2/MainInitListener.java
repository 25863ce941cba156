/*
 * Dialog callback that, on init, launches MainDeleteTask for the activity's current file record;
 * dismissing does nothing.
 */
package app.callbacks2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import kotlinx.coroutines.Dispatchers;
import app.util.AbstractMessageStream;
import app.dialog.listener.DialogActionHandler;
import app.toast.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.database.file.Files;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MainInitListener implements DialogActionHandler {
    public final MainActivity activity;

    public MainInitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onInit() {
        MainActivity mainActivity = this.activity;
        Files files = mainActivity.files;
        // Without a record nothing is launched, and the user sees the restart-the-app error
        // instead.
        if (files == null) {
            ToastHelper.showToast(mainActivity, mainActivity.getString(R.string.error_restart_app));
            return;
        }
        // signedIn is refreshed from the last Google account before the task starts, so work that
        // reads it sees the current sign-in state.
        mainActivity.signedIn = GoogleSignIn.getLastSignedInAccount(mainActivity.getContext()) != null;
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        // The task runs in a new scope on the main dispatcher and starts at once; the scope is not
        // kept, so nothing here can cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainDeleteTask(null, mainActivity, files));
    }
}
