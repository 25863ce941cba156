/*
 * Handles the result of a camera capture started from the lock screen. On success it launches a
 * refresh of the main lock activity on the main dispatcher. It then shows either a one-time prompt
 * dialog, recording in preferences that it was shown, or a short picture-saved toast on later
 * captures.
 */
package app.callbacks2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import base.PrefsHelper;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.MainLockActivity;
import app.dialog.listener.PromptDialog;

public final class CameraResultCallback implements ActivityResultCallback {
    public final MainLockActivity activity;

    public CameraResultCallback(MainLockActivity mainLockActivity) {
        this.activity = mainLockActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int i = MainLockActivity.defaultZero;
        MainLockActivity mainLockActivity = this.activity;
        // -1 is Activity.RESULT_OK, so a cancelled or failed capture does nothing at all.
        if (result.getResultCode() == -1) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainLockRefreshTask(mainLockActivity, null));
            // The flag defaults to true, so the first capture shows the dialog and returns before
            // the toast; once the flag is cleared, every later capture gets the toast.
            if (mainLockActivity.getSharePreferenceUtils().getBoolean("isFirstCameraPic", Boolean.TRUE)) {
                new PromptDialog(mainLockActivity.getContext(), 0).show();
                PrefsHelper.putBoolean(mainLockActivity.getSharePreferenceUtils().prefs, "isFirstCameraPic", false);
                return;
            }
            Toast.makeText(mainLockActivity.getApplicationContext(), R.string.picture_saved, 0).show();
        }
    }
}
