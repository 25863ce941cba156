/*
 * Updates the toolbar of a private list screen when item selection changes. Action 0 drives
 * AllPrivateListActivity, and any other value drives FolderPrivateListActivity. Both branches
 * switch selection mode, retint the toolbar, mark the select-all indicator when every file is
 * selected, and show the count of selected files. The target must be the activity type matching
 * the action, or the cast throws.
 */
package app.callbacks2;

import app.adapter.PrivateItemListener;
import app.databinding.AllPrivateListBinding;
import app.databinding.ListScreenBindingBase;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;

public final class SelectionCallback implements PrivateItemListener, SelectionChangeListener {
    public final int action;
    /**
     * Stored as BaseActivity and cast per call, so one callback type serves both list screens.
     */
    public final BaseActivity target;

    public SelectionCallback(BaseActivity baseActivity, int i) {
        this.action = i;
        this.target = baseActivity;
    }

    public void updateSelection(boolean selected) {
        boolean z = false;
        switch (this.action) {
            case 0:
                AllPrivateListActivity allPrivateListActivity = (AllPrivateListActivity) this.target;
                AllPrivateListActivity.setSelectionMode(allPrivateListActivity, selected);
                AllPrivateListActivity.tintNavigationIcon(allPrivateListActivity);
                AllPrivateListBinding binding = allPrivateListActivity.getBinding();
                // Select-all is shown as on only when the selected count equals the file count.
                // Example: 5 of 5 marks it on and 3 of 5 leaves it off; with no files, 0 equals 0
                // and it is also on.
                if (allPrivateListActivity.getFilePrivateListAdapter().selectedFiles.size() == allPrivateListActivity.getFilePrivateListAdapter().getFiles().size()) {
                    z = true;
                }
                binding.selectAllIcon.setSelected(z);
                // Example: three selected files give "(3) " followed by the selected string
                // resource.
                allPrivateListActivity.getBinding().selectedTitleText.setText("(" + allPrivateListActivity.getFilePrivateListAdapter().selectedFiles.size() + ") " + allPrivateListActivity.getString(R.string.selected));
                return;
            default:
                FolderPrivateListActivity folderPrivateListActivity = (FolderPrivateListActivity) this.target;
                FolderPrivateListActivity.setSelectionMode(folderPrivateListActivity, selected);
                folderPrivateListActivity.applyToolbarTint();
                ListScreenBindingBase binding2 = folderPrivateListActivity.getBinding();
                if (folderPrivateListActivity.getFileAdapter().selectedFiles.size() == folderPrivateListActivity.getFileAdapter().getFiles().size()) {
                    z = true;
                }
                // The folder screen shows the select-all state on its searchIcon view.
                binding2.searchIcon.setSelected(z);
                folderPrivateListActivity.getBinding().valueText.setText("(" + folderPrivateListActivity.getFileAdapter().selectedFiles.size() + ") " + folderPrivateListActivity.getString(R.string.selected));
                return;
        }
    }
}
