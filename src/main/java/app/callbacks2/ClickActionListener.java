/*
 * Starts the troubleshoot screen when the bound view is clicked and kind is 2; activity supplies
 * the intent's context and host launches it.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.TroubleShootActivity;

/**
 * Click handler of the folder list's troubleshoot button: kind 2 opens the troubleshoot screen.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final FolderPrivateListActivity activity;
    public final FolderPrivateListActivity host;

    public ClickActionListener(int kind, FolderPrivateListActivity activity, FolderPrivateListActivity host) {
        this.kind = kind;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Any other kind makes the click do nothing.
        if (this.kind == 2) {
            // The intent names TroubleShootActivity explicitly, with no extras.
            this.host.startActivity(new Intent(this.activity, TroubleShootActivity.class));
        }
    }
}
