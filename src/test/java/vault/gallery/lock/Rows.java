package vault.gallery.lock;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView rows for tests that tap one: Robolectric lays out no list rows by itself. */
final class Rows {
    private Rows() {
    }

    /** A holder of the list's adapter, bound to position as the list binds its rows. */
    static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row;
    }
}
