/*
 * Holds the view references of the private-list screen, filled once by a subclass constructor that
 * locates the views. Each of the 30 constructor arguments is stored in a final field of the same
 * name. Five more fields hold the same objects again under other names: tvSelectedCount,
 * ivSelectAll, cvTutorials, btnTutorialAction and shimmerView. Because an alias and its original
 * point to one view, a change made through either name affects the same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AllPrivateListBindingBase extends ViewDataBinding {

    /**
     * Field names do not always match the layout ids. The subclass fills adCard from adLayout and
     * importsCard from llImports, even though that view is a CardView.
     */
    public final CardView adCard;
    public final ConstraintLayout topContainer;
    public final ConstraintLayout tutorialsContainer;
    public final ImageView longPressIcon;
    public final ImageView selectAllIcon;
    public final ImageView slideShowIcon;
    public final ImageView sortIcon;
    public final ImageView subtitleIcon;
    public final LinearLayout deleteLayout;
    public final LinearLayout emptyLayout;
    public final CardView importsCard;
    public final CardView importsSecondaryCard;
    public final LinearLayout mainLayout;
    public final LinearLayout mainBottomLayout;
    /**
     * The root view of the layout, taken from binding slot 0 rather than from an id lookup.
     */
    public final RelativeLayout rootLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout subLayout;
    public final LinearLayout unhideLayout;
    /**
     * Filled from lottieAnimationView, slot 30.
     */
    public final LottieAnimationView loadingAnimation;
    public final ProgressBar progressBar;
    public final RecyclerView allList;
    public final MaterialToolbar toolbar;
    public final TextView emptyInfoText;
    public final TextView emptyInfoText2;
    public final TextView importText;
    public final TextView importText1;
    public final TextView selectedTitleText;
    public final TextView titleText;
    public final TextView tutorialMessageText;
    /**
     * Filled from viewClickable, slot 14.
     */
    public final View clickableView;
    /** The same views as selectedTitleText and selectAllIcon, under the names the click listeners use. */
    public final TextView tvSelectedCount;
    public final ImageView ivSelectAll;
    /** The tutorial card (tutorialsContainer) and the import card whose click the tutorial forwards to. */
    public final ConstraintLayout cvTutorials;
    public final CardView btnTutorialAction;
    /** The tutorial animation (loadingAnimation). */
    public final LottieAnimationView shimmerView;

    public AllPrivateListBindingBase(View root,
            CardView adCard, ConstraintLayout topContainer, ConstraintLayout tutorialsContainer,
            ImageView longPressIcon, ImageView selectAllIcon, ImageView slideShowIcon,
            ImageView sortIcon, ImageView subtitleIcon, LinearLayout deleteLayout,
            LinearLayout emptyLayout, CardView importsCard, CardView importsSecondaryCard,
            LinearLayout mainLayout, LinearLayout mainBottomLayout, RelativeLayout rootLayout,
            LinearLayout shareLayout, LinearLayout subLayout, LinearLayout unhideLayout,
            LottieAnimationView loadingAnimation, ProgressBar progressBar, RecyclerView allList,
            MaterialToolbar toolbar, TextView emptyInfoText, TextView emptyInfoText2,
            TextView importText, TextView importText1, TextView selectedTitleText,
            TextView titleText, TextView tutorialMessageText, View clickableView) {
        // Null binding component and zero observed local fields, matching a layout with no
        // variables.
        super(null, root, 0);
        this.adCard = adCard;
        this.topContainer = topContainer;
        this.tutorialsContainer = tutorialsContainer;
        this.longPressIcon = longPressIcon;
        this.selectAllIcon = selectAllIcon;
        this.slideShowIcon = slideShowIcon;
        this.sortIcon = sortIcon;
        this.subtitleIcon = subtitleIcon;
        this.deleteLayout = deleteLayout;
        this.emptyLayout = emptyLayout;
        this.importsCard = importsCard;
        this.importsSecondaryCard = importsSecondaryCard;
        this.mainLayout = mainLayout;
        this.mainBottomLayout = mainBottomLayout;
        this.rootLayout = rootLayout;
        this.shareLayout = shareLayout;
        this.subLayout = subLayout;
        this.unhideLayout = unhideLayout;
        this.loadingAnimation = loadingAnimation;
        this.progressBar = progressBar;
        this.allList = allList;
        this.toolbar = toolbar;
        this.emptyInfoText = emptyInfoText;
        this.emptyInfoText2 = emptyInfoText2;
        this.importText = importText;
        this.importText1 = importText1;
        this.selectedTitleText = selectedTitleText;
        this.titleText = titleText;
        this.tutorialMessageText = tutorialMessageText;
        this.clickableView = clickableView;
        // Each alias is assigned from a constructor parameter rather than from another field, so
        // renaming or reordering parameters must keep these five lines pointing at the intended
        // views.
        this.tvSelectedCount = selectedTitleText;
        this.ivSelectAll = selectAllIcon;
        this.cvTutorials = tutorialsContainer;
        this.btnTutorialAction = importsCard;
        this.shimmerView = loadingAnimation;
    }
}
