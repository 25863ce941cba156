/*
 * Builds a modal dialog from the dialog_moving_progress layout that the user cannot cancel, so
 * callers close it with dismiss.
 */
package app.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;

public final class MovingProgressDialog extends Dialog {
   public MovingProgressDialog(Context context) {
      super(context);
      this.requestWindowFeature(1);
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_moving_progress, null, false);
      // Construction fails with a NullPointerException naming the resource when the inflated
      // layout lacks tvMessage.
      if(ViewFinder.findChild(R.id.tvMessage, view) == null) {
         String resourceName = view.getResources().getResourceName(R.id.tvMessage);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a LinearLayout.
         this.setContentView((LinearLayout)view);
         Window window = this.getWindow();
         Intrinsics.checkNotNull(window);
         window.clearFlags(131080);
         window = this.getWindow();
         Intrinsics.checkNotNull(window);
         window.setBackgroundDrawableResource(R.color.transparent);
         window = this.getWindow();
         Intrinsics.checkNotNull(window);
         window.setLayout(-1, -2);
         window.setGravity(17);
         LayoutParams params = new LayoutParams();
         Window attrsWindow = this.getWindow();
         Intrinsics.checkNotNull(attrsWindow);
         params.copyFrom(attrsWindow.getAttributes());
         // On a display 1080 pixels wide the dialog is 1080 / 1.2 = 900 pixels wide; the value is
         // taken from system display metrics and truncated to int.
         params.width = (int)((double)Resources.getSystem().getDisplayMetrics().widthPixels / 1.2D);
         params.dimAmount = 0.7F;
         params.flags = 2;
         window = this.getWindow();
         Intrinsics.checkNotNull(window);
         window.setAttributes(params);
         // setCancelable(false) blocks both back press and outside taps; the following call states
         // the outside-tap rule explicitly.
         this.setCancelable(false);
         this.setCanceledOnTouchOutside(false);
      }
   }
}
