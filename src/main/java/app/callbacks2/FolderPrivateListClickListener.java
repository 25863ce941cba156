/*
 * Turns taps on the folder screen into actions: the screen makes one listener per view with a
 * kind, and onClick switches on that kind to call back into FolderPrivateListActivity, its
 * adapters or its preferences. The actions that work on the selection (kinds 6 to 9) and
 * select-all read it through selectedItems, which picks the image, video, music or file adapter by
 * folderType. Clear-selection and select-all follow the same mapping for their own adapter calls.
 * The listener keeps no state between clicks beyond its two final fields.
 */
package app.callbacks2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.ArrayList;
import java.util.List;

import app.tls2.IntentFactory;
import shared.SelectedFiles;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.PermissionUtils;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Click listener shared by the folder screen's views, the folder twin of
 * AllPrivateListClickListener. kind picks the action of the view the screen gives it: 0 back,
 * 1 label toggle, 2 import (llImportItem), 3 clear selection (ivLongPress), 4 sort popup (ivSort),
 * 5 slideshow (ivSlideShow), 6 share (llShare), 7 delete (llDelete), 8 unhide (llUnHide), 9 move
 * (llMove), 10 select all (ivSelectAll), 11 close the tutorial, 12 tutorial import.
 */
public final class FolderPrivateListClickListener implements View.OnClickListener {
    public final FolderPrivateListActivity activity;
    /**
     * Fixed at construction and not checked: kind 0 and any value without a case fall to the
     * default branch, which goes back.
     */
    public final int kind;

    public FolderPrivateListClickListener(FolderPrivateListActivity folderPrivateListActivity, int kind) {
        this.activity = folderPrivateListActivity;
        this.kind = kind;
    }

    /** The selection of the adapter for the folder type: 1 image, 2 video, 3 music, else file. */
    private ArrayList selectedItems() {
        // Returns the adapter's own selection field rather than a new list, so callers and
        // selectAll change the adapter's selection directly; folder types other than 1, 2 and 3
        // get the file adapter.
        FolderPrivateListActivity activity = this.activity;
        switch (activity.folderType) {
            case 1:
                return activity.getImageAdapter().selectedItems;
            case 2:
                return activity.getVideoAdapter().selectedItems;
            case 3:
                return activity.getMusicAdapter().selectedFiles;
            default:
                return activity.getFileAdapter().selectedFiles;
        }
    }

    @Override
    public final void onClick(View view) {
        FolderPrivateListActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                // Only the stored labelVisibility flag is inverted here, written with apply() so
                // the write is asynchronous; no adapter is redrawn by this branch.
                SharePreferenceUtils preferences = activity.getPreferenceUtils();
                boolean visible = !preferences.getLabelVisibility();
                preferences.prefs.edit().putBoolean("labelVisibility", visible).apply();
                return;
            }
            case 2:
                // The import screen is opened by ImportResultHandler's invoke with kind 7, which
                // calls launchImport once the permission step hands control to it.
                PermissionUtils.INSTANCE.requestPermissions(activity, new ImportResultHandler(activity, 7), null,
                        PermissionUtils.storagePermission);
                return;
            case 3:
                // Uses the same folderType-to-adapter mapping as selectedItems, so the list
                // cleared here is the one the selection actions read.
                switch (activity.folderType) {
                    case 1:
                        activity.getImageAdapter().clearSelection();
                        return;
                    case 2:
                        activity.getVideoAdapter().clearSelection();
                        return;
                    case 3:
                        activity.getMusicAdapter().clearSelection();
                        return;
                    default:
                        activity.getFileAdapter().clearSelection();
                        return;
                }
            case 5: {
                // The folder's photos play from the first; the slideshow reads them from
                // SelectedFiles, as the all-items screen's slideshow does.
                SelectedFiles.items = activity.getImageAdapter().getItems();
                // SelectedFiles.items is filled from the image adapter whatever folderType is; the
                // slideshow starts through slideShowLauncher, so its result returns to the
                // callback the activity registered.
                Intent intent = IntentFactory.newSlideShowIntent(activity);
                intent.putExtra(activity.getResources().getString(R.string.current_index), 0);
                intent.putExtra(activity.getResources().getString(R.string.from_play), true);
                intent.putExtra(activity.getResources().getString(R.string.fromFake), activity.fromFake);
                activity.slideShowLauncher.launch(intent);
                return;
            }
            case 6:
                activity.shareFiles(selectedItems());
                return;
            case 7:
                activity.confirmDelete(selectedItems());
                return;
            case 8:
                activity.showRenameDialog(selectedItems());
                return;
            case 9:
                activity.moveFiles(selectedItems());
                return;
            case 4: {
                PopupWindow window = new PopupWindow(activity);
                View popupView = activity.getLayoutInflater().inflate(R.layout.sort_popup, null);
                AppCompatRadioButton newDate = (AppCompatRadioButton) popupView.findViewById(R.id.radioNewDate);
                AppCompatRadioButton oldDate = (AppCompatRadioButton) popupView.findViewById(R.id.radioOldDate);
                AppCompatRadioButton newName = (AppCompatRadioButton) popupView.findViewById(R.id.radioNewName);
                AppCompatRadioButton oldName = (AppCompatRadioButton) popupView.findViewById(R.id.radioOldName);
                // 1 newest date, 2 oldest date, 3 newest name, 4 oldest name.
                switch (activity.sortOrder) {
                    case 1:
                        newDate.setChecked(true);
                        break;
                    case 2:
                        oldDate.setChecked(true);
                        break;
                    case 3:
                        newName.setChecked(true);
                        break;
                    case 4:
                        oldName.setChecked(true);
                        break;
                    // A sortOrder outside 1 to 4 leaves no button checked.
                    default:
                        break;
                }
                ((RadioGroup) popupView.findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(
                        new SortModeCheckListener(newDate, activity, oldDate, newName, oldName, window, 1));
                window.setContentView(popupView);
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is as tall as the
                // inflated layout.
                window.setHeight(-2);
                // The background drawable, outside-touchable and focusable settings together let a
                // touch outside the popup or the back key close it.
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setFocusable(true);
                // Shown under the sort view, shifted up by 50dp.
                window.showAsDropDown(view, 10,
                        -(int) (activity.getResources().getDisplayMetrics().densityDpi / 160.0F * 50.0F));
                return;
            }
            case 10:
                selectAll();
                return;
            case 11:
                activity.getPreferenceUtils().disableShowCase();
                activity.getBinding().bottomLayout.setVisibility(View.GONE);
                return;
            case 12:
                // The tutorial import clicks firstCard first, so that card's own handler runs,
                // then marks the tutorial done and hides it as kind 11 does.
                activity.getBinding().firstCard.performClick();
                activity.getPreferenceUtils().disableShowCase();
                activity.getBinding().bottomLayout.setVisibility(View.GONE);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }

    /** Selects every item, or clears the selection when all are already selected. */
    private void selectAll() {
        FolderPrivateListActivity activity = this.activity;
        List items;
        ArrayList selected = selectedItems();
        switch (activity.folderType) {
            case 1:
                items = activity.getImageAdapter().getItems();
                break;
            case 2:
                items = activity.getVideoAdapter().getItems();
                break;
            case 3:
                items = activity.getMusicAdapter().getFiles();
                break;
            default:
                items = activity.getFileAdapter().getFiles();
                break;
        }
        // Only sizes are compared: with 5 items and 5 selected the selection is cleared, while 3
        // of 5 selected gets the 2 missing items appended and contains keeps any item from being
        // added twice; in an empty folder both sizes are 0, so the empty selection is cleared.
        if (selected.size() == items.size()) {
            selected.clear();
        } else {
            // The raw list is cast to List<Files>, so each element must be a Files, and contains
            // relies on Files equality.
            for (Files files : (List<Files>) items) {
                if (!selected.contains(files)) {
                    selected.add(files);
                }
            }
        }
        // Redrawn with selection mode on, so the screen shows the count and the selection bar.
        switch (activity.folderType) {
            case 1:
                activity.getImageAdapter().startSelectionMode();
                return;
            case 2:
                activity.getVideoAdapter().startSelectionMode();
                return;
            case 3:
                activity.getMusicAdapter().startSelectionMode();
                return;
            default:
                activity.getFileAdapter().startSelectionMode();
                return;
        }
    }
}
