/*
 * Click handler for a PromptDialog button; every click dismisses the dialog, and the non-zero mode
 * first confirms through the dialog's path field.
 */
package app.dialog.listener;

import android.view.View;

import app.callbacks2.AddNoteHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
   public final int mode;
   public final PromptDialog dialog;

   public DialogButtonListener(PromptDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   // mode 0 only closes the dialog; otherwise the holder's activity is notified first
   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      PromptDialog promptDialog = this.dialog;
      AddNoteHolder holder;
      int defaultType;
      switch(currentMode) {
      case 0:
         defaultType = PromptDialog.DEFAULT_TYPE;
         Intrinsics.checkNotNullParameter(promptDialog, "this$0");
         // Mode 0 never reads path, so it works even when no holder is set.
         promptDialog.dismiss();
         break;
      default:
         defaultType = PromptDialog.DEFAULT_TYPE;
         Intrinsics.checkNotNullParameter(promptDialog, "this$0");
         // path must hold an AddNoteHolder for the cast; when it is null, the click only dismisses
         // and onConfirm is skipped.
         holder = (AddNoteHolder)promptDialog.path;
         if(holder != null) {
            holder.activity.onConfirm();
         }

         promptDialog.dismiss();
      }

   }
}
