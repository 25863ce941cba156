/*
 * Holds the views of the guest-locker settings screen plus a kind number, all fixed at
 * construction. Callers read the fields directly to wire the switch, the change-password row, the
 * hint, the premium view and the toolbar; the class itself adds no behaviour.
 */
package app.workdb;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import vault.gallery.lock.view.PremiumContentView;

/**
 * View binding of activity_fake_passdword_lock (kind 3): guest-locker switch rows, hint, premium
 * view and toolbar.
 */
public final class FakePasswordBinding {
    public final LinearLayout rootLayout;
    public final CardView adLayout;
    public final FrameLayout flActiveFakeLocker;
    public final ImageView imageView1;
    public final LinearLayout llActiveFakeLocker;
    public final LinearLayout llChangeFakePassword;
    public final ConstraintLayout llHint;
    public final LinearLayout root;
    public final LinearLayout llViewContent;
    public final PremiumContentView premiumContentView;
    public final Switch tbActiveFakeLocker;
    public final MaterialToolbar tbSettings;
    public final TextView textView2;
    public final TextView textView5;
    /**
     * Stored exactly as passed; nothing in this class reads or checks it.
     */
    public final int kind;

    /**
     * Assigns each argument to the field of the same name, in order, with no view lookup,
     * inflation or null check. The caller must pass views already found in the inflated layout,
     * because a wrong or null view is kept as given.
     */
    public FakePasswordBinding(LinearLayout rootLayout, CardView adLayout, FrameLayout flActiveFakeLocker, ImageView imageView1,
                               LinearLayout llActiveFakeLocker, LinearLayout llChangeFakePassword, ConstraintLayout llHint,
                               LinearLayout root, LinearLayout llViewContent, PremiumContentView premiumContentView,
                               Switch tbActiveFakeLocker, MaterialToolbar tbSettings, TextView textView2, TextView textView5,
                               int kind) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.flActiveFakeLocker = flActiveFakeLocker;
        this.imageView1 = imageView1;
        this.llActiveFakeLocker = llActiveFakeLocker;
        this.llChangeFakePassword = llChangeFakePassword;
        this.llHint = llHint;
        this.root = root;
        this.llViewContent = llViewContent;
        this.premiumContentView = premiumContentView;
        this.tbActiveFakeLocker = tbActiveFakeLocker;
        this.tbSettings = tbSettings;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.kind = kind;
    }
}
