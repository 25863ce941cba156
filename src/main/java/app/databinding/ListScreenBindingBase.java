/*
 * Declares an abstract data-binding base that holds 32 views of a list screen as public final
 * fields, set once in the constructor. These include a toolbar, a RecyclerView, a progress bar, a
 * Lottie animation, cards, icons and text views. There is no id lookup and no binding logic here.
 * A subclass must find the views and pass them in.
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
import com.google.android.material.button.MaterialButton;

/**
 * Subclasses supply the views in constructor order; the superclass then manages the dirty-flag and
 * rebind cycle.
 */
public abstract class ListScreenBindingBase extends ViewDataBinding {

    /**
     * Field values are exactly the references given to the constructor, with no casts or null
     * checks applied.
     */
    public final CardView cardContainer;
    public final MaterialButton actionButton;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final ImageView moreIcon;
    public final ImageView shareIcon;
    public final ImageView closeIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final CardView firstCard;
    public final CardView secondCard;
    public final LinearLayout contentLayout;
    public final LinearLayout buttonLayout;
    public final LinearLayout panelLayout;
    /**
     * The root container, a RelativeLayout, is passed as its own argument in addition to the root
     * View given to the superclass.
     */
    public final RelativeLayout rootLayout;
    public final LinearLayout bottomBar;
    public final LinearLayout innerLayout;
    public final LinearLayout extraLayout;
    public final LottieAnimationView loadingAnimation;
    public final ProgressBar loadingBar;
    public final RecyclerView itemList;
    public final MaterialToolbar mainToolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView footerText;
    public final View dividerView;

    /**
     * Arguments are positional, and many share a type, such as seven TextViews and several
     * LinearLayouts. Swapping two of them compiles but wires the wrong widget to the field.
     */
    public ListScreenBindingBase(View root,
            CardView cardContainer, MaterialButton actionButton, ConstraintLayout topLayout,
            ConstraintLayout bottomLayout, ImageView backIcon, ImageView searchIcon,
            ImageView moreIcon, ImageView shareIcon, ImageView closeIcon, LinearLayout headerLayout,
            LinearLayout footerLayout, CardView firstCard, CardView secondCard,
            LinearLayout contentLayout, LinearLayout buttonLayout, LinearLayout panelLayout,
            RelativeLayout rootLayout, LinearLayout bottomBar, LinearLayout innerLayout,
            LinearLayout extraLayout, LottieAnimationView loadingAnimation, ProgressBar loadingBar,
            RecyclerView itemList, MaterialToolbar mainToolbar, TextView titleText,
            TextView subtitleText, TextView descriptionText, TextView hintText,
            TextView valueText, TextView statusText, TextView footerText, View dividerView) {
        // Null binding component and zero observed fields, since the base tracks no variables.
        super(null, root, 0);
        this.cardContainer = cardContainer;
        this.actionButton = actionButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.panelLayout = panelLayout;
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.innerLayout = innerLayout;
        this.extraLayout = extraLayout;
        this.loadingAnimation = loadingAnimation;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.mainToolbar = mainToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.dividerView = dividerView;
    }
}
