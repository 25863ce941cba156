package app.folders;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.GridLayoutManager;

import app.support.ValueMapper;

import b3.w_2;

/**
 * Reloads the folder style only when the "folderStyle" preference changes. The adapter style is
 * set first because the grid call and the redraw both read it.
 */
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
        w_2.k(folderListFragment, "this$0");
        GridLayoutManager gridLayoutManager = this.layoutManager;
        w_2.k(gridLayoutManager, "$manager");
        // The hash test is only a quick pre-check; equals decides, and a null key never matches.
        if ((str != null ? str.hashCode() : -1) == 99722723 && str.equals("folderStyle")) {
            folderListFragment.getFoldersAdapter().style = folderListFragment.getSharePreferenceUtils().getInt("folderStyle", 0);
            gridLayoutManager.x(((Number) ValueMapper.intToLevel.invoke(Integer.valueOf(folderListFragment.getFoldersAdapter().style))).intValue());
            folderListFragment.getFoldersAdapter().notifyDataSetChanged();
        }
    }
}
