/*
 * Binds activity_slide_show to typed fields. bind looks up thirteen required children by id and
 * either builds the binding or throws, naming the first id it could not find; both inflate
 * overloads end in bind. The constructor adds two lookups of its own from root and copies several
 * fields under second names, so a caller can reach the same view through either name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import vault.gallery.lock.R;

/**
 * View binding of activity_slide_show.
 */
public final class ActivitySlideShowBinding {
    public final LinearLayout root;
    public final LinearLayout adLayout;
    public final ImageView ivCrop;
    public final ImageView ivDelete;
    public final ImageView ivInfo;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrevious;
    public final ImageView ivShare;
    public final ImageView ivShuffle;
    public final ImageView ivUnHide;
    public final MaterialToolbar tbSlideShow;
    public final TextView tvTitle;
    public final ViewPager viewPager;
    /** Back button, in a RelativeLayout (its top margin takes the status bar inset). */
    public final View btnBack;
    /** Names the slideshow listeners use: the bottom action bar (llBottom), the toolbar, and the play and shuffle buttons. */
    public final LinearLayout bottomLayout;
    public final MaterialToolbar toolbar;
    public final ImageView playButton;
    public final ImageView stopButton;
    public final ImageView shuffleButton;

    public ActivitySlideShowBinding(LinearLayout root, LinearLayout adLayout, ImageView ivCrop, ImageView ivDelete, ImageView ivInfo, ImageView ivNext, ImageView ivPlay, ImageView ivPrevious, ImageView ivShare, ImageView ivShuffle, ImageView ivUnHide, MaterialToolbar tbSlideShow, TextView tvTitle, ViewPager viewPager) {
        this.root = root;
        this.adLayout = adLayout;
        this.ivCrop = ivCrop;
        this.ivDelete = ivDelete;
        this.ivInfo = ivInfo;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.ivShare = ivShare;
        this.ivShuffle = ivShuffle;
        this.ivUnHide = ivUnHide;
        this.tbSlideShow = tbSlideShow;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        // bind does not check btnBack and llBottom. findViewById returns null when root has no
        // view with that id, so these two fields can be null even where bind has found the other
        // thirteen.
        this.btnBack = root.findViewById(R.id.btnBack);
        this.bottomLayout = root.findViewById(R.id.llBottom);
        this.toolbar = tbSlideShow;
        // playButton and stopButton are one ImageView, ivPlay, so a change made through either
        // name shows on the same button.
        this.playButton = this.stopButton = ivPlay;
        this.shuffleButton = ivShuffle;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySlideShowBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the inflated root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static ActivitySlideShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from it without adding
        // the view. The view is added afterwards only when asked, and then parent must be non-null
        // or addView fails.
        View view = inflater.inflate(R.layout.activity_slide_show, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivitySlideShowBinding bind(View view) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id at
        // the view that was missing and the throw below reports that one. The search stops at the
        // first miss.
        missingId: {
            id = R.id.adLayout;
            // findChildViewById searches the descendants of view, not view itself.
            LinearLayout adLayout = ViewBindings.findChildViewById(view, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.ivCrop;
            ImageView ivCrop = ViewBindings.findChildViewById(view, id);
            if (ivCrop == null) {
                break missingId;
            }
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(view, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(view, id);
            if (ivInfo == null) {
                break missingId;
            }
            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(view, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(view, id);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.ivPrevious;
            ImageView ivPrevious = ViewBindings.findChildViewById(view, id);
            if (ivPrevious == null) {
                break missingId;
            }
            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(view, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.ivShuffle;
            ImageView ivShuffle = ViewBindings.findChildViewById(view, id);
            if (ivShuffle == null) {
                break missingId;
            }
            id = R.id.ivUnHide;
            ImageView ivUnHide = ViewBindings.findChildViewById(view, id);
            if (ivUnHide == null) {
                break missingId;
            }
            id = R.id.tbSlideShow;
            MaterialToolbar tbSlideShow = ViewBindings.findChildViewById(view, id);
            if (tbSlideShow == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups succeeded. The cast assumes the layout's root
            // is a LinearLayout and throws ClassCastException otherwise.
            return new ActivitySlideShowBinding((LinearLayout) view, adLayout, ivCrop, ivDelete, ivInfo, ivNext, ivPlay, ivPrevious, ivShare, ivShuffle, ivUnHide, tbSlideShow, tvTitle, viewPager);
        }
        // getResourceName gives the full name in package:type/entry form, so a missing crop button
        // reports a name ending in id/ivCrop.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
