package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.filetransfer.IntruderViewModel;
import vault.gallery.lock.view.PremiumContentView;

/**
 * Abstract holder for the intruder screen views, which a subclass supplies in parameter order.
 */
public abstract class IntruderBaseBinding extends ViewDataBinding {

    /**
     * Not final and never set in this class, so it stays null until assigned from outside.
     */
    public IntruderViewModel viewState;

    /**
     * Parameter names do not match the fields: llEmpty goes to constraintLayout, llMain to
     * layoutTwo and viewStub, a MaterialToolbar, to toolbar. Callers must follow the position, not
     * the name.
     */
    public IntruderBaseBinding(View view, CardView cardView, FrameLayout flActivities, LinearLayout linearLayout, ConstraintLayout llEmpty, LinearLayout llMain, LinearLayout llWrongPasswordAttempts, PremiumContentView premiumContentView, RecyclerView rvIntruder, Switch tbActiveIntruder, MaterialToolbar viewStub, TextView tvTitle) {
        super(null, view, 0);
        this.cardView = cardView;
        this.frameLayout = flActivities;
        this.layoutOne = linearLayout;
        this.constraintLayout = llEmpty;
        this.layoutTwo = llMain;
        this.layoutThree = llWrongPasswordAttempts;
        this.premiumView = premiumContentView;
        this.recyclerView = rvIntruder;
        this.toggleSwitch = tbActiveIntruder;
        this.toolbar = viewStub;
        this.titleText = tvTitle;
    }

    public final CardView cardView;
    public final FrameLayout frameLayout;
    public final LinearLayout layoutOne;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final PremiumContentView premiumView;
    public final RecyclerView recyclerView;
    public final Switch toggleSwitch;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
}
