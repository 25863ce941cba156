/*
 * Refreshes the selection header of one of two list screens whenever the adapter's selection
 * changes. Type 0 drives AllPrivateListActivity, and any other value drives
 * FolderPrivateListActivity. Each branch turns selection mode on or off from the flag and
 * reapplies the toolbar tint. It then marks the select-all control when every item is selected and
 * shows the selected count.
 */
package app.callbacks2;

import app.adapter.SelectionListener;
import app.databinding.AllPrivateListBindingBase;
import app.databinding.ListScreenBindingBase;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;

public final class SelectAllListener implements SelectionListener {
    public final int type;
    public final BaseActivity activity;

    public SelectAllListener(BaseActivity baseActivity, int i2) {
        this.type = i2;
        this.activity = baseActivity;
    }

    public final void onSelectionChanged(boolean z) {
        boolean allSelected2 = true;
        boolean allSelected = false;
        int i4 = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i4) {
            case 0:
                AllPrivateListActivity allPrivateListActivity = (AllPrivateListActivity) baseActivity;
                AllPrivateListActivity.setSelectionMode(allPrivateListActivity, z);
                AllPrivateListActivity.tintNavigationIcon(allPrivateListActivity);
                AllPrivateListBindingBase binding = allPrivateListActivity.getBinding();
                // Only the counts are compared; an empty list gives 0 == 0, so the select-all icon
                // shows as selected.
                if (allPrivateListActivity.getVideoPrivateListAdapter().selectedItems.size() == allPrivateListActivity.getVideoPrivateListAdapter().getItems().size()) {
                    allSelected = true;
                }
                binding.selectAllIcon.setSelected(allSelected);
                AllPrivateListBindingBase binding2 = allPrivateListActivity.getBinding();
                // For example, three selected items give "(3) " followed by the localized
                // "selected" string.
                String title = "(" + allPrivateListActivity.getVideoPrivateListAdapter().selectedItems.size() + ") " + allPrivateListActivity.getString(R.string.selected);
                binding2.selectedTitleText.setText(title);
                return;
            default:
                FolderPrivateListActivity folderPrivateListActivity = (FolderPrivateListActivity) baseActivity;
                FolderPrivateListActivity.setSelectionMode(folderPrivateListActivity, z);
                folderPrivateListActivity.applyToolbarTint();
                ListScreenBindingBase binding3 = folderPrivateListActivity.getBinding();
                // This is the same test as in type 0, written the other way round: the flag starts
                // true and is cleared when the counts differ.
                if (folderPrivateListActivity.getVideoAdapter().selectedItems.size() != folderPrivateListActivity.getVideoAdapter().getItems().size()) {
                    allSelected2 = false;
                }
                // On this screen the select-all state is shown on searchIcon and the count on
                // valueText.
                binding3.searchIcon.setSelected(allSelected2);
                ListScreenBindingBase binding4 = folderPrivateListActivity.getBinding();
                String title2 = "(" + folderPrivateListActivity.getVideoAdapter().selectedItems.size() + ") " + folderPrivateListActivity.getString(R.string.selected);
                binding4.valueText.setText(title2);
                return;
        }
    }
}
