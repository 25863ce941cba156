/*
 * Keeps the views of one private-video list item, found once and passed to the constructor, so a
 * list holder can fill the preview, play icon, selection marks, sync icon and name without
 * repeated lookups.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import io.github.florent37.shapeofview.shapes.CircleView;

/**
 * View binding of layout_video_private_item: preview card and image, play icon, selection views,
 * sync icon and the name row.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final MaterialCardView clPreview;
    public final CircleView cvSelectAll;
    public final Guideline guide1;
    public final ImageView ivPlay;
    public final ImageView ivPreview;
    public final ImageView ivSelectAll;
    public final ImageView ivSelectAll1;
    /**
     * All fields are final, so a binding keeps pointing at the views it was built with for its
     * whole life.
     */
    public final ImageView ivSync;
    public final LinearLayout linearLayout2;
    public final TextView tvImageName;

    /**
     * Each argument is stored as passed, with no null check, so callers must have found every view
     * before building the binding.
     */
    public ActivityBinding(ConstraintLayout root, MaterialCardView clPreview, CircleView cvSelectAll,
            Guideline guide1, ImageView ivPlay, ImageView ivPreview, ImageView ivSelectAll,
            ImageView ivSelectAll1, ImageView ivSync, LinearLayout linearLayout2, TextView tvImageName,
            int kind) {
        this.root = root;
        this.clPreview = clPreview;
        this.cvSelectAll = cvSelectAll;
        this.guide1 = guide1;
        this.ivPlay = ivPlay;
        this.ivPreview = ivPreview;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectAll1 = ivSelectAll1;
        this.ivSync = ivSync;
        this.linearLayout2 = linearLayout2;
        this.tvImageName = tvImageName;
    }
}
