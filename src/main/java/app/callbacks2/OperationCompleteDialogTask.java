/*
 * Runnable that shows an operation-complete dialog after a delay, unless the owning activity has
 * reached the destroyed lifecycle state by then. The mode selects one of three branches. All of
 * them do the same check and show, so every mode behaves alike.
 */
package app.callbacks2;

import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.view.dialog.OperationCompleteDialog;

public final class OperationCompleteDialogTask implements Runnable {
    public final int mode;
    public final ComponentActivity activity;
    public final OperationCompleteDialog dialog;

    public OperationCompleteDialogTask(ComponentActivity activity, OperationCompleteDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        int mode = this.mode;
        Dialog operationCompleteDialog = this.dialog;
        ComponentActivity activity = this.activity;
        switch (mode) {
            case 0:
                boolean z = FolderPrivateListActivity.isRunning;
                // A dialog tied to a destroyed activity has no window to show in. Any other state,
                // including created or stopped, still lets it show. The cast relies on the
                // activity's lifecycle being a LifecycleRegistry.
                if (((LifecycleRegistry) activity.getLifecycle()).getCurrentState() != state) {
                    operationCompleteDialog.show();
                    break;
                }
                break;
            case 1:
                boolean z2 = FolderPrivateListActivity.isRunning;
                if (((LifecycleRegistry) activity.getLifecycle()).getCurrentState() != state) {
                    operationCompleteDialog.show();
                    break;
                }
                break;
            default:
                boolean z3 = FolderPrivateListActivity.isRunning;
                if (((LifecycleRegistry) activity.getLifecycle()).getCurrentState() != state) {
                    operationCompleteDialog.show();
                    break;
                }
                break;
        }
    }
}
