/*
 * Looks up the history screen's back and clear-all icons, list and empty-state text once from an
 * inflated root, so the activity reaches them through fields.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vault.gallery.lock.R;

/**
 * Views of activity_browser_history.
 */
public final class HistoryBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivClearAll;
    public final RecyclerView rvHistory;
    public final TextView tvEmpty;

    public HistoryBinding(View root) {
        this.root = root;
        this.ivBack = root.findViewById(R.id.ivBack);
        this.ivClearAll = root.findViewById(R.id.ivClearAll);
        this.rvHistory = root.findViewById(R.id.rvHistory);
        this.tvEmpty = root.findViewById(R.id.tvEmpty);
    }

    public static HistoryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places root, for example as the
        // activity's content view.
        return new HistoryBinding(inflater.inflate(R.layout.activity_browser_history, null, false));
    }
}
