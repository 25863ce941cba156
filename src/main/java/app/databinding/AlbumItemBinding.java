/*
 * Binds an album row layout rooted at a ConstraintLayout and keeps its count and title texts, so
 * callers can fill them without further lookups. Each factory checks for the image, count and
 * title children in that order and throws on the first one missing. The image is required but not
 * stored. The two factories differ only in the variant number they pass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;
import vault.gallery.lock.R;

public final class AlbumItemBinding {

    public final ConstraintLayout rootView;

    public final MaterialTextView countText;

    public final MaterialTextView titleText;

    // variant marks which factory created the binding; it is not stored
    public AlbumItemBinding(ConstraintLayout rootView, MaterialTextView countText, MaterialTextView titleText, int variant) {
        this.rootView = rootView;
        this.countText = countText;
        this.titleText = titleText;
    }

    /**
     * Lookups are nested, and id is updated before each one, so id always holds the id of the
     * child that failed. If ivImage and tvCount are found but tvTitle is not, the exception names
     * tvTitle.
     */
    public static AlbumItemBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.ivImage;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, view);
        if (imageView != null) {
            id = R.id.tvCount;
            MaterialTextView countText = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, view);
            if (countText != null) {
                id = R.id.tvTitle;
                MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, view);
                if (titleText != null) {
                    // The root must be a ConstraintLayout, or this cast fails even after every
                    // child check has passed.
                    return new AlbumItemBinding((ConstraintLayout) view, countText, titleText, 0);
                }
            }
        }
        // Resources.getResourceName turns the numeric id into a readable name for the message. It
        // throws its own exception if the id has no resource entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Identical lookups and failure path to bind, passing variant 1 instead of 0.
     */
    public static AlbumItemBinding bindVariant(View view) {
        int id = R.id.ivImage;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, view);
        if (imageView != null) {
            id = R.id.tvCount;
            MaterialTextView countText = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, view);
            if (countText != null) {
                id = R.id.tvTitle;
                MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, view);
                if (titleText != null) {
                    return new AlbumItemBinding((ConstraintLayout) view, countText, titleText, 1);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
