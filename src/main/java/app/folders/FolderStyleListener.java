/*
 * Watches shared preferences and applies changes to "folderStyle" to the folder grid. It reads the
 * new style into the fragment's adapter as its viewType, sets the grid's span count from
 * ValueMapper.intToLevel, and redraws every item.
 */
package app.folders;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.GridLayoutManager;

import app.support.ValueMapper;

import kotlin.jvm.internal.Intrinsics;

public final class FolderStyleListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FolderListFragment fragment;
    public final GridLayoutManager layoutManager;

    public FolderStyleListener(FolderListFragment folderListFragment, GridLayoutManager layoutManager) {
        this.fragment = folderListFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        FolderListFragment folderListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(folderListFragment, "this$0");
        GridLayoutManager gridLayoutManager = this.layoutManager;
        Intrinsics.checkNotNullParameter(gridLayoutManager, "$manager");
        // A null key gives -1 and is skipped. The hash comparison only filters early, and equals
        // makes the final decision.
        if ((str != null ? str.hashCode() : -1) == 99722723 && str.equals("folderStyle")) {
            // Defaults to 0 when the preference is missing.
            folderListFragment.getFoldersAdapter().viewType = folderListFragment.getSharePreferenceUtils().getIntPref("folderStyle", 0);
            // The span count is derived from the same viewType the adapter now uses, so the
            // columns and the item layout change together.
            gridLayoutManager.setSpanCount(((Number) ValueMapper.intToLevel.invoke(Integer.valueOf(folderListFragment.getFoldersAdapter().viewType))).intValue());
            // Every item is rebound, because all existing views were built for the old view type.
            folderListFragment.getFoldersAdapter().notifyDataSetChanged();
        }
    }
}
