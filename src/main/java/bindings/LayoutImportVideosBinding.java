/*
 * Keeps the views of one import-videos grid item, found once and passed in, so list code can set
 * the preview, the play and big-preview icons, the selection marks and the video name without
 * lookups.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import io.github.florent37.shapeofview.shapes.CircleView;

/**
 * View binding of layout_import_videos: preview card and image, play and big-preview icons,
 * selection views and the video name.
 */
public final class LayoutImportVideosBinding {
    /**
     * The fields are final, so a binding keeps pointing at the views it was built with for its
     * whole life.
     */
    public final ConstraintLayout root;
    public final MaterialCardView clPreview;
    public final CircleView cvSelectAll;
    public final Guideline guide1;
    public final ImageView ivBigPreview;
    public final ImageView ivPlay;
    public final ImageView ivPreview;
    public final ImageView ivSelectAll;
    public final ImageView ivSelectAll1;
    public final TextView tvVideoName;

    /**
     * Unlike the private-item binding, this constructor takes no kind argument; each view is
     * stored as passed, with no null check.
     */
    public LayoutImportVideosBinding(ConstraintLayout root, MaterialCardView clPreview, CircleView cvSelectAll,
            Guideline guide1, ImageView ivBigPreview, ImageView ivPlay, ImageView ivPreview,
            ImageView ivSelectAll, ImageView ivSelectAll1, TextView tvVideoName) {
        this.root = root;
        this.clPreview = clPreview;
        this.cvSelectAll = cvSelectAll;
        this.guide1 = guide1;
        this.ivBigPreview = ivBigPreview;
        this.ivPlay = ivPlay;
        this.ivPreview = ivPreview;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectAll1 = ivSelectAll1;
        this.tvVideoName = tvVideoName;
    }
}
