/*
 * Handles clicks in the image viewer: two back actions, a restore prompt and a delete prompt. Each
 * prompt reuses a dialog, relabels it from resource strings, then gets a listener built with an
 * action code, the dialog and the activity before it is shown.
 */
package app.callbacks2;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.PromptDialog;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.ViewImageActivity;

public final class ViewImageClickListener implements View.OnClickListener {
   public final ViewImageActivity activity;

   public final int action; public ViewImageClickListener(ViewImageActivity activity, int action)
          {
              this.activity = activity;

               this.action = action;
           }

 @Override
 public final void onClick(View v) {
     switch (action){
        case 0:{
            ViewImageActivity this$0 = activity;
        int ZERO = ViewImageActivity.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Action 0 goes back through the OnBackPressedDispatcher, while action 1 calls
        // onBackPressed on the activity directly.
        this$0.getOnBackPressedDispatcher().onBackPressed();
            break;
        } case 1:{
          ViewImageActivity this$0 = activity;
         int ZERO = ViewImageActivity.ZERO;
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         this$0.onBackPressed();
            break;
        }case 2: {
            var this$0 = activity;
            int ZERO = ViewImageActivity.ZERO;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // A PromptDialog built in mode 2 is relabelled for restore. After hideLayout, the
            // delete binding's title, button, message and icon are all replaced.
            PromptDialog deleteFailDialog = new PromptDialog(this$0.getContext(), 2);

            deleteFailDialog.hideLayout();

            TextView   btn = ((TextView) deleteFailDialog.getDeleteBinding().tvAction);
               btn.setText(this$0.getResources().getString(R.string.restore));
            TextView   tvTitle = ((TextView) deleteFailDialog.getDeleteBinding().tvTitle);
                tvTitle.setText(this$0.getResources().getString(R.string.restore));
            TextView tvDesc = ((TextView) deleteFailDialog.getDeleteBinding().tvMessage);
               tvDesc.setText(this$0.getResources().getString(R.string.restore_message));
            ImageView  imageView = (ImageView) deleteFailDialog.getDeleteBinding().ivIcon;
               imageView.setImageResource(R.drawable.ic_data_restore);

                // The icon is tinted with th_tintColor, resolved from the current theme with
                // references followed.
                TypedValue typedValue = new TypedValue();

                Resources.Theme theme =  this$0.getTheme();
                theme.resolveAttribute(R.attr.th_tintColor, typedValue, true);
                int btnColor = typedValue.data;
                ((ImageView) deleteFailDialog.getDeleteBinding().ivIcon).setColorFilter(btnColor);

                // DeleteDialogListener with code 3 is stored in the dialog's path field before
                // show, so it is in place when the dialog appears.
                deleteFailDialog.path = new    DeleteDialogListener(deleteFailDialog,this$0,3);
                deleteFailDialog.show();
                break;
            }
        default:
        {
            var this$1 = activity;
            int ZERO = ViewImageActivity.ZERO;
            Intrinsics.checkNotNullParameter(this$1, "this$0");
            // Covers every action other than 0, 1 and 2, reusing a ChoiceDialog in mode 0 with a
            // delete title, button and message.
            ChoiceDialog dialog = new ChoiceDialog(this$1.getContext(), 0);
                ((TextView)dialog.getMainBinding().tvTitle).setText(this$1.getResources().getString(R.string.delete));
                ((TextView)dialog.getMainBinding().tvAction).setText(this$1.getResources().getString(R.string.delete));
                ((TextView)dialog.getMainBinding().tvMessage).setText(this$1.getResources().getString(R.string.delete_message));
                // ConfirmClickListener with code 4, holding the dialog and the activity, is stored
                // in the dialog's preferenceUtils field before show.
                dialog.preferenceUtils = new ConfirmClickListener(4,dialog,this$1);
                dialog.show();
                break;
        }
     }

    }
}
