/*
 * Holds the views of the alternate photo import screen on a data binding base. It derives two
 * handles: a holder for the import button container, and a second name for the selected images
 * row. A subclass resolves the views and passes them in. The constructor stores them, then finds
 * the import container from the root itself. The getters return stored fields under role names, so
 * screen code sees the same objects whichever name it reads.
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

public abstract class BaseImportPhotosVariantBinding extends ViewDataBinding {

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
    public final ImportBar layoutImport;

    /** The selected-items strip, shown while the folder sheet is not collapsed. */
    public final LinearLayout bottomLayout;

    /** Holder of the import button's container. */
    public static final class ImportBar {
        /**
         * Holds the raw findViewById result, so it is null if the root has no view with the
         * clImport id.
         */
        public final View clImport;

        ImportBar(View clImport) {
            this.clImport = clImport;
        }
    }

    public BaseImportPhotosVariantBinding(View view, v4_2 bottomSheet, ImageView fileManagerIcon, ImageView selectAllIcon, CoordinatorLayout rootLayout, LinearLayout selectedImagesLayout, ProgressBar progressBar, RecyclerView allList, MaterialToolbar toolbar, TextView emptyInfoText, MaterialTextView folderNameText, MaterialTextView importText, TextView noOfFilesText, TextView selectionCountText, View clickableView) {
        // No binding component and no observable fields are registered with the base.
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
        // Found from the root after super has run, not supplied by the subclass like the other
        // views.
        this.layoutImport = new ImportBar(view.findViewById(vault.gallery.lock.R.id.clImport));
        // Same LinearLayout as selectedImagesLayout. Code that shows or hides it for the sheet
        // state and code that does so for the selection act on one row, so the last change wins.
        this.bottomLayout = selectedImagesLayout;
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
