/*
 * Refreshes the selection UI on one of two private-list screens when selection changes. Mode 0
 * drives AllPrivateListActivity, and any other mode drives FolderPrivateListActivity. Each path
 * sets the selection mode from the flag, retints the toolbar, sets the select icon's state and
 * writes the count title.
 */
package app.callbacks2;

import app.adapter.ImageSelectionHost;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;

public final class SelectionCallback2 implements ImageSelectionHost {
    public final int mode;
    public final BaseActivity target;

    public SelectionCallback2(BaseActivity activity, int i) {
        mode = i;
        target = activity;
    }

    @Override
    public void updateSelection(boolean z) {
        switch (mode) {
            case 0: {
                AllPrivateListActivity activity = (AllPrivateListActivity) target;
                AllPrivateListActivity.setSelectionMode(activity, z);
                AllPrivateListActivity.tintNavigationIcon(activity);
                // The icon is selected exactly when the selected count equals the item count. With
                // an empty list, 0 equals 0, so it shows as selected.
                activity.getBinding().selectAllIcon.setSelected(activity.getImagePrivateListAdapter().selectedItems.size() == activity.getImagePrivateListAdapter().getItems().size());
                // With 3 of 10 items picked, the title reads "(3) " followed by the localized
                // selected string.
                activity.getBinding().selectedTitleText.setText("(" + activity.getImagePrivateListAdapter().selectedItems.size() + ") " + activity.getString(R.string.selected));
                return;
            }
            default: {
                FolderPrivateListActivity activity2 = (FolderPrivateListActivity) target;
                FolderPrivateListActivity.setSelectionMode(activity2, z);
                activity2.applyToolbarTint();
                // On the folder screen, the same two values go to searchIcon and valueText.
                activity2.getBinding().searchIcon.setSelected(activity2.getImageAdapter().selectedItems.size() == activity2.getImageAdapter().getItems().size());
                activity2.getBinding().valueText.setText("(" + activity2.getImageAdapter().selectedItems.size() + ") " + activity2.getString(R.string.selected));
                return;
            }
        }
    }
}
