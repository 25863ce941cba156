/*
 * Inflates the folder name row and wraps it, holding the preview and selection icons plus the item
 * count and folder name texts. Inflation happens first, then four child lookups in a fixed order.
 * The first missing child raises an exception that names it. A layout that drops any of these ids
 * therefore fails when inflate is called, not later when the field is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;
import vault.gallery.lock.R;

public final class AllFolderNameItemBinding {

    public final LinearLayout rootView;

    public final ImageView preview;

    public final ImageView select;

    public final TextView folderItemsText;

    public final TextView folderNameText;

    // variant marks which factory created the binding; it is not stored
    public AllFolderNameItemBinding(LinearLayout rootView, ImageView preview, ImageView select, TextView folderItemsText, TextView folderNameText, int variant) {
        this.rootView = rootView;
        this.preview = preview;
        this.select = select;
        this.folderItemsText = folderItemsText;
        this.folderNameText = folderNameText;
    }

    /**
     * attachToRoot is false, so the row is not added to parent. Parent only supplies layout
     * parameters, and the caller must attach the returned rootView itself.
     */
    public static AllFolderNameItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_all_folder_name_item, parent, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.ivPreview;
        ImageView preview = (ImageView) ViewFinder.findChildViewById(R.id.ivPreview, view);
        if (preview != null) {
            id = R.id.ivSelect;
            ImageView select = (ImageView) ViewFinder.findChildViewById(R.id.ivSelect, view);
            if (select != null) {
                id = R.id.tvFolderItems;
                TextView folderItemsText = (TextView) ViewFinder.findChildViewById(R.id.tvFolderItems, view);
                if (folderItemsText != null) {
                    id = R.id.tvFolderName;
                    TextView folderNameText = (TextView) ViewFinder.findChildViewById(R.id.tvFolderName, view);
                    if (folderNameText != null) {
                        // The root must be a LinearLayout. The trailing 0 is the variant, which is
                        // not stored.
                        return new AllFolderNameItemBinding((LinearLayout) view, preview, select,
                                folderItemsText, folderNameText, 0);
                    }
                }
            }
        }
        // Reached when any of the four lookups returned null. id still holds that lookup's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
