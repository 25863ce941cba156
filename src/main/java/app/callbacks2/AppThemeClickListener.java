/*
 * Routes clicks on the theme screen to AppThemeActivity. One listener class serves several views,
 * and the action index fixed in the constructor chooses what a click does.
 */
package app.callbacks2;

import android.view.View;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.activity.AppThemeActivity;

public final class AppThemeClickListener implements View.OnClickListener {
    public final AppThemeActivity activity;

   public final int action; public AppThemeClickListener(AppThemeActivity activity, int action)
          {
              this.activity = activity;

               this.action = action;
           }

    @Override
    public final void onClick(View v) {
        // Actions 0, 1 and 2 forward the click to the light, dark and default radio buttons
        // through performClick, so those buttons' own listeners apply the theme. Any other value
        // behaves like the Back button.
        switch (action){

            case 0:{
                AppThemeActivity this$0 =this.activity;
                int defaultThemeMode = AppThemeActivity.defaultThemeMode;
                // Throws if the activity reference is null, before the binding is touched.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((RadioButton)this$0.getBinding().rbLight).performClick();
                break;
            } case 1:{
                AppThemeActivity this$0 =this.activity;
                int defaultThemeMode = AppThemeActivity.defaultThemeMode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((RadioButton)this$0.getBinding().rbDark).performClick();
                break;
            } case 2:{
                AppThemeActivity this$0 =this.activity;
                int defaultThemeMode = AppThemeActivity.defaultThemeMode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((RadioButton)this$0.getBinding().rbDefault).performClick();
                break;
            } default :{
                AppThemeActivity this$0 =this.activity;
                int defaultThemeMode = AppThemeActivity.defaultThemeMode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Reached for every action value other than 0, 1 and 2, including negative ones.
                this$0.onBackPressed();
        }

    }
}
}
