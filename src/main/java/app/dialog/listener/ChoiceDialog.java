/*
 * Builds one of three dialog layouts from the mode passed to the constructor, which runs
 * setupDialog straight away. Mode 0 shows a confirmation layout with cancel and confirm buttons
 * and starts a countdown timer. Mode 1 shows a picker listing nine interval labels with their
 * values, and any other mode shows the same picker with the counts 1 to 9. The untyped fields
 * binding, helper and preferenceUtils hold different types depending on mode, and the typed
 * getters cast them back, so each getter works only in the modes that filled its field. In mode 0,
 * dismissing the dialog also cancels the timer.
 */
package app.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.widget.DeleteDialogBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.IntruderLogAdapter;
import app.workdb.LayoutBinding;
import app.workdb.PathUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import vault.gallery.lock.R;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class ChoiceDialog extends Dialog {
   /**
    * Holds a DeleteDialogBinding in mode 0 and a LayoutBinding in every other mode; it is null
    * only until setupDialog assigns it during construction.
    */
   public Object binding;
   /**
    * Holds the DeleteCountdownTimer in mode 0 and the IntruderLogAdapter in other modes; code
    * reading it casts according to mode, so a cast made under the wrong mode fails.
    */
   public Object helper;
   /**
    * Fixed at construction; it chooses the layout built in setupDialog, which getter casts are
    * valid and how setOnDismissListener wraps its listener.
    */
   public final int mode;
   /**
    * Assigned only in modes other than 0, so it stays null in mode 0.
    */
   public Object preferenceUtils;

   public ChoiceDialog(Context context, int mode) {
      super(context);
      this.mode = mode;
      // Setup runs in the constructor, so binding and helper are in place before callers can reach
      // the getters, and in mode 0 the timer starts before the dialog is ever shown.
      this.setupDialog(context);
   }

   /**
    * Valid only in mode 0, because other modes store a LayoutBinding in binding and this cast
    * rejects it with a ClassCastException; a null field raises the uninitialized-property
    * exception named binding.
    */
   public final DeleteDialogBinding getMainBinding() {
      DeleteDialogBinding result = (DeleteDialogBinding)this.binding;
      if(result != null) {
         return result;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * Casts binding to the picker layout used by every mode other than 0; in mode 0 the field holds
    * a DeleteDialogBinding, so the cast throws.
    */
   public final LayoutBinding getPickerBinding() {
      switch(this.mode) {
      case 1:
         LayoutBinding result = (LayoutBinding)this.binding;
         if(result != null) {
            return result;
         }

         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      default:
         result = (LayoutBinding)this.binding;
         if(result != null) {
            return result;
         }

         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   /**
    * Returns the helper made in setupDialog for modes other than 0; in mode 0 the field is never
    * set, so this throws the uninitialized-property exception named sharePreferenceUtils.
    */
   public final SharePreferenceUtils getPreferenceUtils() {
      switch(this.mode) {
      case 1:
         SharePreferenceUtils result = (SharePreferenceUtils)this.preferenceUtils;
         if(result != null) {
            return result;
         }

         Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
         throw null;
      default:
         result = (SharePreferenceUtils)this.preferenceUtils;
         if(result != null) {
            return result;
         }

         Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
         throw null;
      }
   }

   // mode 0: confirmation with a countdown, 1: slideshow interval list, otherwise: wrong attempts count list
   public final void setupDialog(Context context) {
      int currentMode = this.mode;
      ArrayList attemptCounts;
      LayoutBinding pickerBinding;
      if(currentMode != 0) {
         if(currentMode == 1) {
            // The window feature must be requested before setContentView, because Android throws
            // if a feature is requested after content is added.
            this.requestWindowFeature(1);
            pickerBinding = LayoutBinding.inflate(LayoutInflater.from(context));
            switch(currentMode) {
            case 1:
               this.binding = pickerBinding;
               break;
            default:
               this.binding = pickerBinding;
            }

            // getPickerBinding reads the field assigned just above, so binding must be set before
            // this call.
            this.setContentView(this.getPickerBinding().getRoot());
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
            // The width comes from the whole display, not the context: on a screen 1080 pixels
            // wide, 1080 / 1.2 = 900, truncated to int by the cast.
            params.width = (int)((double)Resources.getSystem().getDisplayMetrics().widthPixels / 1.2D);
            params.dimAmount = 0.7F;
            params.flags = 2;
            Window targetWindow = this.getWindow();
            Intrinsics.checkNotNull(targetWindow);
            // params copies the attributes after setLayout, so applying it keeps the gravity but
            // replaces the width given to setLayout with the computed one, and sets the dim amount
            // and flags.
            targetWindow.setAttributes(params);
            ((TextView)this.getPickerBinding().tvTitle).setText(context.getResources().getString(R.string.slideshow_interval));
            SharePreferenceUtils preferences = new SharePreferenceUtils(context);
            switch(currentMode) {
            case 1:
               this.preferenceUtils = preferences;
               break;
            default:
               this.preferenceUtils = preferences;
            }

            this.helper = new IntruderLogAdapter(2);
            String oneSec = PathUtils.getString(context, R.string.one_sec, "context.resources.getString(R.string.one_sec)");
            String twoSec = PathUtils.getString(context, R.string.two_sec, "context.resources.getString(R.string.two_sec)");
            String fourSec = PathUtils.getString(context, R.string.four_sec, "context.resources.getString(R.string.four_sec)");
            String eightSec = PathUtils.getString(context, R.string.eight_sec, "context.resources.getString(R.string.eight_sec)");
            String twentySec = PathUtils.getString(context, R.string.twenty_sec, "context.resources.getString(R.string.twenty_sec)");
            String fortySec = PathUtils.getString(context, R.string.fourty_sec, "context.resources.getString(R.string.fourty_sec)");
            String oneMin = PathUtils.getString(context, R.string.one_min, "context.resources.getString(R.string.one_min)");
            String fiveMins = PathUtils.getString(context, R.string.five_mins, "context.resources.getString(R.string.five_mins)");
            String tenMins = PathUtils.getString(context, R.string.ten_mins, "context.resources.getString(R.string.ten_mins)");
            // Each value pairs by index with the label in items, so index 0 is 1 with the
            // one-second label, index 6 is 60 with the one-minute label and index 8 is 600 with
            // the ten-minute label. Both lists must keep the same order and a length of nine.
            int[] intervals = new int[]{1, 2, 4, 8, 20, 40, 60, 300, 600};
            ArrayList items = new ArrayList();
            CollectionsKt.addAll(items, new String[]{oneSec, twoSec, fourSec, eightSec, twentySec, fortySec, oneMin, fiveMins, tenMins});
            IntruderLogAdapter listAdapter = (IntruderLogAdapter)this.helper;
            if(listAdapter != null) {
               // The rows are set before the RecyclerView gets the adapter, so its first layout
               // already holds all nine labels.
               listAdapter.setDataList(items);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
               throw null;
            }

            listAdapter = (IntruderLogAdapter)this.helper;
            if(listAdapter != null) {
               // The shared state gets the dialog and both parallel lists. The layout manager is
               // set before the adapter is attached, because a RecyclerView draws no rows without
               // one.
               listAdapter.sharedState = new DialogState(this, intervals, items);
               ((RecyclerView)this.getPickerBinding().rvItems).setLayoutManager(new LinearLayoutManager(context));
               RecyclerView recyclerView = (RecyclerView)this.getPickerBinding().rvItems;
               listAdapter = (IntruderLogAdapter)this.helper;
               if(listAdapter != null) {
                  recyclerView.setAdapter(listAdapter);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
               throw null;
            }
         } else {
            // Used for every mode other than 0 and 1; the window setup matches mode 1, but the
            // title text is left as the layout defines it.
            this.requestWindowFeature(1);
            pickerBinding = LayoutBinding.inflate(LayoutInflater.from(context));
            switch(currentMode) {
            case 1:
               this.binding = pickerBinding;
               break;
            default:
               this.binding = pickerBinding;
               break;
            }

            this.setContentView(this.getPickerBinding().getRoot());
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
            params.width = (int)((double)Resources.getSystem().getDisplayMetrics().widthPixels / 1.2D);
            params.dimAmount = 0.7F;
            params.flags = 2;
            attrsWindow = this.getWindow();
            Intrinsics.checkNotNull(attrsWindow);
            attrsWindow.setAttributes(params);
            // Stored here too, so getPreferenceUtils works in this mode as it does in mode 1.
            SharePreferenceUtils preferences = new SharePreferenceUtils(context);
            switch(currentMode) {
            case 1:
               this.preferenceUtils = preferences;
               break;
            default:
               this.preferenceUtils = preferences;
               break;
            }

            this.helper = new IntruderLogAdapter(3);
            // Unlike mode 1, the rows are boxed Integer counts 1 to 9 rather than String labels,
            // and no separate value list exists.
            attemptCounts = new ArrayList();
            attemptCounts.add(1);
            attemptCounts.add(2);
            attemptCounts.add(3);
            attemptCounts.add(4);
            attemptCounts.add(5);
            attemptCounts.add(6);
            attemptCounts.add(7);
            attemptCounts.add(8);
            attemptCounts.add(9);
            IntruderLogAdapter listAdapter = (IntruderLogAdapter)this.helper;
            if(listAdapter != null) {
               listAdapter.setDataList(attemptCounts);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
               throw null;
            }

            listAdapter = (IntruderLogAdapter)this.helper;
            if(listAdapter != null) {
               // Only the dialog goes into the shared state here; the row items themselves are the
               // counts.
               listAdapter.sharedState = new DialogHolder(this);
               ((RecyclerView)this.getPickerBinding().rvItems).setLayoutManager(new LinearLayoutManager(context));
               RecyclerView recyclerView = (RecyclerView)this.getPickerBinding().rvItems;
               listAdapter = (IntruderLogAdapter)this.helper;
               if(listAdapter != null) {
                  recyclerView.setAdapter(listAdapter);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
               throw null;
            }
         }
      } else {
         this.requestWindowFeature(1);
         // Mode 0 assigns binding directly, and getMainBinding casts it back for setContentView.
         this.binding = DeleteDialogBinding.inflate(LayoutInflater.from(context));
         this.setContentView(this.getMainBinding().getRoot());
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
         params.width = (int)((double)Resources.getSystem().getDisplayMetrics().widthPixels / 1.2D);
         // A darker dim, 0.9, than the 0.7 used by the picker modes.
         params.dimAmount = 0.9F;
         params.flags = 2;
         Window targetWindow = this.getWindow();
         Intrinsics.checkNotNull(targetWindow);
         targetWindow.setAttributes(params);
         // Outside taps do not dismiss this dialog, though back press still can, since
         // setCancelable is left unchanged. The cancel and confirm buttons get
         // DeleteDialogClickListener with 0 and 1, and confirm starts disabled; nothing in this
         // class enables it again.
         this.setCanceledOnTouchOutside(false);
         ((TextView)this.getMainBinding().tvCancel).setOnClickListener(new DeleteDialogClickListener(this, 0));
         ((TextView)this.getMainBinding().tvConfirm).setEnabled(false);
         ((TextView)this.getMainBinding().tvConfirm).setOnClickListener(new DeleteDialogClickListener(this, 1));
         // The timer is kept in helper so the dismiss wrapper can cancel it.
         DeleteCountdownTimer timer = new DeleteCountdownTimer(this, context);
         this.helper = timer;
         timer.start();
      }

   }

   @Override
   public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
      // In mode 0 the timer is cancelled when the dialog is dismissed, before the listener runs.
      // In other modes helper is an adapter and is not touched.
      switch(this.mode) {
      case 0:
         // A fresh wrapper is installed on each call and replaces the previous listener, so only
         // the latest listener runs.
         super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               CountDownTimer timer = (CountDownTimer)ChoiceDialog.this.helper;
               if(timer != null) {
                  timer.cancel();
               }
               // A null listener still gets the wrapper, so passing null keeps the timer
               // cancellation on dismiss.
               if(listener != null) {
                  listener.onDismiss(dialog);
               }
            }
         });
         break;
      default:
         super.setOnDismissListener(listener);
      }

   }
}
