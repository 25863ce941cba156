/*
 * Click handler for the intruder preview screen that, depending on the action code given at
 * construction, asks for confirmation to delete or to hide the shown item, or goes back. Both
 * prompts are PromptDialog instances built with argument 2 and relabeled through the dialog's
 * delete binding. Each dialog gets a ConfirmDialogListener whose last argument matches the action
 * code, 0 for delete and 1 for hide.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.listener.PromptDialog;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.IntruderPreviewActivity;

public final class IntruderPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final IntruderPreviewActivity activity;

    public IntruderPreviewClickListener(IntruderPreviewActivity intruderPreviewActivity, int i) {
        this.action = i;
        this.activity = intruderPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                IntruderPreviewActivity intruderPreviewActivity = this.activity;
                int i = IntruderPreviewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(intruderPreviewActivity, "this$0");
                PromptDialog promptDialog = new PromptDialog((Context) intruderPreviewActivity, 2);
                promptDialog.hideLayout();
                ((TextView) promptDialog.getDeleteBinding().title).setText(intruderPreviewActivity.getResources().getString(R.string.delete));
                ((TextView) promptDialog.getDeleteBinding().message).setText(intruderPreviewActivity.getResources().getString(R.string.delete_single_file_message));
                // The listener is stored in the dialog's path field and receives both the dialog
                // and the activity.
                promptDialog.path = new ConfirmDialogListener(promptDialog, intruderPreviewActivity, 0);
                promptDialog.show();
                break;
            case 1:
                IntruderPreviewActivity intruderPreviewActivity2 = this.activity;
                int i2 = IntruderPreviewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(intruderPreviewActivity2, "this$0");
                PromptDialog promptDialog2 = new PromptDialog((Context) intruderPreviewActivity2, 2);
                // The hide prompt reuses the delete layout, so it replaces the icon and the
                // positive button text as well as the title and message; the delete prompt keeps
                // the layout's own icon and button text.
                promptDialog2.hideLayout();
                ((ImageView) promptDialog2.getDeleteBinding().icon).setImageResource(R.drawable.ic_lock);
                ((TextView) promptDialog2.getDeleteBinding().title).setText(intruderPreviewActivity2.getResources().getString(R.string.hide));
                ((TextView) promptDialog2.getDeleteBinding().message).setText(intruderPreviewActivity2.getResources().getString(R.string.hide_single_file_message));
                ((TextView) promptDialog2.getDeleteBinding().positiveButton).setText(intruderPreviewActivity2.getResources().getString(R.string.hide));
                promptDialog2.path = new ConfirmDialogListener(promptDialog2, intruderPreviewActivity2, 1);
                promptDialog2.show();
                break;
            default:
                IntruderPreviewActivity intruderPreviewActivity3 = this.activity;
                int i3 = IntruderPreviewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(intruderPreviewActivity3, "this$0");
                // Any code other than 0 or 1 acts as back navigation.
                intruderPreviewActivity3.onBackPressed();
                break;
        }
    }
}
