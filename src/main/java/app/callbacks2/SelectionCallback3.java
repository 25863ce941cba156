/*
 * Keeps a list screen's header in step with the music adapter's selection: updateSelection turns
 * the screen's selection mode on or off, calls its tint method, marks the select-all icon when
 * every music file is selected and shows the selected count. Both branches read only the music
 * adapter, whatever the screen's folder type.
 */
package app.callbacks2;

import app.adapter.PrivateItemListener;
import app.databinding.AllPrivateListBinding;
import app.databinding.ListScreenBindingBase;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;

/**
 * Music-list twin of SelectionCallback: actionId 0 drives AllPrivateListActivity and any other
 * value FolderPrivateListActivity; a target of the wrong type throws ClassCastException.
 */
public final class SelectionCallback3 implements app.adapter.SelectionCallback, PrivateItemListener {
    public final int actionId;
    public final BaseActivity activity;

    public SelectionCallback3(BaseActivity baseActivity, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
    }

    public void updateSelection(boolean selected) {
        switch (this.actionId) {
            case 0:
                AllPrivateListActivity allPrivateListActivity = (AllPrivateListActivity) this.activity;
                AllPrivateListActivity.setSelectionMode(allPrivateListActivity, selected);
                AllPrivateListActivity.tintNavigationIcon(allPrivateListActivity);
                AllPrivateListBinding binding = allPrivateListActivity.getBinding();
                // With 10 files and 3 selected the icon is unselected and the title reads "(3) "
                // followed by the selected string; an empty list counts as all selected, since 0
                // equals 0.
                binding.selectAllIcon.setSelected(allPrivateListActivity.getMusicPrivateListAdapter().selectedFiles.size() == allPrivateListActivity.getMusicPrivateListAdapter().getFiles().size());
                binding.selectedTitleText.setText("(" + allPrivateListActivity.getMusicPrivateListAdapter().selectedFiles.size() + ") " + allPrivateListActivity.getString(R.string.selected));
                return;
            default:
                FolderPrivateListActivity folderPrivateListActivity = (FolderPrivateListActivity) this.activity;
                FolderPrivateListActivity.setSelectionMode(folderPrivateListActivity, selected);
                folderPrivateListActivity.applyToolbarTint();
                ListScreenBindingBase binding2 = folderPrivateListActivity.getBinding();
                // Same rule as the first branch, but this screen shows the select-all state on
                // searchIcon and the count on valueText.
                binding2.searchIcon.setSelected(folderPrivateListActivity.getMusicAdapter().selectedFiles.size() == folderPrivateListActivity.getMusicAdapter().getFiles().size());
                binding2.valueText.setText("(" + folderPrivateListActivity.getMusicAdapter().selectedFiles.size() + ") " + folderPrivateListActivity.getString(R.string.selected));
                return;
        }
    }
}
