/*
 * Reacts to the confirm action of a prompt dialog on the intruder preview screen, branching on
 * kind. Kind 0 dismisses the dialog, deletes the current intruder model's file if present, sets
 * result -1 (Activity.RESULT_OK) and closes the screen through finishWithAds. Every other kind
 * dismisses the dialog and launches an IntruderPreviewJob for the same model on a coroutine scope
 * bound to the main dispatcher.
 */
package app.callbacks2;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.dialog.listener.DialogActionHandler;
import app.dialog.listener.PromptDialog;
import kotlinx.coroutines.CoroutineDispatcher;
import vault.gallery.lock.activity.IntruderPreviewActivity;
import vault.gallery.lock.model.IntruderModel;

public final class ConfirmDialogListener implements DialogActionHandler {
    public final int kind;
    public final PromptDialog dialog;
    public final IntruderPreviewActivity activity;

    public ConfirmDialogListener(PromptDialog dialog, IntruderPreviewActivity activity, int kind) {
        this.kind =kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                // The existence check skips delete for a file that is already gone; the result
                // code is set either way.
                if (this.activity.getIntruderModel().getFile().exists()) {
                    this.activity.getIntruderModel().getFile().delete();
                }
                this.activity.setResult(-1);
                this.activity.finishWithAds();
                return;
            default:
                this.dialog.dismiss();
                IntruderModel model = this.activity.getIntruderModel();

                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IntruderPreviewJob(this.activity, model, null));
                return;
        }
    }

    @Override
    public final void onDismiss() {
    }

}
