/*
 * Abstract data-binding base for the intruder screen, holding its toolbar, list, selfie switch,
 * premium panel, ad card and empty-state layout, plus an IntruderViewModel in viewState. The
 * constructor stores each view under a generic name and again under the names screen code uses.
 * The getters and setViewModel give typed access by role. setViewModel only assigns the field and
 * requests no rebind, so the views change only when screen code reads the model.
 */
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

public abstract class IntruderBaseBinding extends ViewDataBinding {

    public IntruderViewModel viewState;

    public IntruderBaseBinding(View view, CardView cardView, FrameLayout flActivities, LinearLayout linearLayout, ConstraintLayout llEmpty, LinearLayout llMain, LinearLayout llWrongPasswordAttempts, PremiumContentView premiumContentView, RecyclerView rvIntruder, Switch tbActiveIntruder, MaterialToolbar viewStub, TextView tvTitle) {
        // No component and zero observed fields; the view model is held as a plain field, not an
        // observed variable.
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
        // These alias pairs share one object each: titleText and tvAttempts, recyclerView and
        // rvIntruders, toggleSwitch and swSelfie. layoutOne, frameLayout and layoutThree each gain
        // one screen-facing name.
        this.tvAttempts = tvTitle;
        this.rvIntruders = rvIntruder;
        this.swSelfie = tbActiveIntruder;
        this.btnAllowSelfie = linearLayout;
        this.btnDelete = flActivities;
        this.btnStatus = llWrongPasswordAttempts;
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
    /** The attempt count view (layout id tvCount), same view as titleText. */
    public final TextView tvAttempts;

    /** Names the intruder screen uses: the list, the selfie switch and its row and frame, the attempts row. */
    public final RecyclerView rvIntruders;
    public final Switch swSelfie;
    public final LinearLayout btnAllowSelfie;
    public final FrameLayout btnDelete;
    public final LinearLayout btnStatus;

    /** The screen's view model (viewState). */
    public final IntruderViewModel getViewModel() {
        return viewState;
    }

    /**
     * Plain assignment that accepts null and triggers no notification or rebind.
     */
    public final void setViewModel(IntruderViewModel viewModel) {
        this.viewState = viewModel;
    }

    /** The premium panel (premiumView). */
    public final PremiumContentView getPremiumContentView() {
        return premiumView;
    }

    /** The native ad card (layout id adLayout, cardView). */
    public final CardView getAdLayout() {
        return cardView;
    }

    /** The empty-state layout (layout id llEmpty, constraintLayout). */
    public final ConstraintLayout getEmptyView() {
        return constraintLayout;
    }
}
