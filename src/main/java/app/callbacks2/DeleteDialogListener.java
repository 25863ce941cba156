package app.callbacks2;

import java.util.ArrayList;

import app.dialog.listener.DialogActionHandler;
import app.dialog.listener.PromptDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import vault.gallery.lock.activity.RecycleBinActivity;

/**
 * Restore prompt of the recycle bin: confirming closes the prompt and restores the selected
 * entries. kind is the merged-listener index of the callers and selects nothing here.
 */
public final class DeleteDialogListener implements DialogActionHandler {
    public final PromptDialog dialog;
    public final RecycleBinActivity activity;
    public final int kind;

    public DeleteDialogListener(PromptDialog dialog, RecycleBinActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        this.dialog.dismiss();
        ArrayList selected = new ArrayList(this.activity.getRecycleBinAdapter().selectedItems);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecycleBinRestoreTask(selected, this.activity, null));
    }

    @Override
    public final void onDismiss() {
    }
}
