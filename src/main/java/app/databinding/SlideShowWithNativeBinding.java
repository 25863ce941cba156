/*
 * Holds the views of a slideshow screen under a LinearLayout root: an ad card, a full-screen icon,
 * the crop, delete, info, next, play, previous, share, shuffle and unhide icons, a toolbar, a
 * title and a ViewPager. The constructor stores them as given, then points three more fields at
 * existing views, so those names are aliases and not new views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of activity_slide_show_with_native: ad card, full-screen toggle, the slideshow
 * action icons, toolbar, title and the pager.
 */
public final class SlideShowWithNativeBinding {
    public final LinearLayout root;
    public final CardView adLayout;
    public final AppCompatImageView flFullScreen;
    public final ImageView ivCrop;
    public final ImageView ivDelete;
    public final ImageView ivInfo;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrevious;
    public final ImageView ivShare;
    public final ImageView ivShuffle;
    public final ImageView ivUnHide;
    public final MaterialToolbar toolbar;
    public final TextView tvTitle;
    public final ViewPager viewPager;
    /** Names the slideshow listeners use for ivPlay (play/pause; clicked to stop) and ivShuffle. */
    public final ImageView playPauseButton;
    public final ImageView stopButton;
    public final ImageView shuffleButton;

    public SlideShowWithNativeBinding(LinearLayout root, CardView adLayout, AppCompatImageView flFullScreen,
            ImageView ivCrop, ImageView ivDelete, ImageView ivInfo, ImageView ivNext, ImageView ivPlay,
            ImageView ivPrevious, ImageView ivShare, ImageView ivShuffle, ImageView ivUnHide,
            MaterialToolbar toolbar, TextView tvTitle, ViewPager viewPager) {
        this.root = root;
        this.adLayout = adLayout;
        this.flFullScreen = flFullScreen;
        this.ivCrop = ivCrop;
        this.ivDelete = ivDelete;
        this.ivInfo = ivInfo;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.ivShare = ivShare;
        this.ivShuffle = ivShuffle;
        this.ivUnHide = ivUnHide;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        // The chained assignment makes stopButton and playPauseButton both ivPlay. A click
        // listener set through one of the three names therefore replaces one set through another,
        // and an image change shows under all three.
        this.playPauseButton = this.stopButton = ivPlay;
        // shuffleButton is ivShuffle itself, so a selection or image set through either name is
        // one shared state.
        this.shuffleButton = ivShuffle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
