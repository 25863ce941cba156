/*
 * Adapts a Kotlin one-argument function into an Android click listener, so a lambda that takes the
 * clicked View can be attached with setOnClickListener. The integer mode picks a branch in
 * onClick, and every branch, including the default, passes the clicked view to the stored action
 * and drops whatever it returns.
 */
package app.callbacks2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import vault.gallery.lock.activity.AppThemeActivity;
import vault.gallery.lock.activity.PurchaseNewActivity;
import vault.gallery.lock.view.PremiumContentView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Modes 0 to 2 read AppThemeActivity.state, 3 to 5 read PurchaseNewActivity.state, and 6 or
     * any other value reads PremiumContentView.state; the action call that follows is identical in
     * all of them.
     */
    public final int mode;
    /**
     * Receives the clicked View on every click; onClick discards its return value.
     */
    public final Function1 action;

    public ActionClickListener(int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
    }

    // Each case reads a static field of the owning class before running the action
    @Override
    public void onClick(View view) {
        int mode = this.mode;
        Function1 action = this.action;
        switch (mode) {
            case 0: {
                int state = AppThemeActivity.state;
                // checkNotNullParameter throws if action is null, so a listener built with a null
                // action fails on the first click rather than when it is constructed.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            case 1: {
                int state = AppThemeActivity.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            case 2: {
                int state = AppThemeActivity.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            case 3: {
                int state = PurchaseNewActivity.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            case 4: {
                int state = PurchaseNewActivity.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            case 5: {
                int state = PurchaseNewActivity.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            case 6: {
                int state = PremiumContentView.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
            // Covers 7, negatives and any larger value, so an unexpected mode still runs the
            // action.
            default: {
                int state = PremiumContentView.state;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke(view);
                return;
            }
        }
    }
}
