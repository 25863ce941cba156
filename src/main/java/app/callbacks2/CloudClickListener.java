/*
 * Handles clicks on the cloud screen, with the action chosen by id. Id 0 opens an action dialog,
 * but only when a network is available. Ids 1 and 2 start a backup, 3 and 4 start a restore, and
 * any other id closes the screen. Each branch first checks the activity for null and throws
 * NullPointerException if it is missing.
 */
package app.callbacks2;

import app.toast.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.CloudActivity;

public final class CloudClickListener implements View.OnClickListener {

    /**
     * Two ids share each of backup and restore, so two separate views can run the same action.
     */
    public final int id;

    public final CloudActivity cloudActivity;

    public CloudClickListener(CloudActivity cloudActivity, int id) {
        this.id = id;
        this.cloudActivity = cloudActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        CloudActivity cloudActivity = this.cloudActivity;
        switch (id) {
            case 0:
                {
                    int companionId = CloudActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                    // With no connection, a short toast (0 is Toast.LENGTH_SHORT) shows the
                    // no-connection message and no dialog opens.
                    if (!ToastHelper.isNetworkAvailable(cloudActivity)) {
                        Toast.makeText(cloudActivity, cloudActivity.getResources().getString(R.string.no_internet_connection), 0).show();
                    } else {
                        // The listener is assigned before show, so it is already in place when the
                        // dialog appears; 9 is passed to ActionDialog as it is.
                        app.dialog.listener.ActionDialog dialog = new app.dialog.listener.ActionDialog((Context) cloudActivity, 9);
                        dialog.listener = new CloudCallbackHolder(cloudActivity);
                        dialog.show();
                    }
                    return;
                }
            case 1:
                {
                    int companionId = CloudActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                    cloudActivity.onBackupClicked();
                    return;
                }
            case 2:
                {
                    int companionId = CloudActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                    cloudActivity.onBackupClicked();
                    return;
                }
            case 3:
                {
                    int companionId = CloudActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                    cloudActivity.onRestoreClicked();
                    return;
                }
            case 4:
                {
                    int companionId = CloudActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                    cloudActivity.onRestoreClicked();
                    return;
                }
            default:
                {
                    int companionId = CloudActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                    cloudActivity.closeScreen();
                    return;
                }
        }
    }
}
