/*
 * Groups the views of one import-photo cell under a ConstraintLayout root: a preview card and
 * image, load-failed and big-preview icons, selection views and a name label. The constructor only
 * stores the references it receives, with no lookups and no checks, so whoever builds it must pass
 * views taken from the same inflated layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import io.github.florent37.shapeofview.shapes.CircleView;

/**
 * View binding of layout_import_photos: preview card and image, big-preview and load-failed
 * icons, selection views and the file name.
 */
public final class LayoutImportPhotosBinding {
    public final ConstraintLayout root;
    public final MaterialCardView clPreview;
    public final CircleView cvSelectAll;
    /**
     * The three Guideline fields position other views of the ConstraintLayout and draw nothing
     * themselves.
     */
    public final Guideline guide1;
    public final Guideline guide2;
    public final Guideline guide3;
    public final ImageView ivBigPreview;
    public final ImageView ivLoadFailed;
    public final ImageView ivPreview;
    public final ImageView ivSelectAll;
    public final ImageView ivSelectAll1;
    public final TextView tvVideoName;

    public LayoutImportPhotosBinding(ConstraintLayout root, MaterialCardView clPreview, CircleView cvSelectAll,
            Guideline guide1, Guideline guide2, Guideline guide3, ImageView ivBigPreview,
            ImageView ivLoadFailed, ImageView ivPreview, ImageView ivSelectAll, ImageView ivSelectAll1,
            TextView tvVideoName, int kind) {
        this.root = root;
        this.clPreview = clPreview;
        this.cvSelectAll = cvSelectAll;
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.guide3 = guide3;
        this.ivBigPreview = ivBigPreview;
        this.ivLoadFailed = ivLoadFailed;
        this.ivPreview = ivPreview;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectAll1 = ivSelectAll1;
        this.tvVideoName = tvVideoName;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers get its layout-specific methods
     * without a cast.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
