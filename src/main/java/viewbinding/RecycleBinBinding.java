/*
 * Inflates activity_recycle_bin and binds its views at two levels. bind requires six views
 * (toolbar, list, long-press and select-all icons, and the delete and unhide rows) and throws an
 * error naming the first one that is absent. The constructor then looks up five more views by id
 * under the root and never checks whether they were found. ivClearAll is stored twice, once more
 * under the name menuIcon.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import vault.gallery.lock.R;
import vault.gallery.lock.view.PremiumContentView;

/**
 * View binding of activity_recycle_bin.
 */
public final class RecycleBinBinding {
    public final LinearLayout root;
    public final MaterialToolbar tbRecycleBin;
    public final RecyclerView rvRecycleBin;
    public final ImageView ivLongPress;
    public final ImageView ivSelectAll;
    public final LinearLayout llDelete;
    public final LinearLayout llUnHide;
    /** Looked up from root: the premium panel, the native ad card, the clear-all icon and the empty state. */
    public final PremiumContentView premiumContentView;
    public final CardView adLayout;
    public final ImageView ivClearAll;
    public final ConstraintLayout emptyLayout;
    /** The delete and unhide row shown in selection mode, and the menu icon (ivClearAll) shown outside it. */
    public final LinearLayout selectLayout;
    public final ImageView menuIcon;

    public RecycleBinBinding(LinearLayout root, MaterialToolbar tbRecycleBin, RecyclerView rvRecycleBin, ImageView ivLongPress, ImageView ivSelectAll, LinearLayout llDelete, LinearLayout llUnHide) {
        this.root = root;
        this.tbRecycleBin = tbRecycleBin;
        this.rvRecycleBin = rvRecycleBin;
        this.ivLongPress = ivLongPress;
        this.ivSelectAll = ivSelectAll;
        this.llDelete = llDelete;
        this.llUnHide = llUnHide;
        // findViewById returns null when the id is not found, and nothing here checks for that.
        // Code that reads these five fields must therefore handle null.
        this.premiumContentView = root.findViewById(R.id.premiumContentView);
        this.adLayout = root.findViewById(R.id.adLayout);
        this.ivClearAll = root.findViewById(R.id.ivClearAll);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        this.selectLayout = root.findViewById(R.id.selectLayout);
        // This is an alias, not a second lookup. Both fields point to one view object, so a change
        // made through either one affects the same view.
        this.menuIcon = this.ivClearAll;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RecycleBinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and only added to parent afterwards, so bind always
     * receives the inflated root. If attachToParent is true, parent must not be null.
     */
    public static RecycleBinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleBinBinding bind(View view) {
        int id;
        // Each step stores its id before searching, so on a miss the break leaves id naming the
        // absent view for the message below. The order of these six checks decides which id gets
        // reported when several views are missing.
        missingId: {
            id = R.id.tbRecycleBin;
            MaterialToolbar tbRecycleBin = ViewBindings.findChildViewById(view, id);
            if (tbRecycleBin == null) {
                break missingId;
            }
            id = R.id.rvRecycleBin;
            RecyclerView rvRecycleBin = ViewBindings.findChildViewById(view, id);
            if (rvRecycleBin == null) {
                break missingId;
            }
            id = R.id.ivLongPress;
            ImageView ivLongPress = ViewBindings.findChildViewById(view, id);
            if (ivLongPress == null) {
                break missingId;
            }
            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(view, id);
            if (ivSelectAll == null) {
                break missingId;
            }
            id = R.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(view, id);
            if (llDelete == null) {
                break missingId;
            }
            id = R.id.llUnHide;
            LinearLayout llUnHide = ViewBindings.findChildViewById(view, id);
            if (llUnHide == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout. The constructor then runs
            // its own five unchecked lookups against that root.
            return new RecycleBinBinding((LinearLayout) view, tbRecycleBin, rvRecycleBin, ivLongPress, ivSelectAll, llDelete, llUnHide);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
