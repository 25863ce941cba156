/*
 * Abstract data-binding base for the home screen, holding its views and a FolderViewModel that
 * subclasses bind through setFolderViewModel. The constructor stores each view under a generic
 * name and again under the names screen code uses, so one view often has two or three names.
 * bottomSheetLayout is the one value derived rather than copied, and it is read from the included
 * layout. The five slots passed to ViewDataBinding leave room for subclasses to observe view-model
 * values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.z_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.filetransfer.FolderViewModel;

public abstract class HomeScreenBinding extends ViewDataBinding {
	/**
	 * Declared here but only written by subclasses through setFolderViewModel; this class never
	 * reads it.
	 */
	public FolderViewModel viewState;

	public HomeScreenBinding(View view, z_2 _includedLayout, ConstraintLayout _rootLayout, AppCompatImageView _imageOne, ImageView _imageTwo, AppCompatImageView _imageThree, ImageView _imageFour, ImageView _imageFive, ImageView _imageSix, AppCompatImageView _imageSeven, LinearLayout _layoutOne, LinearLayout _layoutTwo, LinearLayout _layoutThree, FrameLayout _frameLayout, LinearLayout _layoutFour, LinearLayout layoutFive, CoordinatorLayout coordinatorLayout, CardView _cardView, LinearLayout _layoutSix, LottieAnimationView _animationView,
		TextView _titleText, TextView _subtitleText, TextView _countText, View _dividerOne, View _dividerTwo) {
		// Reserves five local field-observer slots for a subclass to watch observable values; no
		// component is supplied.
		super(null, view, 5);
		this.includedLayout = _includedLayout;
		this.rootLayout = _rootLayout;
		this.imageOne = _imageOne;
		this.imageTwo = _imageTwo;
		this.imageThree = _imageThree;
		this.imageFour = _imageFour;
		this.imageFive = _imageFive;
		this.imageSix = _imageSix;
		this.imageSeven = _imageSeven;
		this.layoutOne = _layoutOne;
		this.layoutTwo = _layoutTwo;
		this.layoutThree = _layoutThree;
		this.frameLayout = _frameLayout;
		this.layoutFour = _layoutFour;
		this.layoutFive = layoutFive;
		this.coordinatorLayout = coordinatorLayout;
		this.cardView = _cardView;
		this.layoutSix = _layoutSix;
		this.animationView = _animationView;
		this.titleText = _titleText;
		this.subtitleText = _subtitleText;
		this.countText = _countText;
		this.dividerOne = _dividerOne;
		this.dividerTwo = _dividerTwo;
		// Aliases and generic fields share objects, so a change through either name shows on the
		// same view. cardView, imageSix, titleText and rootLayout each end up under three names.
		this.ivSyncPremium = _imageSeven;
		this.cardSyncStatus = _cardView;
		this.ivSyncStatus = _imageSix;
		this.tvSyncStatus = _titleText;
		this.cvCloudSync = _cardView;
		this.ivCloudSync = _imageSix;
		this.tvCloudSync = _titleText;
		this.tvTitle = _subtitleText;
		this.bsFo = _includedLayout;
		// The guard means a layout without the included sheet leaves bottomSheetLayout null
		// instead of throwing, so callers must null-check it.
		this.bottomSheetLayout = _includedLayout != null ? _includedLayout.e() : null;
		this.tvShowcaseDesc = _countText;
		this.lavShowcase = _animationView;
		this.clShowcase = _rootLayout;
		this.clTutorial = _rootLayout;
		// ivHeaderAction is typed View because it holds the FrameLayout. ivSettingsDot and
		// ivToolbarAction hold the two divider views.
		this.ivHeaderAction = _frameLayout;
		this.ivSettings = _imageFive;
		this.ivSettingsDot = _dividerTwo;
		this.ivRealModeShortcut = _imageOne;
		this.ivRealModeAction = _imageThree;
		this.ivToolbarAction = _dividerOne;
		// Both hold image views, imageFour and imageTwo, not linear layouts.
		this.llQuickAction = _imageFour;
		this.llQuickShortcut = _imageTwo;

	}

	public final z_2 includedLayout;
	public final ConstraintLayout rootLayout;
	public final AppCompatImageView imageOne, imageThree, imageSeven;
	public final ImageView imageTwo, imageFour, imageFive, imageSix;
	/**
	 * None of the six linear layouts or the coordinator layout has an alias, so these generic
	 * names are the only way to reach them.
	 */
	public final LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix;
	public final FrameLayout frameLayout;
	public final CoordinatorLayout coordinatorLayout;
	public final CardView cardView;
	public final LottieAnimationView animationView;
	public final TextView titleText, subtitleText, countText;
	public final View dividerOne, dividerTwo;
	/** Layout-id names of the cloud sync badge views (same views as imageSeven, cardView, imageSix, titleText). */
	public final AppCompatImageView ivSyncPremium;
	public final CardView cardSyncStatus;
	public final ImageView ivSyncStatus;
	public final TextView tvSyncStatus;
	/** Names MainActivity uses: sync card, title, folder sheet, showcase overlay and header buttons. */
	public final CardView cvCloudSync;
	public final ImageView ivCloudSync;
	public final TextView tvCloudSync, tvTitle, tvShowcaseDesc;
	public final z_2 bsFo;
	/** Root of the folder-options sheet (bsFo), hidden while the sheet is collapsed. */
	public final View bottomSheetLayout;
	public final LottieAnimationView lavShowcase;
	public final ConstraintLayout clShowcase, clTutorial;
	public final View ivHeaderAction, ivSettingsDot, ivToolbarAction;
	public final ImageView ivSettings, ivRealModeShortcut, ivRealModeAction, llQuickAction, llQuickShortcut;

	/** Sets the view model whose flags drive the sheet's containers. */
	public abstract void setFolderViewModel(FolderViewModel folderViewModel);

}
