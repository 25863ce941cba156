/*
 * Handles a tap on one media tile in one of four lists chosen by type: private images, photos to
 * import, videos to import, and private videos. In the private lists, a tap toggles the item in
 * the adapter's selection when selection mode is on. Otherwise it opens the item: an image opens
 * in a slideshow after the static SelectedFiles.items is set to the host adapter's list, and a
 * video opens in VideoPreviewActivity. In the import lists, a tap toggles selection unless the
 * item is marked failed, then refreshes the host activity's count, selected strip and toolbar
 * icon. The adapter, model, selection flag and position are fixed at construction.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.BaseActivity;
import app.callbacks2.ImportPhotosHolder;
import app.callbacks2.ImportVideosHolder;
import app.callbacks2.SelectAllListener;
import app.callbacks2.SelectionCallback2;
import app.media.MediaFile;
import app.tls2.IntentFactory;
import shared.SelectedFiles;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.database.file.Files;

public final class ImageClickListener implements View.OnClickListener {
    /**
     * Holds a Files for type 0 and the default branch, or a MediaFile for types 1 and 2. onClick
     * casts it to match type, so a mismatched pair throws ClassCastException.
     */
    public final Object model;
    /**
     * The adapter position captured when the listener was built; it is used for notifyItemChanged
     * and as the slideshow's starting index.
     */
    public final int position;
    /**
     * True when the item was already selected when this listener was built, so the click removes
     * it from the selection; false makes the click add it.
     */
    public final boolean remove;
    /**
     * Must be a FilesAdapter for type 0 and the default branch, and a MediaImportAdapter for types
     * 1 and 2, or the casts in onClick fail.
     */
    public final RecyclerView.Adapter holder;
    public final int type;

    /**
     * Takes a Files model for the private-list branches; here remove comes before the model, while
     * the MediaFile overload puts it after.
     */
    public ImageClickListener(RecyclerView.Adapter holder, boolean remove, Files imageModel, int position,int type) {
        this.type=type;
        this.holder=holder;
        this.remove=remove;
        this.model = imageModel;
        this.position = position;
    }


    /**
     * MediaFile overload; onClick casts the model to MediaFile only in types 1 and 2.
     */
    public  ImageClickListener( RecyclerView.Adapter holder,MediaFile imageModel, boolean remove, int position,int type){
        this.type=type;
        this.holder=holder;
        this.model=imageModel;
        this.remove=remove;
        this.position=position;
    }

    @Override
    public final void onClick(View view) {
        int clickType=type;
        boolean selected =remove;
        int itemPosition = position;
        Object item=model; 
        RecyclerView.Adapter adapter = holder;
        // 0: private images, 1: import photos, 2: import videos, other: private videos
        switch (clickType) {
            case 0:
                FilesAdapter filesAdapter = (FilesAdapter) adapter;
                Files imageModel = (Files) item;
                // In selection mode a tap only toggles membership and never opens the slideshow.
                if (filesAdapter.selectionMode){
                    ArrayList imageSelection = filesAdapter.selectedItems;
                    // Example: an item bound as selected has remove true, so this click takes it
                    // out of selectedItems; an unselected one is appended.
                    if (selected) {
                        imageSelection.remove(imageModel);
                    } else {
                        imageSelection.add(imageModel);
                    }
                    ((SelectionCallback2) filesAdapter.getImageListener()).updateSelection(filesAdapter.selectionMode);
                    // The host is told about the change first, and then only this row is redrawn
                    // so that its look matches the new membership.
                    filesAdapter.notifyItemChanged(itemPosition);
                }else {
                    SelectionCallback2 selectionHost = (SelectionCallback2) filesAdapter.getImageListener();
                    // Mode 0 means the target is an AllPrivateListActivity; any other mode is cast
                    // to FolderPrivateListActivity.
                    switch (selectionHost.mode) {
                        case 0:
                            Object allHost=selectionHost.target;
                            List list = SelectedFiles.items;
                            List originalList1 = ((AllPrivateListActivity) allHost).getImagePrivateListAdapter().getItems();
                            // SelectedFiles.items is static shared state; this overwrites it with
                            // the host adapter's items, and the index put next is this tap's
                            // position in that adapter.
                            SelectedFiles.items = originalList1;
                            int requestCode = SlideShowActivity.REQUEST_CODE;
                            // The extra keys are read from string resources, so any reader of this
                            // intent must look them up through the same resources.
                            Intent slideShowIntent = IntentFactory.create(((AllPrivateListActivity) allHost).getContext());
                            slideShowIntent.putExtra(((AllPrivateListActivity) allHost).getResources().getString(R.string.current_index), itemPosition);
                            slideShowIntent.putExtra(((AllPrivateListActivity) allHost).getResources().getString(R.string.from_play), false);
                            slideShowIntent.putExtra(((AllPrivateListActivity) allHost).getResources().getString(R.string.fromFake), ((AllPrivateListActivity) allHost).isFromFake);
                            // Launching through the host's ActivityResultLauncher delivers any
                            // result to the callback the host registered, not to this listener.
                            ActivityResultLauncher slideShowLauncher = ((AllPrivateListActivity) allHost).slideShowLauncher;
                            slideShowLauncher.launch(slideShowIntent);
                            return;
                        default:
                            // Takes the same steps as mode 0, but reads the adapter, launcher and
                            // fake flag from a FolderPrivateListActivity, whose flag field is
                            // fromFake rather than isFromFake.
                            Object folderHost=selectionHost.target;
                            List vimages = SelectedFiles.items;
                            List originalList = ((FolderPrivateListActivity) folderHost).getImageAdapter().getItems();
                            SelectedFiles.items = originalList;
                            int folderRequestCode = SlideShowActivity.REQUEST_CODE;
                            Intent folderSlideShowIntent = IntentFactory.create(((FolderPrivateListActivity) folderHost).getContext());
                            folderSlideShowIntent.putExtra(((FolderPrivateListActivity) folderHost).getResources().getString(R.string.current_index), itemPosition);
                            folderSlideShowIntent.putExtra(((FolderPrivateListActivity) folderHost).getResources().getString(R.string.from_play), false);
                            folderSlideShowIntent.putExtra(((FolderPrivateListActivity) folderHost).getResources().getString(R.string.fromFake), ((FolderPrivateListActivity) folderHost).fromFake);
                            ActivityResultLauncher folderSlideShowLauncher = ((FolderPrivateListActivity) folderHost).slideShowLauncher;
                            folderSlideShowLauncher.launch(folderSlideShowIntent);
                            return;

                    }
                }
                return;
            case 1:
                MediaImportAdapter photoAdapter = (MediaImportAdapter) adapter;
                MediaFile imageModel2 = (MediaFile) item;
                // Items in failedItems cannot be selected: the click only shows a short
                // photo_is_corrupted toast (duration 0 is Toast.LENGTH_SHORT) and leaves the
                // selection and views unchanged.
                if (photoAdapter.failedItems.contains(imageModel2)) {
                    Toast.makeText(photoAdapter.getContext(), photoAdapter.getContext().getResources().getString(R.string.photo_is_corrupted),0).show();
                }else {
                    if (selected) {
                        photoAdapter.selectedItems.remove(imageModel2);
                    } else {
                        photoAdapter.selectedItems.add(imageModel2);
                    }

                    // The adapter's lastClicked must hold an ImportPhotosHolder, because that
                    // holder is the route to the ImportPhotosActivity whose UI is refreshed below.
                    Object clickCallback = photoAdapter.lastClicked;
                    ImportPhotosHolder importPhotosHolder = (ImportPhotosHolder) clickCallback;
                    ImportPhotosActivity importPhotosActivity = importPhotosHolder.importPhotosActivity;
                    ((MaterialTextView) importPhotosActivity.getBinding().tvSelectedCount).setText("(" + importPhotosActivity.selectedItems.size() + ")");
                    // The count text is the activity's selectedItems size in parentheses, so three
                    // items give "(3)". With any selection, the strip and count are VISIBLE (0);
                    // with none, both are GONE (8).
                    if (importPhotosActivity.selectedItems.size() > 0){
                        importPhotosActivity.getBinding().selectedContainer.setVisibility(0);
                        ((MaterialTextView) importPhotosActivity.getBinding().tvSelectedCount).setVisibility(0);
                    }else {
                        importPhotosActivity.getBinding().selectedContainer.setVisibility(8);
                        ((MaterialTextView) importPhotosActivity.getBinding().tvSelectedCount).setVisibility(8);
                    }
                    // Redraws the tapped row, then the whole selected-items adapter because its
                    // contents changed, then scrolls the selected strip toward its end.
                    importPhotosActivity.getImportPhotosAdapter().notifyItemChanged(itemPosition);
                    importPhotosActivity.getSelectedImageAdapter().notifyDataSetChanged();
                    ((RecyclerView) importPhotosActivity.getBinding().rvSelected).smoothScrollToPosition(importPhotosActivity.getSelectedImageAdapter().getItemCount());
                    importPhotosActivity.updateNavigationIcon();
                }
                return;
            case 2:
                MediaImportAdapter videoAdapter=(MediaImportAdapter) adapter;
                MediaFile imageModel3=(MediaFile) item;
                // Mirrors the photo branch, but uses video_is_corrupted, an ImportVideosHolder
                // whose field is activity, and updateToolbarIcon in place of updateNavigationIcon.
                if (videoAdapter.failedItems.contains(imageModel3)){
                    Toast.makeText(videoAdapter.getContext(),videoAdapter.getContext().getResources().getString(R.string.video_is_corrupted),0).show();
                }else {
                    if (selected) {
                        videoAdapter.selectedItems.remove(imageModel3);
                    } else {
                        videoAdapter.selectedItems.add(imageModel3);
                    }

                    Object videoClickCallback=videoAdapter.lastClicked;
                    ImportVideosHolder importVideosHolder=(ImportVideosHolder) videoClickCallback;
                    ImportVideosActivity importVideosActivity=importVideosHolder.activity;
                    importVideosActivity.getBinding().tvSelectedCount.setText("(" + importVideosActivity.selectedItems.size() + ")");
                    if (importVideosActivity.selectedItems.size()>0){
                        importVideosActivity.getBinding().selectedContainer.setVisibility(0);
                        importVideosActivity.getBinding().tvSelectedCount.setVisibility(0);
                    }else {
                        importVideosActivity.getBinding().selectedContainer.setVisibility(8);
                        importVideosActivity.getBinding().tvSelectedCount.setVisibility(8);
                    }
                    importVideosActivity.getImportPhotosAdapter().notifyItemChanged(itemPosition);
                    importVideosActivity.getSelectedImageAdapter().notifyDataSetChanged();
                    importVideosActivity.getBinding().rvSelected.smoothScrollToPosition(importVideosActivity.getSelectedImageAdapter().getItemCount());
                    importVideosActivity.updateToolbarIcon();
                }
                return;
            default:
                FilesAdapter videoFilesAdapter=(FilesAdapter) adapter;
                Files imageModel4=(Files) item;
                // Private videos follow the same toggle rule as private images, but they report
                // through a SelectAllListener's onSelectionChanged.
                if (videoFilesAdapter.selectionMode){
                    ArrayList videoSelection=videoFilesAdapter.selectedItems;
                    if (selected){
                        videoSelection.remove(imageModel4);
                    } else {
                        videoSelection.add(imageModel4);
                    }
                    ((SelectAllListener) videoFilesAdapter.getVideoListener()).onSelectionChanged(videoFilesAdapter.selectionMode);
                    videoFilesAdapter.notifyItemChanged(itemPosition);
                } else {
                    SelectAllListener selectAllListener=(SelectAllListener) videoFilesAdapter.getVideoListener();
                    int m=selectAllListener.type;
                    BaseActivity activity=selectAllListener.activity;
                    // Type 0 means an AllPrivateListActivity host; any other value is cast to
                    // FolderPrivateListActivity.
                    switch (m) {
                        case 0:
                            AllPrivateListActivity allPrivateListActivity = (AllPrivateListActivity) activity;
                            Intent videoIntent = new Intent(allPrivateListActivity.getContext(), VideoPreviewActivity.class);
                            // The whole Files object, not a path string, goes under the video_path
                            // key; putExtra accepts it only because Files is Serializable or
                            // Parcelable.
                            videoIntent.putExtra(allPrivateListActivity.getResources().getString(R.string.video_path), imageModel4);
                            videoIntent.putExtra(allPrivateListActivity.getResources().getString(R.string.fromFake), allPrivateListActivity.isFromFake);
                            ActivityResultLauncher intentLauncher = allPrivateListActivity.intentLauncher;
                            // Unlike images, a video opens through the host's intentLauncher, and
                            // SelectedFiles is left untouched.
                            intentLauncher.launch(videoIntent);
                            break;
                        default:
                            FolderPrivateListActivity folderPrivateListActivity = (FolderPrivateListActivity) activity;
                            Intent videoIntent2 = new Intent(folderPrivateListActivity.getContext(), VideoPreviewActivity.class);
                            videoIntent2.putExtra(folderPrivateListActivity.getResources().getString(R.string.video_path), imageModel4);
                            videoIntent2.putExtra(folderPrivateListActivity.getResources().getString(R.string.fromFake), folderPrivateListActivity.fromFake);
                            ActivityResultLauncher intentLauncher2 = folderPrivateListActivity.intentLauncher;
                            intentLauncher2.launch(videoIntent2);
                            break;
                    }
                }
        }
    }
}
