/*
 * Lists Files records in a RecyclerView, each row showing a thumbnail or type icon, the name, the
 * size on disk, selection marks and an optional sync state. The flags selectAll, selectionVisible
 * and syncEnabled and the selectedItems list are read on every bind, so after changing them the
 * caller must notify the adapter. clearSelection does this itself and reports the new mode to
 * selectionListener. The context used for Glide is taken from the parent in onCreateViewHolder,
 * which RecyclerView runs before it binds a new holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.florent37.shapeofview.shapes.CircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks2.RecycleBinViewUpdater;

import app.databinding.ShapedThumbnailBinding;

import app.workdb.PathUtils;

import app.thumbnail.ThumbnailModel;

import vault.gallery.lock.utils.FileUtils;

import views.ViewFinder;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.Files;

public final class RecycleBinAdapter extends RecyclerView.Adapter {
    /**
     * Row count and order come straight from this list, so replacing or editing it needs a notify
     * call before the rows redraw.
     */
    public List<Files> files = new ArrayList<>();
    public boolean selectAll;
    public boolean selectionVisible;
    public boolean syncEnabled;

    /**
     * Membership is tested with contains, so matching depends on how Files defines equals.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    public RecycleBinViewUpdater selectionListener;
    public Context context;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        this.context = context;
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.layout_recycle_bin_item, viewGroup, false);
        int i2 = R.id.cvSelectAll;
        CircleView circleView = (CircleView) ViewFinder.findChildViewById(R.id.cvSelectAll, viewInflate);
        if (circleView != null) {
            i2 = R.id.ivFileTypeBg;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivFileTypeBg, viewInflate);
            if (imageView != null) {
                i2 = R.id.ivSelect;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.ivSelect, viewInflate);
                if (imageView2 != null) {
                    i2 = R.id.ivSelectAll;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.ivSelectAll, viewInflate);
                    if (imageView3 != null) {
                        i2 = R.id.ivSync;
                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.ivSync, viewInflate);
                        if (imageView4 != null) {
                            i2 = R.id.tvFileName;
                            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvFileName, viewInflate);
                            if (textView != null) {
                                i2 = R.id.tvFileSize;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvFileSize, viewInflate);
                                if (textView2 != null) {
                                    ShapedThumbnailBinding shapedThumbnailBinding = new ShapedThumbnailBinding((FrameLayout) viewInflate, circleView, imageView, imageView2, imageView3, imageView4, textView, textView2, 1);
                                    return new RecycleBinViewHolder(shapedThumbnailBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recycleBinViewHolder, int i) {
        RecycleBinViewHolder recycleBinViewHolder2 = (RecycleBinViewHolder) recycleBinViewHolder;
        Files files = this.files.get(i);
        // The visibility codes are the View constants: 0 visible, 8 gone, 4 invisible. The sync
        // icon shows only when sync is on and selectAll is off.
        recycleBinViewHolder2.binding.fourthImage.setVisibility(this.syncEnabled && !this.selectAll ? 0 : 8);
        if (this.syncEnabled) {
            // A driveId of "-1" picks the start icon; any other value picks the done icon.
            recycleBinViewHolder2.binding.fourthImage.setImageResource(files.getDriveId().equals("-1") ? R.drawable.ic_sync_start : R.drawable.ic_sync_done);
        }
        recycleBinViewHolder2.binding.thirdImage.setSelected(this.selectedItems.contains(files));
        recycleBinViewHolder2.binding.shapeView.setVisibility(this.selectionVisible ? 0 : 4);
        // The marker view is gone unless this file is in selectedItems.
        recycleBinViewHolder2.binding.secondImage.setVisibility(!this.selectedItems.contains(files) ? 8 : 0);
        int type = files.getType();
        ImageView imageView2 = recycleBinViewHolder2.binding.firstImage;
        // Types 1 and 2 load the file at newPath, then the separator, then fileName. Type 3 loads
        // a ThumbnailModel with a music placeholder, and type 4 gets a fixed icon. Any other type
        // sets no image.
        if (type == 1) {
            Context context2 = this.context;
            com.bumptech.glide.Glide.with(context2).load(files.getNewPath() + File.separator + files.getFileName()).centerCrop().into(imageView2);
        } else if (type != 2) {
            if (type == 3) {
                String strBuildPath = PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files);
                Context context3 = this.context;
                com.bumptech.glide.Glide.with(context3).load(new ThumbnailModel(strBuildPath, 3)).placeholder(R.drawable.ic_music_only_default).centerCrop().into(imageView2);
            } else if (type == 4) {
                imageView2.setImageResource(R.drawable.ic_recyclebin_file);
            }
        } else {
            Context context4 = this.context;
            com.bumptech.glide.Glide.with(context4).load(files.getNewPath() + File.separator + files.getFileName()).centerCrop().into(imageView2);
        }
        recycleBinViewHolder2.binding.titleText.setText(files.getFileName());
        // The size is read from disk through File.length, which gives 0 when the file does not
        // exist.
        recycleBinViewHolder2.binding.countText.setText(FileUtils.INSTANCE.formatFileSize(new File(PathUtils.buildPath(new StringBuilder().append(files.getNewPath()), File.separator, files)).length()));
        // Both listeners capture this file and its position at bind time.
        recycleBinViewHolder2.itemView.setOnLongClickListener(new ItemLongClickListener(this, files, i, 3));
        recycleBinViewHolder2.itemView.setOnClickListener(new FileClickListener(this, files, i, 4));
    }

    /**
     * Empties the selection, hides the selection marks and redraws every row, then tells the
     * listener, if one is set, that selection mode is off.
     */
    public final void clearSelection() {
        this.selectedItems.clear();
        this.selectionVisible = false;
        notifyDataSetChanged();
        RecycleBinViewUpdater recycleBinViewUpdater = this.selectionListener;
        if (recycleBinViewUpdater != null) {
            recycleBinViewUpdater.updateModeViews(this.selectionVisible);
        }
    }

    /** The listed files (same list as files). */
    public final List getItems() {
        return this.files;
    }

    /**
     * Only swaps the reference and sends no notify, so the caller must refresh the adapter.
     */
    public final void setItems(List items) {
        this.files = items;
    }
}
