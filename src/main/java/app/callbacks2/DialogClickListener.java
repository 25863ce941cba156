/*
 * Handles the two buttons of a settings dialog. Each button dismisses the dialog first. Action 0
 * then starts pattern-lock setup on SettingsActivity. Any other action opens LockPatternActivity
 * to check the current pattern, styled with four colors read from the current theme.
 */
package app.callbacks2;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import secret.applock.lockpattern.LockPatternActivity;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.SettingsActivity;

public final class DialogClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public final SettingsActivity activity;

   /**
    * The action is fixed per instance. Only 0 is treated specially; every other value takes the
    * check-pattern path.
    */
   public final int action; public   DialogClickListener(AlertDialog dialog,SettingsActivity activity, int action)
          {
              this.dialog = dialog;

              this.activity = activity;

              this.action = action;
           }

    @Override
    public final void onClick(@NotNull View v) {
        switch (action) {
            case 0: {
                @NotNull AlertDialog this_$0 = dialog;
                SettingsActivity this$0 = activity;
                int DEFAULT_VALUE = SettingsActivity.   DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_$0, "$dialog");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this_$0.dismiss();
                this$0.launchPatternLock();
                break;
            }
            default: {
                AlertDialog this_$1 = dialog;
                SettingsActivity this$1 = activity;
                int DEFAULT_VALUE = SettingsActivity.   DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_$1, "$dialog");
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                this_$1.dismiss();

                Intent intent;
                // Each attribute is resolved into a new TypedValue. With resolveRefs set to true,
                // references are followed, and data then holds the resolved value as an int, which
                // is passed on as a color.
                TypedValue typedValue = new TypedValue();

                Resources.Theme theme =this$1.getTheme();
                theme.resolveAttribute(R.attr.th_colorPrimary, typedValue, true);
                int colorPrimary = typedValue.data;


                typedValue = new TypedValue();
                theme =this$1.getTheme();
                theme.resolveAttribute(R.attr.th_tintColor, typedValue, true);
                int textColor = typedValue.data;


                typedValue = new TypedValue();
                theme =this$1.getTheme();
                theme.resolveAttribute(R.attr.mainHighLight, typedValue, true);
                int mainColor = typedValue.data;


                typedValue = new TypedValue();
                theme =this$1.getTheme();
                theme.resolveAttribute(R.attr.th_bg, typedValue, true);
                int bgColor = typedValue.data;

                // The intent names LockPatternActivity explicitly and carries
                // ACTION_CHECK_PATTERN. The four colors go in as int extras under the keys below,
                // which the receiving screen must read by the same names.
                intent   = new Intent(LockPatternActivity.ACTION_CHECK_PATTERN, null,this$1, LockPatternActivity.class);
                intent.putExtra("colorCode",colorPrimary);
                intent.putExtra("textColorCode",textColor);
                intent.putExtra("mainColorCode",mainColor);
                intent.putExtra("bgColorCode",bgColor);

                // The outcome comes back to SettingsActivity's onActivityResult under
                // removePatternRequestCode, so that code must stay distinct from the activity's
                // other request codes.
                this$1.startActivityForResult(intent, this$1.removePatternRequestCode);

            }
        }
    }

}
