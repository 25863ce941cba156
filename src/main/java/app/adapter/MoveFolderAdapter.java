/*
 * Lists FolderModel entries as two-text rows showing the folder's name and file count. The data
 * lives in an AsyncListDiffer: callers submit lists to it, the differences are computed off the
 * main thread, and AdapterListUpdateCallback applies them to this adapter as item-level
 * notifications. Each row gets a click handler and a long-click handler that both carry the folder
 * it shows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FolderActionListener;
import app.callbacks2.ItemDiffCallback;
import app.databinding.TwoTextItemBinding;
import views.ViewFinder;
import androidx.recyclerview.widget.AsyncDifferConfig;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;
import vault.gallery.lock.model.FolderModel;

public final class MoveFolderAdapter extends RecyclerView.Adapter {
    public FolderActionListener loader;
    /**
     * Holds the displayed list; getItemCount and onBindViewHolder read only its current list.
     */
    public final AsyncListDiffer differ;

    public MoveFolderAdapter() {
        ItemDiffCallback diffCallback = new ItemDiffCallback(1);
        // Forwards the differ's computed inserts, removals, moves and changes to this adapter's
        // notifyItem calls.
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        AsyncDifferConfig config = new AsyncDifferConfig.Builder(diffCallback).build();
        this.differ = new AsyncListDiffer(updateCallback, config);
    }

    @Override
    public final int getItemCount() {
        // 0 until a list has been submitted to the differ.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MoveFolderViewHolder moveFolderViewHolder = (MoveFolderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(moveFolderViewHolder, "holder");
        FolderModel folderModel = (FolderModel) this.differ.getCurrentList().get(i);
        TwoTextItemBinding binding = moveFolderViewHolder.binding;

        // Shows only the last part of the folder's path, not the full path.
        binding.secondText.setText("" + folderModel.getFile().getName());
        // A folder whose total is 5 shows "5 Items".
        binding.firstText.setText(folderModel.getTotalFile() + " Items");
        moveFolderViewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(17, this, folderModel));
        // Both handlers get this adapter and the folder bound at this position.
        moveFolderViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, folderModel, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_file_folder_item, parent, false);
        // Tracks which id is being looked up, so the exception names the first missing view.
        int i2 = R.id.tvFolderItems;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvFolderItems, inflate);
        if (textView != null) {
            i2 = R.id.tvFolderName;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvFolderName, inflate);
            if (textView2 != null) {
                // The items TextView comes before the name TextView in the binding's constructor.
                return new MoveFolderViewHolder(new TwoTextItemBinding((LinearLayout) inflate, textView, textView2, 1));
            }
        }
        // Thrown only when the inflated layout lacks one of the two required TextViews.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
