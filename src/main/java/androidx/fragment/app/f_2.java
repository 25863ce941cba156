package androidx.fragment.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Activity-result callbacks told apart by kind. Kind 23: back from the purchase screen opened by a
 * PremiumContentView (a = the card's PremiumFeature ref, b = the host activity).
 */
public final class f_2 implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object a;
    public final Object b;

    public f_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            default: {
                Ref.ObjectRef feature = (Ref.ObjectRef) this.a;
                AppCompatActivity activity = (AppCompatActivity) this.b;
                // A purchase unlocks the screen at once; otherwise the card's feature may be tried.
                if (new SharePreferenceUtils(activity).isPremium()) {
                    activity.recreate();
                    return;
                }
                FreeTrialDialogs.offerFreeTrial(activity, (PremiumFeature) feature.element, trial -> {
                    if (trial != PremiumFeature.NONE) {
                        activity.recreate();
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }
}
