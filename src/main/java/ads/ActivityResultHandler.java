/*
 * Routes a completed Play Services task or a boolean result to one of two host screens, picking
 * the behaviour by the kind value fixed at construction. In onComplete, kind 0 treats the host as
 * a CloudActivity: it cancels all WorkManager work, sets result -1 (RESULT_OK) and finishes with
 * ads. Any other kind treats the host as a MainActivity and only cancels all work. In onResult,
 * kind 0 finishes every activity through BaseActivity.finishAll, other kinds finish only the host,
 * and the boolean is never read.
 */
package ads;

import app.callbacks2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import vault.gallery.lock.activity.CloudActivity;
import vault.gallery.lock.activity.MainActivity;

public final class ActivityResultHandler implements ResultCallback, OnCompleteListener {
    /**
     * Selects the branch in both callbacks: 0 picks the first case and every other value picks the
     * default.
     */
    public final int kind;
    public final BaseActivity host;

    public ActivityResultHandler(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        BaseActivity host = this.host;
        switch (kind) {
            case 0:
                // This cast throws ClassCastException if a kind-0 handler was built with a host
                // that is not a CloudActivity; the default branch has the same rule for
                // MainActivity.
                CloudActivity cloudActivity = (CloudActivity) host;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                // Scheduled sync work is cancelled whatever the task's outcome; the task is only checked
                // for null.
                WorkManager.getInstance(cloudActivity.getContext()).cancelAllWork();
                cloudActivity.setResult(-1);
                cloudActivity.finishWithAds();
                return;
            default:
                MainActivity mainActivity = (MainActivity) host;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                WorkManager.getInstance(mainActivity.getContext()).cancelAllWork();
                return;
        }
    }

    @Override
    public final void onResult(boolean result) {
        int kind = this.kind;
        BaseActivity host = this.host;
        switch (kind) {
            case 0:
                BaseActivity.finishAll(host);
                return;
            default:
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.finish();
                return;
        }
    }
}
