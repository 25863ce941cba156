/*
 * Bare row holder for FolderAdapter, which finds child views on each bind.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    protected FolderViewHolder(View itemView) {
        super(itemView);
    }
}
