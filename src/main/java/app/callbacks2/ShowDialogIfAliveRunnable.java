/*
 * Deferred action that shows an operation-complete dialog on an AllPrivateListActivity unless that
 * activity's lifecycle is already destroyed. All three id branches run the same null checks, state
 * test and show, so the id does not change what happens. The state is read when run executes, not
 * when the runnable is built.
 */
package app.callbacks2;

import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.view.dialog.OperationCompleteDialog;

public final class ShowDialogIfAliveRunnable implements Runnable {

    /**
     * 0, 1 and the default branch run identical code.
     */
    public final int id;

    public final AllPrivateListActivity allPrivateListActivity;

    /**
     * Shown at most once per run, and only while the activity is not DESTROYED.
     */
    public final OperationCompleteDialog operationCompleteDialog;

    public ShowDialogIfAliveRunnable(AllPrivateListActivity allPrivateListActivity, OperationCompleteDialog operationCompleteDialog, int id) {
        this.id = id;
        this.allPrivateListActivity = allPrivateListActivity;
        this.operationCompleteDialog = operationCompleteDialog;
    }

    @Override
    public final void run() {
        // Read once up front and compared in every branch.
        Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
        int id = this.id;
        Dialog operationCompleteDialog = this.operationCompleteDialog;
        ComponentActivity this$0 = this.allPrivateListActivity;
        switch (id) {
            case 0:
                {
                    int companionId = AllPrivateListActivity.COMPANION_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Both null checks come before the lifecycle is read, so a null dialog throws
                    // even when the activity is destroyed.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationCompleteDialog, "$operationCompleteDialog");
                    // The lifecycle must be a LifecycleRegistry for this cast. The show is skipped
                    // when its current state is DESTROYED, so a dialog is never attached to a
                    // destroyed activity.
                    if (((LifecycleRegistry) this$0.getLifecycle()).getCurrentState() != destroyed) {
                        operationCompleteDialog.show();
                    }
                    return;
                }
            case 1:
                {
                    int companionId = AllPrivateListActivity.COMPANION_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationCompleteDialog, "$operationCompleteDialog");
                    // Same test as id 0: a DESTROYED state skips the show silently and nothing
                    // else happens.
                    if (((LifecycleRegistry) this$0.getLifecycle()).getCurrentState() != destroyed) {
                        operationCompleteDialog.show();
                    }
                    return;
                }
            default:
                {
                    int companionId = AllPrivateListActivity.COMPANION_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operationCompleteDialog, "$operationCompleteDialog");
                    // The default branch matches the others, so an unexpected id still shows the
                    // dialog.
                    if (((LifecycleRegistry) this$0.getLifecycle()).getCurrentState() != destroyed) {
                        operationCompleteDialog.show();
                    }
                    return;
                }
        }
    }
}
