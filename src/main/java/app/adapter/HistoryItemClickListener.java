/*
 * Declares one callback that receives the clicked HistoryItem.
 */
package app.adapter;

import vault.gallery.lock.model.HistoryItem;

public interface HistoryItemClickListener {
    void onItemClick(HistoryItem historyItem);
}
