/*
 * Switches the recycle bin screen between selection mode and normal mode by showing or hiding its
 * select-all icon, selection bar and menu icon, then syncs the select-all icon's selected state
 * with the adapter.
 */
package app.callbacks2;

import android.widget.ImageView;
import android.widget.LinearLayout;

import vault.gallery.lock.activity.RecycleBinActivity;

public final class RecycleBinViewUpdater {
    public final RecycleBinActivity activity;

    public RecycleBinViewUpdater(RecycleBinActivity recycleBinActivity) {
        this.activity = recycleBinActivity;
    }

    /**
     * true shows the select-all icon and selection layout and hides the menu icon; false does the
     * reverse. Visibility 0 is VISIBLE and 8 is GONE.
     */
    public final void updateModeViews(boolean z) {
        // The select-all icon ends up selected exactly when the adapter's selected count equals
        // its file count, so 5 of 5 marks it and 4 of 5 clears it; with no files and nothing
        // selected it is also marked.
        RecycleBinActivity recycleBinActivity = this.activity;
        if (z) {
            ((ImageView) recycleBinActivity.getBinding().ivSelectAll).setVisibility(0);
            ((LinearLayout) recycleBinActivity.getBinding().selectLayout).setVisibility(0);
            ((ImageView) recycleBinActivity.getBinding().menuIcon).setVisibility(8);
        } else {
            ((ImageView) recycleBinActivity.getBinding().ivSelectAll).setVisibility(8);
            ((ImageView) recycleBinActivity.getBinding().menuIcon).setVisibility(0);
            ((LinearLayout) recycleBinActivity.getBinding().selectLayout).setVisibility(8);
        }
        ((ImageView) recycleBinActivity.getBinding().ivSelectAll).setSelected(recycleBinActivity.getRecycleBinAdapter().selectedItems.size() == recycleBinActivity.getRecycleBinAdapter().files.size());
    }
}
