/*
 * Shows HistoryItem entries in a RecyclerView, one raw_history_item row per entry with its name
 * and URL. Each HistoryViewHolder wires its own click handlers and reads dataSource from this
 * adapter to choose its action icon.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.browser.HistoryRowHolder;

import vault.gallery.lock.R;
import vault.gallery.lock.model.HistoryItem;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * May be null; HistoryViewHolder swaps in the go icon only in that case.
     */
    public final HistoryRowHolder dataSource;
    public final ArrayList<HistoryItem> items;
    public final HistoryItemListener itemListener;
    public final HistoryItemClickListener callback;

    public HistoryAdapter(ArrayList<HistoryItem> arrayList, HistoryItemListener historyItemListener, HistoryRowHolder historyRowHolder, HistoryItemClickListener historyItemClickListener) {
        this.items = arrayList;
        this.itemListener = historyItemListener;
        this.dataSource = historyRowHolder;
        this.callback = historyItemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        HistoryItem historyItem = this.items.get(i);
        // Appending to an empty string leaves the name unchanged, except that a null name shows as
        // the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        String str = historyItem.name;
        sb.append(str);
        historyViewHolder.nameView.setText(sb.toString());
        historyViewHolder.urlView.setText(historyItem.url);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_history_item, viewGroup, false);
        return new HistoryViewHolder(this, viewInflate);
    }
}
