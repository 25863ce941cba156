/*
 * Turns an inflated activity_import_photos layout into a binding: inflate loads the layout, bind
 * looks up fifteen required views by ID and fails fast if one is missing, and the constructor
 * stores them. Several views are stored under more than one field, so a change made through any
 * alias touches the same view object. The folder sheet view is wrapped once into includedLayout,
 * and its parts are copied, cast, into bsFolder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.v4_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import vault.gallery.lock.R;

/**
 * View binding of activity_import_photos. The folder bottom sheet is bound twice: typed in bsFolder
 * and as the shared sheet binding in includedLayout. The photos state callback and the select-all
 * click read some views under role names (see the aliases below).
 */
public final class ActivityImportPhotosBinding {

    /** The folder bottom sheet: c = header, d = the sheet card, f = folder list. */
    public static final class FolderSheet {
        public final ConstraintLayout c;
        public final CardView d;
        public final RecyclerView f;

        /**
         * Only stores the three views; the casts that give them these types happen in the outer
         * constructor, so a sheet whose parts have other types fails there with a
         * ClassCastException.
         */
        public FolderSheet(ConstraintLayout c, CardView d, RecyclerView f) {
            this.c = c;
            this.d = d;
            this.f = f;
        }
    }

    public final CoordinatorLayout root;
    public final FolderSheet bsFolder;
    /**
     * Built from the sheet view passed to the constructor; bsFolder is filled from its c, d and f
     * fields, so both fields reach the same three views.
     */
    public final v4_2 includedLayout;
    public final MaterialToolbar tbImportPhotos;
    public final MaterialTextView tvFolderName;
    public final MaterialTextView tvSelectionCount;
    public final ImageView ivFileManager;
    public final ImageView ivCameraCapture;
    public final ImageView ivSelectAll;
    public final ImageView ivSubtitle;
    public final RecyclerView rvAllList;
    public final ProgressBar pb;
    public final TextView tvEmptyInfo;
    public final LinearLayout llSelectedImages;
    public final RecyclerView rvSelectedImage;
    public final MaterialTextView tvImport;
    public final View viewClickable;
    /** Role names: empty text, photo grid, folder name, placeholder and browse icons. */
    public final TextView emptyInfoText;
    public final RecyclerView photosList;
    public final MaterialTextView bottomActionLayout;
    public final ImageView placeholderIcon;
    public final ImageView browseLayout;
    /** Role names: selected list, selection count and the row shown while a selection exists. */
    public final RecyclerView recyclerView;
    public final MaterialTextView countText;
    public final LinearLayout selectionActions;
    /** Names read by the folder sheet click (ClickListener type 5): folder name and photo grid. */
    public final MaterialTextView folderNameText;
    public final RecyclerView imageList;
    /** Names the click and sheet listeners use for tvSelectionCount, llSelectedImages and rvSelectedImage. */
    public final MaterialTextView tvSelectedCount;
    public final LinearLayout selectedContainer;
    public final LinearLayout selectedImageContainer;
    public final RecyclerView rvSelected;

    /**
     * Parameters follow the order of the ids array in bind; sheet is the view found for
     * R.id.bsFolder, taken as a plain View because it is wrapped rather than stored directly.
     */
    public ActivityImportPhotosBinding(CoordinatorLayout root, View sheet, MaterialToolbar tbImportPhotos,
            MaterialTextView tvFolderName, MaterialTextView tvSelectionCount, ImageView ivFileManager,
            ImageView ivCameraCapture, ImageView ivSelectAll, ImageView ivSubtitle, RecyclerView rvAllList,
            ProgressBar pb, TextView tvEmptyInfo, LinearLayout llSelectedImages, RecyclerView rvSelectedImage,
            MaterialTextView tvImport, View viewClickable) {
        this.root = root;
        // Must run before bsFolder is built, because the FolderSheet is made from this binding's
        // fields.
        this.includedLayout = v4_2.a(sheet);
        this.bsFolder = new FolderSheet((ConstraintLayout) includedLayout.c, (CardView) includedLayout.d,
                (RecyclerView) includedLayout.f);
        this.tbImportPhotos = tbImportPhotos;
        this.tvFolderName = tvFolderName;
        this.tvSelectionCount = tvSelectionCount;
        this.ivFileManager = ivFileManager;
        this.ivCameraCapture = ivCameraCapture;
        this.ivSelectAll = ivSelectAll;
        this.ivSubtitle = ivSubtitle;
        this.rvAllList = rvAllList;
        this.pb = pb;
        this.tvEmptyInfo = tvEmptyInfo;
        this.llSelectedImages = llSelectedImages;
        this.rvSelectedImage = rvSelectedImage;
        this.tvSelectedCount = tvSelectionCount;
        // Chained assignment: both fields get llSelectedImages, the same object also held by
        // llSelectedImages and selectionActions.
        this.selectedContainer = this.selectedImageContainer = llSelectedImages;
        this.rvSelected = rvSelectedImage;
        this.tvImport = tvImport;
        this.viewClickable = viewClickable;
        this.emptyInfoText = tvEmptyInfo;
        this.photosList = rvAllList;
        // bottomActionLayout is tvFolderName under a role name, not a separate view; the same text
        // view is also folderNameText.
        this.bottomActionLayout = tvFolderName;
        this.placeholderIcon = ivSubtitle;
        this.browseLayout = ivFileManager;
        this.recyclerView = rvSelectedImage;
        this.countText = tvSelectionCount;
        this.selectionActions = llSelectedImages;
        this.folderNameText = tvFolderName;
        this.imageList = rvAllList;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityImportPhotosBinding inflate(LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the call returns the layout's own root instead of the
     * parent, then adds it by hand when asked; parent must be non-null when attachToParent is
     * true, or addView throws a NullPointerException.
     */
    public static ActivityImportPhotosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_import_photos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityImportPhotosBinding bind(View view) {
        // The order of this array is the contract with the constructor call below: views[i] is
        // cast to the type of the i-th parameter, e.g. index 8, R.id.rvAllList, becomes the
        // RecyclerView rvAllList.
        int[] ids = {R.id.bsFolder, R.id.tbImportPhotos, R.id.tvFolderName, R.id.tvSelectionCount,
                R.id.ivFileManager, R.id.ivCameraCapture, R.id.ivSelectAll, R.id.ivSubtitle, R.id.rvAllList,
                R.id.pb, R.id.tvEmptyInfo, R.id.llSelectedImages, R.id.rvSelectedImage, R.id.tvImport,
                R.id.viewClickable};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            // Every ID is checked before anything is built, so the error names the first missing
            // ID in array order, e.g. R.id.pb if only the progress bar is absent.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself must be a CoordinatorLayout or the cast throws; views[0] and views[14]
        // stay untyped Views because their parameters are typed View.
        return new ActivityImportPhotosBinding((CoordinatorLayout) view, views[0], (MaterialToolbar) views[1],
                (MaterialTextView) views[2], (MaterialTextView) views[3], (ImageView) views[4], (ImageView) views[5],
                (ImageView) views[6], (ImageView) views[7], (RecyclerView) views[8], (ProgressBar) views[9],
                (TextView) views[10], (LinearLayout) views[11], (RecyclerView) views[12], (MaterialTextView) views[13],
                views[14]);
    }
}
