/*
 * Holds direct references to a card layout's image, count text and title text, with the card
 * itself as the root. Both static factories look up the three children under the given root in the
 * order image, count, title. They build the binding only when all three are found. The two
 * factories differ only in the variant number they pass, which the constructor does not keep. When
 * a lookup fails, the id of the first missing view is turned into its resource name for the
 * exception message.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;
import vault.gallery.lock.R;

public final class CardItemBinding {
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final MaterialTextView countText;
    public final MaterialTextView titleText;

    // The variant argument is accepted but not stored.
    public CardItemBinding(CardView cardView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, int variant) {
        this.cardView = cardView;
        this.imageView = appCompatImageView;
        this.countText = materialTextView;
        this.titleText = materialTextView2;
    }

    public static CardItemBinding bind(View root) {
        // id always names the view being looked up, so after a failed lookup it names that view:
        // if ivImage is found but tvCount is not, id holds tvCount when the exception is built.
        int id = R.id.ivImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, root);
        if (appCompatImageView != null) {
            id = R.id.tvCount;
            MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, root);
            if (materialTextView != null) {
                id = R.id.tvTitle;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, root);
                if (materialTextView2 != null) {
                    // The root is cast to CardView only after all three children are found, so a
                    // root of another type fails with ClassCastException rather than the
                    // missing-view message.
                    return new CardItemBinding((CardView) root, appCompatImageView, materialTextView, materialTextView2, 0);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name and throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Same lookups and failure rule as bind; only the variant value 1 differs, and since the
     * constructor drops it, both factories give equal bindings for the same root.
     */
    public static CardItemBinding bindAlternate(View root) {
        int id = R.id.ivImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ivImage, root);
        if (appCompatImageView != null) {
            id = R.id.tvCount;
            MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvCount, root);
            if (materialTextView != null) {
                id = R.id.tvTitle;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvTitle, root);
                if (materialTextView2 != null) {
                    return new CardItemBinding((CardView) root, appCompatImageView, materialTextView, materialTextView2, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
