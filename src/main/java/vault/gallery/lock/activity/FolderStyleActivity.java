/*
 * Shows a settings screen where the user picks one of seven folder display styles, each with a
 * sample preview. onCreate inflates the layout and looks up every required child view, throwing a
 * NullPointerException that names the missing resource if any is absent. It then builds a
 * FolderStyleBinding and fills the previews from four sample items. Next it checks the radio
 * button whose position matches the stored "folderStyle" integer and gives all seven cards one
 * shared FolderStyleClickListener. Last, it observes the billing purchase LiveData and calls the
 * free-trial dialog helper for the folder-style feature.
 */
package vault.gallery.lock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.BillingHelper;
import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;

import binders.CoverBinder;

import app.callback.CallbackDispatcher;
import app.callback.DataStoreLambdas;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.AlbumCardItemBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.FolderStyleBinding;

import app.coroutines.ActivityUtils;

import app.callbacks2.BaseActivity;
import app.callbacks2.FolderStyleClickListener;
import app.callbacks2.FunctionObserverAdapter;
import app.callbacks2.ListItem;

import vault.gallery.lock.R;
import vault.gallery.lock.utils.SharePreferenceUtils;
import vault.gallery.lock.view.PremiumContentView;

import views.ViewFinder;

/**
 * Final activity; all of its setup happens in onCreate, and its only other member is the helper
 * that builds the missing-view exception.
 */
public final class FolderStyleActivity extends BaseActivity {

    /**
     * Style index used when no "folderStyle" preference is stored. Index 0 is the first entry of
     * the radio-button and card arrays built in onCreate, which is cbDefault / cvDefault.
     */
    public static final int DEFAULT_FOLDER_STYLE;

    /**
     * Assigned once in onCreate, after every child view has been found, and null until then. The
     * rest of onCreate reads its views through this field rather than through the local variables.
     */
    public FolderStyleBinding binding;

    public FolderStyleActivity() {
    }

    static {
        // Sets the fallback style index to 0 in a static initializer instead of at the
        // declaration; either way the constant is 0 before any instance exists.
        DEFAULT_FOLDER_STYLE = 0;
    }

    /**
     * Builds the whole screen in one pass: inflate, find and check views, bind, fill previews,
     * restore selection, wire clicks, then observe billing. Each step needs the binding or views
     * produced by the steps before it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before handleCreate and before inflation, so whatever it applies is in place before
        // any view is created.
        ActivityUtils.applyPreferences(this, new SharePreferenceUtils(this));
        this.handleCreate(bundle);

        // Inflated with no parent and attachToRoot false. The root is later cast to LinearLayout
        // and passed to setContentView.
        View root = this.getLayoutInflater().inflate(R.layout.activity_folder_style, null, false);
        // Every lookup is followed by a null check that throws at once. A layout that lacks an
        // expected id fails here with the resource name in the message, not later with a bare
        // NullPointerException.
        AppCompatRadioButton cbDefault = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbDefault, root);
        if (cbDefault == null) {
            throw missingViewException(root, R.id.cbDefault);
        }
        AppCompatRadioButton cbExtraLargeCover = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbExtraLargeCover, root);
        if (cbExtraLargeCover == null) {
            throw missingViewException(root, R.id.cbExtraLargeCover);
        }
        AppCompatRadioButton cbGridView = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbGridView, root);
        if (cbGridView == null) {
            throw missingViewException(root, R.id.cbGridView);
        }
        AppCompatRadioButton cbLargeCover = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbLargeCover, root);
        if (cbLargeCover == null) {
            throw missingViewException(root, R.id.cbLargeCover);
        }
        AppCompatRadioButton cbListView = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbListView, root);
        if (cbListView == null) {
            throw missingViewException(root, R.id.cbListView);
        }
        AppCompatRadioButton cbMiniCover = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbMiniCover, root);
        if (cbMiniCover == null) {
            throw missingViewException(root, R.id.cbMiniCover);
        }
        AppCompatRadioButton cbStandard = (AppCompatRadioButton) ViewFinder.findChildViewById(R.id.cbStandard, root);
        if (cbStandard == null) {
            throw missingViewException(root, R.id.cbStandard);
        }
        CardView cvDefault = (CardView) ViewFinder.findChildViewById(R.id.cvDefault, root);
        if (cvDefault == null) {
            throw missingViewException(root, R.id.cvDefault);
        }
        CardView cvExtraLargeCover = (CardView) ViewFinder.findChildViewById(R.id.cvExtraLargeCover, root);
        if (cvExtraLargeCover == null) {
            throw missingViewException(root, R.id.cvExtraLargeCover);
        }
        CardView cvGridView = (CardView) ViewFinder.findChildViewById(R.id.cvGridView, root);
        if (cvGridView == null) {
            throw missingViewException(root, R.id.cvGridView);
        }
        CardView cvLargeCover = (CardView) ViewFinder.findChildViewById(R.id.cvLargeCover, root);
        if (cvLargeCover == null) {
            throw missingViewException(root, R.id.cvLargeCover);
        }
        CardView cvListView = (CardView) ViewFinder.findChildViewById(R.id.cvListView, root);
        if (cvListView == null) {
            throw missingViewException(root, R.id.cvListView);
        }
        CardView cvMiniCover = (CardView) ViewFinder.findChildViewById(R.id.cvMiniCover, root);
        if (cvMiniCover == null) {
            throw missingViewException(root, R.id.cvMiniCover);
        }
        CardView cvStandard = (CardView) ViewFinder.findChildViewById(R.id.cvStandard, root);
        if (cvStandard == null) {
            throw missingViewException(root, R.id.cvStandard);
        }
        // The two default-style previews are included layouts, each wrapped in its own
        // AlbumItemBinding through the plain bind factory.
        View defaultLayout1View = ViewFinder.findChildViewById(R.id.defaultLayout1, root);
        if (defaultLayout1View == null) {
            throw missingViewException(root, R.id.defaultLayout1);
        }
        AlbumItemBinding defaultLayout1 = AlbumItemBinding.bind(defaultLayout1View);
        View defaultLayout2View = ViewFinder.findChildViewById(R.id.defaultLayout2, root);
        if (defaultLayout2View == null) {
            throw missingViewException(root, R.id.defaultLayout2);
        }
        AlbumItemBinding defaultLayout2 = AlbumItemBinding.bind(defaultLayout2View);
        View extraLargeCoverLayout1View = ViewFinder.findChildViewById(R.id.extraLargeCoverLayout1, root);
        if (extraLargeCoverLayout1View == null) {
            throw missingViewException(root, R.id.extraLargeCoverLayout1);
        }
        // The extra large cover card must contain its image, count and title views
        if ((AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, extraLargeCoverLayout1View) == null) {
            throw missingViewException(extraLargeCoverLayout1View, R.id.ivImage);
        }
        if ((MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, extraLargeCoverLayout1View) == null) {
            throw missingViewException(extraLargeCoverLayout1View, R.id.tvCount);
        }
        if ((MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, extraLargeCoverLayout1View) == null) {
            throw missingViewException(extraLargeCoverLayout1View, R.id.tvTitle);
        }
        // Unlike the other included previews, this card is wrapped directly through the
        // constructor with 0 as the second argument. Its three child views are checked above but
        // are not passed in. The cast requires the included layout's root to be a CardView,
        // otherwise a ClassCastException is thrown.
        AlbumCardItemBinding extraLargeCoverLayout1 = new AlbumCardItemBinding((CardView) extraLargeCoverLayout1View, 0);
        View gridViewLayout1View = ViewFinder.findChildViewById(R.id.gridViewLayout1, root);
        if (gridViewLayout1View == null) {
            throw missingViewException(root, R.id.gridViewLayout1);
        }
        // Grid previews use CardItemBinding.bind, while the list previews below use bindAlternate
        // on the same binding class.
        CardItemBinding gridViewLayout1 = CardItemBinding.bind(gridViewLayout1View);
        View gridViewLayout2View = ViewFinder.findChildViewById(R.id.gridViewLayout2, root);
        if (gridViewLayout2View == null) {
            throw missingViewException(root, R.id.gridViewLayout2);
        }
        CardItemBinding gridViewLayout2 = CardItemBinding.bind(gridViewLayout2View);
        View gridViewLayout3View = ViewFinder.findChildViewById(R.id.gridViewLayout3, root);
        if (gridViewLayout3View == null) {
            throw missingViewException(root, R.id.gridViewLayout3);
        }
        CardItemBinding gridViewLayout3 = CardItemBinding.bind(gridViewLayout3View);
        View largeCoverLayout1View = ViewFinder.findChildViewById(R.id.largeCoverLayout1, root);
        if (largeCoverLayout1View == null) {
            throw missingViewException(root, R.id.largeCoverLayout1);
        }
        AlbumCardItemBinding largeCoverLayout1 = AlbumCardItemBinding.bind(largeCoverLayout1View);
        View largeCoverLayout2View = ViewFinder.findChildViewById(R.id.largeCoverLayout2, root);
        if (largeCoverLayout2View == null) {
            throw missingViewException(root, R.id.largeCoverLayout2);
        }
        AlbumCardItemBinding largeCoverLayout2 = AlbumCardItemBinding.bind(largeCoverLayout2View);
        View listViewLayout1View = ViewFinder.findChildViewById(R.id.listViewLayout1, root);
        if (listViewLayout1View == null) {
            throw missingViewException(root, R.id.listViewLayout1);
        }
        // List previews are bound with bindAlternate rather than bind, so they go through a
        // different factory than the grid previews even though both yield CardItemBinding.
        CardItemBinding listViewLayout1 = CardItemBinding.bindAlternate(listViewLayout1View);
        View listViewLayout2View = ViewFinder.findChildViewById(R.id.listViewLayout2, root);
        if (listViewLayout2View == null) {
            throw missingViewException(root, R.id.listViewLayout2);
        }
        CardItemBinding listViewLayout2 = CardItemBinding.bindAlternate(listViewLayout2View);
        View miniCoverLayout1View = ViewFinder.findChildViewById(R.id.miniCoverLayout1, root);
        if (miniCoverLayout1View == null) {
            throw missingViewException(root, R.id.miniCoverLayout1);
        }
        // All four mini-cover previews use bindVariant, while the large-cover previews above use
        // the plain bind.
        AlbumCardItemBinding miniCoverLayout1 = AlbumCardItemBinding.bindVariant(miniCoverLayout1View);
        View miniCoverLayout2View = ViewFinder.findChildViewById(R.id.miniCoverLayout2, root);
        if (miniCoverLayout2View == null) {
            throw missingViewException(root, R.id.miniCoverLayout2);
        }
        AlbumCardItemBinding miniCoverLayout2 = AlbumCardItemBinding.bindVariant(miniCoverLayout2View);
        View miniCoverLayout3View = ViewFinder.findChildViewById(R.id.miniCoverLayout3, root);
        if (miniCoverLayout3View == null) {
            throw missingViewException(root, R.id.miniCoverLayout3);
        }
        AlbumCardItemBinding miniCoverLayout3 = AlbumCardItemBinding.bindVariant(miniCoverLayout3View);
        View miniCoverLayout4View = ViewFinder.findChildViewById(R.id.miniCoverLayout4, root);
        if (miniCoverLayout4View == null) {
            throw missingViewException(root, R.id.miniCoverLayout4);
        }
        AlbumCardItemBinding miniCoverLayout4 = AlbumCardItemBinding.bindVariant(miniCoverLayout4View);
        // The premium content view is only checked for presence and handed to the binding; nothing
        // else in onCreate touches it.
        PremiumContentView premiumContentView = (PremiumContentView) ViewFinder.findChildViewById(R.id.premiumContentView, root);
        if (premiumContentView == null) {
            throw missingViewException(root, R.id.premiumContentView);
        }
        View standardLayout1View = ViewFinder.findChildViewById(R.id.standardLayout1, root);
        if (standardLayout1View == null) {
            throw missingViewException(root, R.id.standardLayout1);
        }
        // Standard previews are built with AlbumItemBinding.bindVariant, whereas the default
        // previews use bind.
        AlbumItemBinding standardLayout1 = AlbumItemBinding.bindVariant(standardLayout1View);
        View standardLayout2View = ViewFinder.findChildViewById(R.id.standardLayout2, root);
        if (standardLayout2View == null) {
            throw missingViewException(root, R.id.standardLayout2);
        }
        AlbumItemBinding standardLayout2 = AlbumItemBinding.bindVariant(standardLayout2View);
        View standardLayout3View = ViewFinder.findChildViewById(R.id.standardLayout3, root);
        if (standardLayout3View == null) {
            throw missingViewException(root, R.id.standardLayout3);
        }
        AlbumItemBinding standardLayout3 = AlbumItemBinding.bindVariant(standardLayout3View);
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
        if (toolbar == null) {
            throw missingViewException(root, R.id.toolbar);
        }
        TextView tvDefault = (TextView) ViewFinder.findChildViewById(R.id.tvDefault, root);
        if (tvDefault == null) {
            throw missingViewException(root, R.id.tvDefault);
        }
        TextView tvExtraLargeCover = (TextView) ViewFinder.findChildViewById(R.id.tvExtraLargeCover, root);
        if (tvExtraLargeCover == null) {
            throw missingViewException(root, R.id.tvExtraLargeCover);
        }
        TextView tvGridView = (TextView) ViewFinder.findChildViewById(R.id.tvGridView, root);
        if (tvGridView == null) {
            throw missingViewException(root, R.id.tvGridView);
        }
        TextView tvLargeCover = (TextView) ViewFinder.findChildViewById(R.id.tvLargeCover, root);
        if (tvLargeCover == null) {
            throw missingViewException(root, R.id.tvLargeCover);
        }
        TextView tvListView = (TextView) ViewFinder.findChildViewById(R.id.tvListView, root);
        if (tvListView == null) {
            throw missingViewException(root, R.id.tvListView);
        }
        TextView tvMiniCover = (TextView) ViewFinder.findChildViewById(R.id.tvMiniCover, root);
        if (tvMiniCover == null) {
            throw missingViewException(root, R.id.tvMiniCover);
        }
        TextView tvStandard = (TextView) ViewFinder.findChildViewById(R.id.tvStandard, root);
        if (tvStandard == null) {
            throw missingViewException(root, R.id.tvStandard);
        }
        // Assumes the root element of activity_folder_style is a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout rootLayout = (LinearLayout) root;

        // Arguments are positional and many share a type (seven radio buttons, seven cards, seven
        // text views, several bindings). Swapping two of the same type still compiles but wires
        // the wrong view, so the order must follow the FolderStyleBinding constructor exactly.
        this.binding = new FolderStyleBinding(rootLayout, cbDefault, cbExtraLargeCover, cbGridView, cbLargeCover,
                cbListView, cbMiniCover, cbStandard, cvDefault, cvExtraLargeCover, cvGridView, cvLargeCover,
                cvListView, cvMiniCover, cvStandard, defaultLayout1, defaultLayout2, extraLargeCoverLayout1,
                gridViewLayout1, gridViewLayout2, gridViewLayout3, largeCoverLayout1, largeCoverLayout2,
                listViewLayout1, listViewLayout2, miniCoverLayout1, miniCoverLayout2, miniCoverLayout3,
                miniCoverLayout4, premiumContentView, standardLayout1, standardLayout2, standardLayout3, toolbar,
                tvDefault, tvExtraLargeCover, tvGridView, tvLargeCover, tvListView, tvMiniCover, tvStandard);
        // The binding's root becomes the content view before any listener or preview data is
        // applied.
        this.setContentView(rootLayout);

        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.datepicker.e_2(this, 4));

        // Four sample entries, each an asset image URI, a title and a count. Previews reuse them
        // by index: mini cover uses all four, grid and standard use 0 to 2, and the others use 0
        // and 1.
        ListItem[] albumCoverItems = new ListItem[]{
            new ListItem("file:///android_asset/images/sample_1.png", "Home", 16),
            new ListItem("file:///android_asset/images/sample_2.png", "Relax", 16),
            new ListItem("file:///android_asset/images/sample_3.png", "Morning", 9),
            new ListItem("file:///android_asset/images/sample_4.png", "Love", 13)
        };
        // One CoverBinder instance, created with this activity and 1, fills every card-based
        // preview below. Each call passes a sample item and the card view to fill.
        CoverBinder albumCoverBinder = new CoverBinder(this, 1);
        // The casts recover the concrete binding types from the FolderStyleBinding fields. Album
        // card bindings expose rootView, while CardItemBinding exposes cardView.
        CardView largeCoverLayout1Root = ((AlbumCardItemBinding) binding.largeCoverLayout1).rootView;
        albumCoverBinder.invoke(albumCoverItems[0], largeCoverLayout1Root);

        CardView largeCoverLayout2Root = ((AlbumCardItemBinding) binding.largeCoverLayout2).rootView;
        albumCoverBinder.invoke(albumCoverItems[1], largeCoverLayout2Root);

        CardView miniCoverLayout1Root = ((AlbumCardItemBinding) binding.miniCoverLayout1).rootView;
        albumCoverBinder.invoke(albumCoverItems[0], miniCoverLayout1Root);

        CardView miniCoverLayout2Root = ((AlbumCardItemBinding) binding.miniCoverLayout2).rootView;
        albumCoverBinder.invoke(albumCoverItems[1], miniCoverLayout2Root);

        CardView miniCoverLayout3Root = ((AlbumCardItemBinding) binding.miniCoverLayout3).rootView;
        albumCoverBinder.invoke(albumCoverItems[2], miniCoverLayout3Root);

        CardView miniCoverLayout4Root = ((AlbumCardItemBinding) binding.miniCoverLayout4).rootView;
        albumCoverBinder.invoke(albumCoverItems[3], miniCoverLayout4Root);

        // List and grid previews are filled through their cardView field, with the same
        // CoverBinder as the album cards.
        CardView listViewLayout1Root = ((CardItemBinding) binding.listViewLayout1).cardView;
        albumCoverBinder.invoke(albumCoverItems[0], listViewLayout1Root);

        CardView listViewLayout2Root = ((CardItemBinding) binding.listViewLayout2).cardView;
        albumCoverBinder.invoke(albumCoverItems[1], listViewLayout2Root);

        CardView gridViewLayout1Root = ((CardItemBinding) binding.gridViewLayout1).cardView;
        albumCoverBinder.invoke(albumCoverItems[0], gridViewLayout1Root);

        CardView gridViewLayout2Root = ((CardItemBinding) binding.gridViewLayout2).cardView;
        albumCoverBinder.invoke(albumCoverItems[1], gridViewLayout2Root);

        CardView gridViewLayout3Root = ((CardItemBinding) binding.gridViewLayout3).cardView;
        albumCoverBinder.invoke(albumCoverItems[2], gridViewLayout3Root);

        // The single extra-large preview shows only the first sample item.
        CardView extraLargeCoverLayout1Root = ((AlbumCardItemBinding) binding.extraLargeCoverLayout1).rootView;
        albumCoverBinder.invoke(albumCoverItems[0], extraLargeCoverLayout1Root);

        // AlbumItemBinding previews have ConstraintLayout roots and are filled with this
        // DataStoreLambdas entry instead of the CoverBinder.
        DataStoreLambdas dataStoreLambda = DataStoreLambdas.formatItemCount;
        ConstraintLayout defaultLayout1Root = ((AlbumItemBinding) binding.defaultLayout1).rootView;
        dataStoreLambda.invoke(albumCoverItems[0], defaultLayout1Root);

        ConstraintLayout defaultLayout2Root = ((AlbumItemBinding) binding.defaultLayout2).rootView;
        dataStoreLambda.invoke(albumCoverItems[1], defaultLayout2Root);

        ConstraintLayout standardLayout1Root = ((AlbumItemBinding) binding.standardLayout1).rootView;
        dataStoreLambda.invoke(albumCoverItems[0], standardLayout1Root);

        ConstraintLayout standardLayout2Root = ((AlbumItemBinding) binding.standardLayout2).rootView;
        dataStoreLambda.invoke(albumCoverItems[1], standardLayout2Root);

        ConstraintLayout standardLayout3Root = ((AlbumItemBinding) binding.standardLayout3).rootView;
        dataStoreLambda.invoke(albumCoverItems[2], standardLayout3Root);

        // A separate preferences instance is created here and shared with the click listener, so
        // reads and writes for the selection go through one object.
        SharePreferenceUtils preferences = new SharePreferenceUtils(this);
        // Array position is the stored style value: 0 default, 1 standard, 2 large cover, 3 mini
        // cover, 4 list, 5 grid, 6 extra large. Reordering it changes the meaning of values
        // already saved.
        AppCompatRadioButton[] radioButtons = new AppCompatRadioButton[]{
            (AppCompatRadioButton) binding.cbDefault,
            (AppCompatRadioButton) binding.cbStandard,
            (AppCompatRadioButton) binding.cbLargeCover,
            (AppCompatRadioButton) binding.cbMiniCover,
            (AppCompatRadioButton) binding.cbListView,
            (AppCompatRadioButton) binding.cbGridView,
            (AppCompatRadioButton) binding.cbExtraLargeCover
        };
        // Reads the saved style index, or 0 if none is stored. A stored value outside 0 to 6
        // matches no position, so no button is checked.
        int selected = preferences.getIntPref("folderStyle", DEFAULT_FOLDER_STYLE);

        // Counter that pairs each radio button with its style index during the loop below.
        int index = 0;
        for (AppCompatRadioButton radioButton : radioButtons) {
            // Checks exactly one button and explicitly unchecks the rest. For example, with
            // selected = 3, only position 3 (cbMiniCover) is checked and the other six are set
            // false.
            radioButton.setChecked(index == selected);
            index++;
        }
        // Same order as radioButtons, so position i in both arrays refers to the same style; the
        // click listener is given both arrays together.
        CardView[] cardViews = new CardView[]{
            binding.cvDefault,
            (CardView) binding.cvStandard,
            (CardView) binding.cvLargeCover,
            (CardView) binding.cvMiniCover,
            (CardView) binding.cvListView,
            (CardView) binding.cvGridView,
            (CardView) binding.cvExtraLargeCover
        };
        // One listener instance serves all seven cards. It gets the preferences, this activity,
        // both arrays and the selection read at startup.
        FolderStyleClickListener clickListener = new FolderStyleClickListener(preferences, this, cardViews, radioButtons, selected);
        // Tapping a card, not its radio button directly, is what reaches the listener, because
        // only the cards get it here.
        for (CardView cardView : cardViews) {
            cardView.setOnClickListener(clickListener);
        }

        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // Raw LiveData from the billing singleton; its element type is not declared here.
        androidx.lifecycle.LiveData purchaseLiveData = BillingHelper.INSTANCE.getPurchaseLiveData();
        CallbackDispatcher purchaseCallback = new CallbackDispatcher(this, 12);
        // Observed with this activity as lifecycle owner, so LiveData delivers updates only while
        // the activity is at least started and drops the observer when it is destroyed.
        purchaseLiveData.observe(this, new FunctionObserverAdapter(6, purchaseCallback));

        // Called last, after the screen is fully set up, with the folder-style premium feature.
        FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.FOLDER_STYLE);
    }

    /**
     * Returns rather than throws, so each call site reads "throw missingViewException(...)".
     * getResourceName turns the id into its full resource name for the message, and it throws
     * Resources.NotFoundException if the id does not exist.
     */
    private static NullPointerException missingViewException(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
