/*
 * Lets the user swipe a history row away; the swipe removes the item from the activity's list, its
 * rows from the database and the row from the adapter, in that order.
 */
package app.browser;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import vault.gallery.lock.browser.HistoryActivity;
import vault.gallery.lock.model.HistoryItem;

/**
 * Swipe-to-delete for the history screen's rows; binding.root anchors the screen's snackbars.
 */
public final class HistoryRowHolder extends ItemTouchHelper.SimpleCallback {
    public final HistoryActivity activity;
    public final HistoryBinding binding;

    public HistoryRowHolder(HistoryActivity activity) {
        // No drag directions; swipes left or right both delete.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = activity;
        this.binding = activity.binding;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAbsoluteAdapterPosition();
        // A negative position means the holder no longer maps to an adapter item, so nothing is
        // removed.
        if (position < 0) {
            return;
        }
        HistoryItem item = activity.historyList.remove(position);
        activity.historyDatabase.deleteHistory(item.url);
        activity.historyAdapter.notifyItemRemoved(position);
        if (activity.historyList.isEmpty()) {
            // Visibility 0 is View.VISIBLE, shown once the last item is gone.
            activity.emptyView.setVisibility(0);
        }
    }
}
