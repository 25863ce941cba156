/*
 * Abstract data-binding base for a screen with a folder sheet, a toolbar, an all-items list and a
 * selected-items strip with an import label. The constructor stores each view once under a generic
 * name and again under the names other screen code uses, so several fields point at the same
 * object. The getters hand out these same fields by role. Subclasses pass in the views found in
 * their inflated layout and supply the rebind logic.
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

public abstract class FolderScreenBinding extends ViewDataBinding {
    public FolderScreenBinding(View view, v4_2 _includedBar, ImageView _imageOne, ImageView _imageTwo, ImageView _imageThree, ImageView _imageFour, CoordinatorLayout _rootLayout, LinearLayout _listLayout, ProgressBar _progressBar, RecyclerView _allList, RecyclerView _selectedList, MaterialToolbar _toolbar, TextView _emptyText, MaterialTextView _titleText, MaterialTextView _countText, MaterialTextView _importText, View _clickableView) {
        // No component and zero observed fields: nothing here is watched, so a rebind happens only
        // when a subclass or caller requests one.
        super(null, view, 0);
        this.includedBar = _includedBar;
        this.imageOne = _imageOne;
        this.imageTwo = _imageTwo;
        this.imageThree = _imageThree;
        this.imageFour = _imageFour;
        this.rootLayout = _rootLayout;
        this.listLayout = _listLayout;
        this.progressBar = _progressBar;
        this.allList = _allList;
        this.selectedList = _selectedList;
        this.toolbar = _toolbar;
        this.emptyText = _emptyText;
        this.titleText = _titleText;
        this.countText = _countText;
        this.importText = _importText;
        this.clickableView = _clickableView;
        // From here the fields are aliases that share objects with the generic fields:
        // clickableView is also btnCreate and bottomBar, includedBar is bsFolder and
        // includedLayout, and listLayout is both selectedLayout and selectedContainer. Changing
        // which argument feeds a generic field changes every alias fed from that argument.
        this.bsFolder = _includedBar;
        this.btnCreate = _clickableView;
        this.btnAddAlbum = _titleText;
        this.btnDeselect = _countText;
        this.btnAdd = _imageOne;
        this.btnImport = _imageFour;
        this.rvVideos = _allList;
        this.rvSelected = _selectedList;
        // tvSelectedCount takes the importText argument, while getSelectionCountText returns
        // titleText, so these two names refer to different views.
        this.tvSelectedCount = _importText;
        this.selectedLayout = _listLayout;
        this.selectedContainer = _listLayout;
        this.bottomBar = _clickableView;
        this.includedLayout = _includedBar;
    }

    public final v4_2 includedBar;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final CoordinatorLayout rootLayout;
    public final LinearLayout listLayout;
    public final ProgressBar progressBar;
    public final RecyclerView allList;
    public final RecyclerView selectedList;
    public final MaterialToolbar toolbar;
    public final TextView emptyText;
    public final MaterialTextView titleText;
    public final MaterialTextView countText;
    public final MaterialTextView importText;
    public final View clickableView;
    /** Names the video import screen uses for the same views. */
    public final v4_2 bsFolder;
    public final View btnCreate;
    public final MaterialTextView btnAddAlbum, btnDeselect, tvSelectedCount;
    public final ImageView btnAdd, btnImport;
    public final RecyclerView rvVideos, rvSelected;
    public final LinearLayout selectedLayout, selectedContainer;
    /** The dimming view over the screen while the folder sheet is open. */
    public final View bottomBar;
    public final v4_2 includedLayout;

    /*
     * Names the videos state callback (CallbackDispatcher kind 16) and the select-all click use, by
     * role: the progress bar, the empty-state text, the video grid, the folder name, the selected
     * strip, the camera icon offered when no video was found, the selected list and the row shown
     * while a selection exists.
     */
    public final ProgressBar getPb() {
        return progressBar;
    }

    public final TextView getNoOfFilesText() {
        return emptyText;
    }

    /**
     * Returns allList, the all-items RecyclerView, which is the same object as rvVideos.
     */
    public final RecyclerView getEmptyInfoText() {
        return allList;
    }

    public final MaterialTextView getSelectionCountText() {
        return titleText;
    }

    /**
     * Both this getter and getSelectionActions return listLayout, so showing or hiding one shows
     * or hides the other.
     */
    public final LinearLayout getSelectedImagesLayout() {
        return listLayout;
    }

    /**
     * imageTwo has no alias among the fields, so this getter is its only named role.
     */
    public final ImageView getSelectAllIcon() {
        return imageTwo;
    }

    /**
     * Returns selectedList, the same object as rvSelected.
     */
    public final RecyclerView getRecyclerView() {
        return selectedList;
    }

    public final LinearLayout getSelectionActions() {
        return listLayout;
    }
}
