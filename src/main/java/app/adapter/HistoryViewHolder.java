/*
 * Holds one history row's name and URL views, and sets up its row click, icon click and long-click
 * handlers when the row is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.MultiTargetLongClickListener;

import vault.gallery.lock.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;
    public final TextView nameView;
    public final TextView urlView;

    public HistoryViewHolder(HistoryAdapter historyAdapter, View view) {
        super(view);
        this.adapter = historyAdapter;
        ImageView imageView = (ImageView) view.findViewById(R.id.ivAction);
        // Without a dataSource the action icon becomes the go drawable; otherwise the layout's own
        // icon stays.
        if (historyAdapter.dataSource == null) {
            imageView.setImageResource(R.drawable.browser_history_go);
        }
        this.nameView = (TextView) view.findViewById(R.id.tvName);
        this.urlView = (TextView) view.findViewById(R.id.tvUrl);
        // Row and icon clicks share one listener class, told apart by 0 and 1.
        view.setOnClickListener(new HistoryClickListener(this, 0));
        imageView.setOnClickListener(new HistoryClickListener(this, 1));
        view.setOnLongClickListener(new MultiTargetLongClickListener(this, 4));
    }
}
