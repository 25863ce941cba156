/*
 * Inflates a rating dialog layout and wraps its five star images, rating picture, title, message,
 * hint and rate button in final fields. inflate first checks that every required id resolves under
 * the inflated view and throws a NullPointerException naming the first one that does not. Only
 * then does it look each id up again to build the binding, so the constructor never receives null
 * from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import vault.gallery.lock.R;

/**
 * View binding of dialog_rating: five stars, the rating picture, title, message, hint and the
 * rate button.
 */
public final class RatingDialogBinding {
    public final LinearLayout root;
    public final AppCompatImageView star1;
    public final AppCompatImageView star2;
    public final AppCompatImageView star3;
    public final AppCompatImageView star4;
    public final AppCompatImageView star5;
    public final AppCompatImageView ratingImage;
    public final TextView title;
    public final TextView message;
    public final TextView hint;
    public final MaterialButton rateButton;

    public RatingDialogBinding(LinearLayout root, AppCompatImageView star1, AppCompatImageView star2,
            AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5,
            AppCompatImageView ratingImage, TextView title, TextView message, TextView hint,
            MaterialButton rateButton) {
        this.root = root;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratingImage = ratingImage;
        this.title = title;
        this.message = message;
        this.hint = hint;
        this.rateButton = rateButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent instead of
     * the new layout, so the id checks and the LinearLayout cast below are then made on parent.
     */
    public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_rating, parent, attachToParent);
        // The array order decides which id is reported when several are absent: star1 is tested
        // first and btRate last.
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.ivRating, R.id.tvTitle,
                R.id.tvMessage, R.id.tvHint, R.id.btRate};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Each id is looked up a second time here. findChildViewById is generic, so each result
        // takes the constructor's parameter type, and a view of the wrong class fails with
        // ClassCastException rather than NullPointerException.
        return new RatingDialogBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.star1),
                ViewBindings.findChildViewById(view, R.id.star2), ViewBindings.findChildViewById(view, R.id.star3),
                ViewBindings.findChildViewById(view, R.id.star4), ViewBindings.findChildViewById(view, R.id.star5),
                ViewBindings.findChildViewById(view, R.id.ivRating), ViewBindings.findChildViewById(view, R.id.tvTitle),
                ViewBindings.findChildViewById(view, R.id.tvMessage), ViewBindings.findChildViewById(view, R.id.tvHint),
                ViewBindings.findChildViewById(view, R.id.btRate));
    }
}
