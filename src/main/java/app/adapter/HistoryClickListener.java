/*
 * Handles taps on a history row by reporting the HistoryItem under the holder's current position
 * to one of two listeners on the owning HistoryAdapter. The kind given at construction selects the
 * listener. The position is read at click time, not bind time, so rows that moved since binding
 * still report the right item.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vault.gallery.lock.model.HistoryItem;

public final class HistoryClickListener implements View.OnClickListener {
    /**
     * 0 routes to the adapter's itemListener; any other value routes to its callback.
     */
    public final int kind;
    public final HistoryViewHolder holder;

    public HistoryClickListener(HistoryViewHolder historyViewHolder, int i) {
        this.kind = i;
        this.holder = historyViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        HistoryViewHolder historyViewHolder = this.holder;
        // NO_POSITION means the holder is no longer tied to an adapter row, for example after
        // removal. Reading items with it would fail, so the tap is dropped.
        if (historyViewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (kind) {
            case 0:
                HistoryViewHolder historyViewHolderOnClick = historyViewHolder;
                HistoryAdapter historyAdapter = historyViewHolderOnClick.adapter;
                historyAdapter.itemListener.onItemClick(
                        (HistoryItem)historyAdapter
                                .items
                                .get(historyViewHolder.getAbsoluteAdapterPosition()));
                break;
            default:
                HistoryViewHolder historyViewHolderOnClick2 = historyViewHolder;
                HistoryAdapter historyAdapter2 = historyViewHolderOnClick2.adapter;
                // Both branches index items with the same live position. They differ only in which
                // listener is notified.
                historyAdapter2.callback.onItemClick((HistoryItem)historyAdapter2
                        .items.get(historyViewHolder.getAbsoluteAdapterPosition()));
        }
    }
}
