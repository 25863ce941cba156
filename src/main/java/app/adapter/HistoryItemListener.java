/*
 * Callback contract for reacting to a chosen history entry.
 */
package app.adapter;

import vault.gallery.lock.model.HistoryItem;

public interface HistoryItemListener {
    void onItemClick(HistoryItem hi);
}
