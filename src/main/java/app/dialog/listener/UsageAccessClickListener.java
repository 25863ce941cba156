/*
 * Handles a PromptDialog's two buttons. Action 0 closes the holder's dialog and opens the system
 * usage-access settings screen from AppLockListActivity; any other action only dismisses.
 */
package app.dialog.listener;

import android.content.Intent;
import android.view.View;

import app.callbacks2.AppLockListHolder;
import app.toast.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.activity.AppLockListActivity;

public final class UsageAccessClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public UsageAccessClickListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog closed here is holder.dialog. When path is null nothing happens and
                // no dialog is closed.
                AppLockListHolder holder = (AppLockListHolder) dialog.path;
                if (holder != null) {
                    AppLockListActivity activity = holder.host;
                    holder.dialog.dismiss();
                    try {
                        // The result returns to the activity under request code 99.
                        activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 99);
                    } catch (Exception e) {
                        // If the settings screen cannot be started, a toast asks the user to
                        // enable the permission by hand.
                        ToastHelper.show(activity, "Please enable 'USAGE_ACCESS' permission from settings");
                    }
                    // Set even when the settings screen failed to open.
                    activity.usageAccessRequested = true;
                }
                return;
            }
            default: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }
}
