/*
 * Binds an album card layout whose root is a CardView, after checking that its image, count text
 * and title text children exist. Both factories run the same three lookups in the same order and
 * differ only in the variant number they pass. The child views are checked but not kept, so
 * callers can reach them only through rootView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;
import vault.gallery.lock.R;

public final class AlbumCardItemBinding {

    public final CardView rootView;

    // variant marks which factory created the binding; it is not stored
    public AlbumCardItemBinding(CardView rootView, int variant) {
        this.rootView = rootView;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is advanced before each one.
     * The exception therefore names the first missing child. For example, with ivImage present but
     * tvCount absent, the message names tvCount.
     */
    public static AlbumCardItemBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.ivImage;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, view);
        if (imageView != null) {
            id = R.id.tvCount;
            if ((MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, view) != null) {
                id = R.id.tvTitle;
                if ((MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, view) != null) {
                    // The cast assumes the root itself is a CardView. Any other root type throws
                    // ClassCastException even after all three children are found.
                    return new AlbumCardItemBinding((CardView) view, 1);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same checks and same failure path as bind. It passes variant 2 instead of 1.
     */
    public static AlbumCardItemBinding bindVariant(View view) {
        int id = R.id.ivImage;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, view);
        if (imageView != null) {
            id = R.id.tvCount;
            if ((MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, view) != null) {
                id = R.id.tvTitle;
                if ((MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, view) != null) {
                    return new AlbumCardItemBinding((CardView) view, 2);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
