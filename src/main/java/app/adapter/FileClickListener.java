/*
 * Click handler shared by several list adapters, where type picks the branch. Type 0 is a
 * FileAdapter document row and 3 a FileAdapter music row; 1 and 2 are files in the import-files
 * and import-music MultiTypeAdapter; any other value is a RecycleBinAdapter entry. FileAdapter
 * creates one handler per bound row, capturing the entry and its position. In selection mode a
 * click toggles the entry in the adapter's selection and refreshes the count or mode views;
 * otherwise it opens the entry in a viewer or preview screen. The adapter and item must have the
 * types that the chosen branch casts to.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import app.billing.PremiumFeature;
import app.callbacks2.BaseActivity;
import app.callbacks2.ImportActivityHolder;
import app.callbacks2.ImportMusicHolder;
import app.callbacks2.RecycleBinViewUpdater;
import app.callbacks2.SelectionCallback3;
import app.coroutines.ActivityUtils;
import app.databinding.BaseImportPhotosBinding;
import app.databinding.BaseImportPhotosVariantBinding;
import app.workdb.PathUtils;
import androidx.collection.ArraySet;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringBuilderUtils;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.MusicPreviewActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.database.file.Files;

public final class FileClickListener implements View.OnClickListener
{
    // Selects which adapter and item kind this listener handles
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Row entry: a Files record for types 0 and 3 and for the recycle bin, and a java.io.File for
     * types 1 and 2.
     */
    public final Serializable item;
    /**
     * Adapter position captured at bind time; it is used for the single-row notifyItemChanged
     * calls.
     */
    public final int position;

    public FileClickListener(RecyclerView.Adapter adapter, Serializable item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        Serializable item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (type) {
            case 0: {
                FileAdapter fileAdapter = (FileAdapter) adapter;
                Files imageModel = (Files) item;
                Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(imageModel, "$imageModel");
                // The toggle keeps each entry in selectedFiles at most once; a second click on the
                // same row removes it again.
                if (fileAdapter.selectionMode) {
                    ArrayList selectedFiles = fileAdapter.selectedFiles;
                    if (selectedFiles.contains(imageModel)) {
                        selectedFiles.remove(imageModel);
                    } else {
                        selectedFiles.add(imageModel);
                    }
                    // In this branch onItemClick must be a SelectionCallback. It receives
                    // selectionMode, which is still true at this point.
                    PrivateItemListener callback = fileAdapter.getActionListener();
                    boolean selectionMode = fileAdapter.selectionMode;
                    ((app.callbacks2.SelectionCallback) callback).updateSelection(selectionMode);
                    fileAdapter.notifyItemChanged(position);
                } else {
                    // Outside selection mode, the listener's action picks the host screen: 0 means
                    // AllPrivateListActivity and any other value means FolderPrivateListActivity.
                    // Either way the file at the built path is opened with that screen's context.
                    app.callbacks2.SelectionCallback callback = (app.callbacks2.SelectionCallback) fileAdapter.getActionListener();
                    int mode = callback.action;
                    BaseActivity target = callback.target;
                    switch (mode) {
                        case 0:
                            ActivityUtils.openFile(((AllPrivateListActivity) target).getContext(),
                                    new File(PathUtils.buildFilePath(new StringBuilder().append(imageModel.getNewPath()), File.separator, imageModel)));
                            break;
                        default:
                            ActivityUtils.openFile(((FolderPrivateListActivity) target).getContext(),
                                    new File(PathUtils.buildFilePath(new StringBuilder().append(imageModel.getNewPath()), File.separator, imageModel)));
                            break;
                    }
                }
                return;
            }
            // Import-files row: the File is toggled in the adapter's selection set. There is no
            // selection-mode check, so every click toggles.
            case 1: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
                File imageModel = (File) item;
                Intrinsics.checkNotNullParameter(multiTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(imageModel, "$imageModel");
                if (((ArraySet) multiTypeAdapter.selection).contains(imageModel)) {
                    ((ArraySet) multiTypeAdapter.selection).remove(imageModel);
                } else {
                    ((ArraySet) multiTypeAdapter.selection).add(imageModel);
                }
                // The payload must be the ImportActivityHolder supplied by the screen. If it is
                // null, an UninitializedPropertyAccessException naming onImageClick is thrown.
                ImportActivityHolder importActivityHolder = (ImportActivityHolder) multiTypeAdapter.payload;
                if (importActivityHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onImageClick");
                    throw null;
                }
                ImportFilesActivity activity = importActivityHolder.activity;
                BaseImportPhotosBinding baseImportPhotosBinding = activity.getBinding();
                // The count label and the selected-items bar follow the activity's selectedItems.
                // With 0 entries both are GONE; with 1 or more both are VISIBLE and the label is
                // built from "(", the size and ')'.
                StringBuilder builder = new StringBuilder("(");
                ArraySet selectedItems = activity.selectedItems;
                String countText = StringBuilderUtils.appendToString(builder, selectedItems.size(), ')');
                baseImportPhotosBinding.selectionCountText.setText(countText);
                if (selectedItems.size() > 0) {
                    activity.getBinding().selectedImagesLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().selectionCountText.setVisibility(View.VISIBLE);
                } else {
                    activity.getBinding().selectedImagesLayout.setVisibility(View.GONE);
                    activity.getBinding().selectionCountText.setVisibility(View.GONE);
                }
                BaseImportPhotosBinding filesBinding = activity.getBinding();
                // For example, 3 entries give "3 " followed by the file_selected string.
                String selectedText = selectedItems.size() + " " + activity.getResources().getString(R.string.file_selected);
                filesBinding.noOfFilesText.setText(selectedText);
                // Only this row is rebound, through the activity's own adapter reference, and the
                // navigation icon is updated afterwards.
                activity.getImportFilesAdapter().notifyItemChanged(position);
                ImportFilesActivity.updateNavigationIcon(activity);
                return;
            }
            // Same steps as type 1, applied to the import-music screen and its binding.
            case 2: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
                File imageModel = (File) item;
                Intrinsics.checkNotNullParameter(multiTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(imageModel, "$imageModel");
                if (((ArraySet) multiTypeAdapter.selection).contains(imageModel)) {
                    ((ArraySet) multiTypeAdapter.selection).remove(imageModel);
                } else {
                    ((ArraySet) multiTypeAdapter.selection).add(imageModel);
                }
                ImportMusicHolder importMusicHolder = (ImportMusicHolder) multiTypeAdapter.payload;
                if (importMusicHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onImageClick");
                    throw null;
                }
                ImportMusicActivity activity = importMusicHolder.activity;
                BaseImportPhotosVariantBinding baseImportPhotosVariantBinding = activity.getBinding();
                StringBuilder builder = new StringBuilder("(");
                ArraySet selectedItems = activity.selectedItems;
                String countText = StringBuilderUtils.appendToString(builder, selectedItems.size(), ')');
                baseImportPhotosVariantBinding.selectionCountText.setText(countText);
                if (selectedItems.size() > 0) {
                    activity.getBinding().selectedImagesLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().selectionCountText.setVisibility(View.VISIBLE);
                } else {
                    activity.getBinding().selectedImagesLayout.setVisibility(View.GONE);
                    activity.getBinding().selectionCountText.setVisibility(View.GONE);
                }
                BaseImportPhotosVariantBinding musicBinding = activity.getBinding();
                String selectedText = selectedItems.size() + " " + activity.getResources().getString(R.string.file_selected);
                musicBinding.noOfFilesText.setText(selectedText);
                activity.getImportFilesAdapter().notifyItemChanged(position);
                ImportMusicActivity.updateNavigationIcon(activity);
                return;
            }
            // Music row of FileAdapter: the toggle works as in type 0, but the listener is read
            // through getSelectionCallback and must be a SelectionCallback3.
            case 3: {
                FileAdapter fileAdapter = (FileAdapter) adapter;
                Files imageModel = (Files) item;
                Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(imageModel, "$imageModel");
                if (fileAdapter.selectionMode) {
                    ArrayList selectedFiles = fileAdapter.selectedFiles;
                    if (selectedFiles.contains(imageModel)) {
                        selectedFiles.remove(imageModel);
                    } else {
                        selectedFiles.add(imageModel);
                    }
                    SelectionCallback callback = fileAdapter.getSelectionCallback();
                    boolean selectionMode = fileAdapter.selectionMode;
                    ((SelectionCallback3) callback).updateSelection(selectionMode);
                    fileAdapter.notifyItemChanged(position);
                } else {
                    // actionId 0 targets AllPrivateListActivity and any other value targets
                    // FolderPrivateListActivity. The preview starts through that screen's result
                    // launcher, so the screen receives the preview's result. The Files entry goes
                    // under the video_path key, along with the screen's fake flag.
                    SelectionCallback3 selectionCallback3 = (SelectionCallback3) fileAdapter.getSelectionCallback();
                    int actionId = selectionCallback3.actionId;
                    BaseActivity baseActivity = selectionCallback3.activity;
                    switch (actionId) {
                        case 0: {
                            AllPrivateListActivity activity = (AllPrivateListActivity) baseActivity;
                            Intent intent = new Intent(activity.getContext(), MusicPreviewActivity.class);
                            intent.putExtra(activity.getResources().getString(R.string.video_path), imageModel);
                            intent.putExtra(activity.getResources().getString(R.string.fromFake), activity.isFromFake);
                            androidx.activity.result.ActivityResultLauncher launcher = activity.intentLauncher;
                            // If the launcher is not yet set, an
                            // UninitializedPropertyAccessException is thrown and the preview does
                            // not start.
                            if (launcher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("intentLauncher");
                                throw null;
                            }
                            launcher.launch(intent);
                            break;
                        }
                        default: {
                            FolderPrivateListActivity activity = (FolderPrivateListActivity) baseActivity;
                            Intent intent = new Intent(activity.getContext(), MusicPreviewActivity.class);
                            intent.putExtra(activity.getResources().getString(R.string.video_path), imageModel);
                            intent.putExtra(activity.getResources().getString(R.string.fromFake), activity.fromFake);
                            androidx.activity.result.ActivityResultLauncher launcher = activity.intentLauncher;
                            if (launcher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("intentLauncher");
                                throw null;
                            }
                            launcher.launch(intent);
                            break;
                        }
                    }
                }
                return;
            }
            default: {
                RecycleBinAdapter recycleBinAdapter = (RecycleBinAdapter) adapter;
                Files file = (Files) item;
                Intrinsics.checkNotNullParameter(recycleBinAdapter, "this$0");
                Intrinsics.checkNotNullParameter(file, "$file");
                // In selection mode the entry is toggled and the listener updates its mode views.
                // Then the whole list is rebound, not just this row.
                if (recycleBinAdapter.selectionVisible) {
                    ArrayList arrayList = recycleBinAdapter.selectedItems;
                    if (arrayList.contains(file)) {
                        arrayList.remove(file);
                    } else {
                        arrayList.add(file);
                    }
                    RecycleBinViewUpdater recycleBinViewUpdater = recycleBinAdapter.selectionListener;
                    if (recycleBinViewUpdater != null) {
                        recycleBinViewUpdater.updateModeViews(recycleBinAdapter.selectionVisible);
                    }
                    recycleBinAdapter.notifyDataSetChanged();
                    return;
                }
                // Without a selection listener, a click outside selection mode does nothing.
                RecycleBinViewUpdater recycleBinViewUpdater2 = recycleBinAdapter.selectionListener;
                if (recycleBinViewUpdater2 != null) {
                    RecycleBinActivity activity = recycleBinViewUpdater2.activity;
                    // Opening an entry needs premium or an active recycle-bin trial; otherwise a
                    // long toast shows the long_press_restore message.
                    if (activity.getSharePreferenceUtils().isPremium() || PremiumFeature.RECYCLE_BIN.isTrialActive()) {
                        // The entry type picks the target: 1 opens ViewImageActivity, 2
                        // VideoPreviewActivity, 3 MusicPreviewActivity and 4
                        // ActivityUtils.openFile. Any other type is ignored. Each of the three
                        // activity intents carries fromRecycleBin set to true.
                        if (file.getType() == 1) {
                            Intent intent3 = new Intent(activity.getApplicationContext(), ViewImageActivity.class);
                            // The path is built here from newPath, the separator and the file
                            // name. For example, newPath "/a/b" and name "x.jpg" give "/a/b/x.jpg"
                            // on Android.
                            intent3.putExtra("currentPath", file.getNewPath() + File.separator + file.getFileName());
                            intent3.putExtra(activity.getResources().getString(R.string.fromRecycleBin), true);
                            intent3.putExtra(activity.getResources().getString(R.string.file_model), file);
                            intent3.putExtra(activity.getResources().getString(R.string.fromFake), activity.isFromFake);
                            activity.startActivity(intent3);
                            return;
                        }
                        if (file.getType() == 2) {
                            Intent intent4 = new Intent(activity.getContext(), VideoPreviewActivity.class);
                            intent4.putExtra(activity.getResources().getString(R.string.video_path), file);
                            intent4.putExtra(activity.getResources().getString(R.string.fromFake), activity.isFromFake);
                            intent4.putExtra(activity.getResources().getString(R.string.fromRecycleBin), true);
                            activity.startActivity(intent4);
                            return;
                        }
                        if (file.getType() == 3) {
                            Intent intent5 = new Intent(activity.getContext(), MusicPreviewActivity.class);
                            intent5.putExtra(activity.getResources().getString(R.string.video_path), file);
                            intent5.putExtra(activity.getResources().getString(R.string.fromFake), activity.isFromFake);
                            intent5.putExtra(activity.getResources().getString(R.string.fromRecycleBin), true);
                            activity.startActivity(intent5);
                            return;
                        }
                        if (file.getType() == 4) {
                            ActivityUtils.openFile(activity.getContext(),
                                    new File(PathUtils.buildFilePath(new StringBuilder().append(file.getNewPath()), File.separator, file)));
                            return;
                        }
                        return;
                    }
                    Toast.makeText(activity, R.string.long_press_restore, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            }
        }
    }
}
