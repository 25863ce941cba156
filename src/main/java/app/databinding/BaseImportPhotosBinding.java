/*
 * Holds the views of the photo import screen on a data binding base, plus two derived handles: a
 * holder for the import button container and an overlay alias of the clickable view. A subclass
 * resolves every view and passes them to the constructor. The constructor stores them and then
 * finds the import container itself from the root. The three getters return stored fields under
 * role names, so screen code reaches the same views whichever name it uses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.v4_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseImportPhotosBinding extends ViewDataBinding {

    public final v4_2 bottomSheet;

    public final ImageView fileManagerIcon;

    public final ImageView selectAllIcon;

    public final CoordinatorLayout rootLayout;

    public final LinearLayout selectedImagesLayout;

    public final ProgressBar progressBar;

    public final RecyclerView allList;

    public final MaterialToolbar toolbar;

    public final TextView emptyInfoText;

    public final MaterialTextView folderNameText;

    public final MaterialTextView importText;

    public final TextView noOfFilesText;

    public final TextView selectionCountText;

    public final View clickableView;

    /** The import button's container (clImport); the screen joins a click on it to the phone's picker. */
    public final ImportBar bottomBar;

    /** The click-blocking overlay (clickableView), shown while the folder sheet is not collapsed. */
    public final View overlayView;

    /** Holder of the import button's container. */
    public static final class ImportBar {
        /**
         * Holds whatever findViewById returned, which is null when the root has no view with the
         * clImport id.
         */
        public final View container;

        ImportBar(View container) {
            this.container = container;
        }
    }

    public BaseImportPhotosBinding(View view, v4_2 bottomSheet, ImageView fileManagerIcon, ImageView selectAllIcon, CoordinatorLayout rootLayout, LinearLayout selectedImagesLayout, ProgressBar progressBar, RecyclerView allList, MaterialToolbar toolbar, TextView emptyInfoText, MaterialTextView folderNameText, MaterialTextView importText, TextView noOfFilesText, TextView selectionCountText, View clickableView) {
        // No binding component and zero observable fields, so nothing here can trigger a rebind on
        // change.
        super(null, view, 0);
        this.bottomSheet = bottomSheet;
        this.fileManagerIcon = fileManagerIcon;
        this.selectAllIcon = selectAllIcon;
        this.rootLayout = rootLayout;
        this.selectedImagesLayout = selectedImagesLayout;
        this.progressBar = progressBar;
        this.allList = allList;
        this.toolbar = toolbar;
        this.emptyInfoText = emptyInfoText;
        this.folderNameText = folderNameText;
        this.importText = importText;
        this.noOfFilesText = noOfFilesText;
        this.selectionCountText = selectionCountText;
        this.clickableView = clickableView;
        // Looked up from the root view, not passed in. It runs after super, so view is already the
        // binding root.
        this.bottomBar = new ImportBar(view.findViewById(vault.gallery.lock.R.id.clImport));
        // Same object as clickableView. Changing visibility or listeners through either field
        // affects the one view.
        this.overlayView = clickableView;
    }

    /** The bracketed selection count, e.g. "(3)" (selectionCountText). */
    public final TextView getCountText() {
        return selectionCountText;
    }

    /** The "N selected" text (noOfFilesText). */
    public final TextView getSelectedText() {
        return noOfFilesText;
    }

    /** The row shown while a selection exists (selectedImagesLayout). */
    public final LinearLayout getSelectionActions() {
        return selectedImagesLayout;
    }
}
