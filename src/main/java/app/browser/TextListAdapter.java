/*
 * Adapts a list of strings to list rows. It inflates list_item_layout only when no recycled view
 * is given, and it reuses recycled views through the ItemViewHolder kept in each view's tag.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vault.gallery.lock.R;
import vault.gallery.lock.browser.SafeBrowseActivity;

public final class TextListAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list itself, not a copy. getView casts each element to
     * CharSequence, so the list must hold strings or other CharSequences.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;

    public TextListAdapter(SafeBrowseActivity safeBrowseActivity, ArrayList arrayList) {
        this.items = arrayList;
        this.inflater = LayoutInflater.from(safeBrowseActivity.context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the row id.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder holder;
        View inflate;
        if (view == null) {
            holder = new ItemViewHolder();
            // The row is inflated without a parent, so layout parameters on the row's root are not
            // applied from the list.
            inflate = this.inflater.inflate(R.layout.list_item_layout, null);
            holder.title = (TextView) inflate.findViewById(R.id.textView1);
            inflate.setTag(holder);
        } else {
            // A recycled view carries the holder that was set when it was inflated above, so no
            // lookup is repeated.
            holder = (ItemViewHolder) view.getTag();
            inflate = view;
        }
        holder.title.setText((CharSequence) this.items.get(i));
        return inflate;
    }
}
