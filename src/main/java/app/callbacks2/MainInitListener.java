package app.callbacks2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.coroutines.Dispatchers;
import dispatch.MainDispatchers;
import app.util.AbstractMessageStream;
import app.dialog.listener.DialogActionHandler;
import scheduling.DefaultScheduler;
import toasts.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.database.file.Files;

/**
 * Dialog callback that starts MainDeleteTask on the activity's files record. Dismissing the dialog
 * does nothing.
 */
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
        // With no files record there is nothing to act on, so the user is asked to restart the
        // app.
        if (files == null) {
            ToastHelper.showToast(mainActivity, mainActivity.getString(R.string.error_restart_app));
            return;
        }
        // Sign-in state is refreshed before the task is launched.
        mainActivity.signedIn = GoogleSignIn.getLastSignedInAccount(mainActivity.getContext()) != null;
        DefaultScheduler scheduler = Dispatchers.defaultScheduler;
        AbstractMessageStream.launch(com.bumptech.glide.d_2.a(MainDispatchers.instance), null, new MainDeleteTask(null, mainActivity, files), 3);
    }
}
