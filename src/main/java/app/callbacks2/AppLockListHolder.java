/*
 * Immutable holder that pairs an app-lock list screen with a prompt dialog so both travel together
 * as one object.
 */
package app.callbacks2;

import app.dialog.listener.PromptDialog;
import vault.gallery.lock.activity.AppLockListActivity;

public final class AppLockListHolder {
    public final PromptDialog dialog;
    public final AppLockListActivity host;

    public AppLockListHolder(AppLockListActivity appLockListActivity, PromptDialog promptDialog) {
        this.dialog = promptDialog;
        this.host = appLockListActivity;
    }
}
