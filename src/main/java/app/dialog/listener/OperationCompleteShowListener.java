/*
 * Show listener for an OperationCompleteDialog that hands work to a SwitchingRunnable once the
 * dialog appears.
 */
package app.dialog.listener;

import android.content.Context;
import android.content.DialogInterface;

import androidx.cardview.widget.CardView;

import app.callbacks2.SwitchingRunnable;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.view.dialog.OperationCompleteDialog;

public final class OperationCompleteShowListener implements DialogInterface.OnShowListener {
   public final OperationCompleteDialog dialog;
   public final Context context;

   public OperationCompleteShowListener(Context context, OperationCompleteDialog dialog) {
      this.dialog = dialog;
      this.context = context;
   }

   @Override
   public final void onShow(DialogInterface shownDialog) {
      int placeholder = OperationCompleteDialog.placeholder;
      OperationCompleteDialog completeDialog = this.dialog;
      Intrinsics.checkNotNullParameter(completeDialog, "this$0");
      Context dialogContext = this.context;
      // After this check, a SwitchingRunnable built from 7, the context and the dialog is posted
      // to the card container. It therefore runs on the main thread after onShow returns, not
      // inside it.
      Intrinsics.checkNotNullParameter(dialogContext, "$context");
      ((CardView)completeDialog.getBinding().cardContainer).post(new SwitchingRunnable(7, dialogContext, completeDialog));
   }
}
