/*
 * Routes taps on the fake-password screen to one action chosen by kind. Kind 0 goes back, and
 * kinds 1 and 2 both call toggleFakeLocker. Kind 3 opens SetMainLockPinActivity for a result, and
 * any other value opens MainActivity. Each branch first null-checks the captured activity, which
 * throws if it is null.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.FakePasswordLockActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;

public final class FakePasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final FakePasswordLockActivity activity;

    public FakePasswordClickListener(FakePasswordLockActivity activityInstance, int i) {
        this.kind = i;
        this.activity = activityInstance;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int i = FakePasswordLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            }
            case 1: {
                int i2 = FakePasswordLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.toggleFakeLocker();
                return;
            }
            case 2: {
                int i3 = FakePasswordLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.toggleFakeLocker();
                return;
            }
            case 3: {
                int i4 = FakePasswordLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intent intent = new Intent(this.activity, SetMainLockPinActivity.class);
                // The result comes back to this activity's onActivityResult under request code
                // 121, so that handler must check for the same number.
                intent.putExtra("fromFake", true);
                this.activity.startActivityForResult(intent, 121);
                return;
            }
            default: {
                int i5 = FakePasswordLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intent intent2 = new Intent(this.activity, MainActivity.class);
                // MainActivity receives both fromFake and fromViewFake as true. It is started
                // without a request code, so no result returns here.
                intent2.putExtra("fromFake", true);
                intent2.putExtra("fromViewFake", true);
                this.activity.startActivity(intent2);
                return;
            }
        }
    }
}
