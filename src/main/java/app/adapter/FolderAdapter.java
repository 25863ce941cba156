/*
 * Shows a grid or list of vault folders, each row with the folder's name, its file count and
 * either a fixed icon or a cover image taken from the folder itself. The layout style is fixed by
 * the constructor's int. getItemViewType turns that style into a layout resource id, which
 * onCreateViewHolder inflates directly. Binding then fills ivImage, tvTitle and tvCount from the
 * FolderModel at that position. Long presses are sent to the optional FolderActionListener through
 * ItemLongClickListener2 with kind 0.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import app.callbacks.FolderActionListener;

import kotlin.jvm.internal.Intrinsics;


import androidx.core.content.ContextCompat;

import vault.gallery.lock.R;
import vault.gallery.lock.model.FolderModel;

public final class FolderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public boolean isActive;
    /**
     * Receives long-press requests for a folder. It may stay null, in which case long presses do
     * nothing but are still consumed.
     */
    public FolderActionListener listener;
    /**
     * Layout style: 0 through 5 pick specific layouts and any other value picks the extra large
     * one. Values 0 and 1 also switch binding to the fixed imageRes icon instead of a folder
     * cover.
     */
    public int viewType;
    /**
     * Drawable shown for styles 0 and 1 in place of a folder cover.
     */
    public int imageRes = -1;
    /**
     * Placeholder choice for cover styles: 1 image, 2 video, 3 music, any other value a generic
     * file icon.
     */
    public int fileType = -1;
    /**
     * FolderModel entries, one per row, read by position in onBindViewHolder.
     */
    public ArrayList items = new ArrayList();

    public FolderAdapter(Context context, int i) {
        this.context = context;
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        int i2 = this.viewType;
        // The view type is the layout id itself, for example style 3 gives
        // raw_item_folder_mini_cover. Position is ignored, so all rows share one type.
        return i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? R.layout.raw_item_folder_extra_large : R.layout.raw_item_folder_grid_view : R.layout.raw_item_folder_list_view : R.layout.raw_item_folder_mini_cover : R.layout.raw_item_folder_large_cover : R.layout.raw_item_folder_standard : R.layout.raw_item_folder_default;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(folderViewHolder, "holder");
        // Views are looked up on every bind, so every layout chosen above must contain ivImage,
        // tvTitle and tvCount.
        AppCompatImageView appCompatImageView = (AppCompatImageView) folderViewHolder.itemView.findViewById(R.id.ivImage);
        TextView appCompatTextView = (MaterialTextView) folderViewHolder.itemView.findViewById(R.id.tvTitle);
        TextView appCompatTextView2 = (MaterialTextView) folderViewHolder.itemView.findViewById(R.id.tvCount);
        FolderModel folderModel = (FolderModel) this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(folderModel, "mDiffer[position]");
        FolderModel folderModel2 = folderModel;
        appCompatTextView.setText(folderModel2.getFile().getName());
        // A folder with 12 files shows "12 Items". The same plural wording is used for 0 and 1.
        appCompatTextView2.setText("" + folderModel2.getTotalFile() + " Items");
        int i3 = this.viewType;
        if (i3 == 0 || i3 == 1) {
            appCompatImageView.setImageResource(this.imageRes);
        } else {
            int i4 = this.fileType;
            int i2 = R.drawable.ic_image_placeholder;
            if (i4 != 1) {
                i2 = i4 != 2 ? i4 != 3 ? R.drawable.ic_file_placeholder : R.drawable.ic_music_placeholder : R.drawable.ic_video_placeholder;
            }
            Drawable drawable = ContextCompat.getDrawable(this.context, i2);
            if (drawable != null) {
                // uiMode & 48 keeps the night-mode bits, and 32 means night. In night mode the
                // placeholder is tinted -1 (opaque white). Otherwise it takes the theme's
                // th_switch_bg color.
                drawable.setTint((this.context.getResources().getConfiguration().uiMode & 48) != 32 ? MaterialColors.getColor(folderViewHolder.itemView, R.attr.th_switch_bg) : -1);
            }
            Context context2 = this.context;
            File file = folderModel2.getFile();
            File file2 = null;
            // The cover is whatever name File.list returns last, and that order is not guaranteed.
            // A null list (not a directory, or an I/O error) fails checkNotNull, and an empty one
            // throws. Both are caught, so file2 stays null.
            try {
                String[] list = file.list();
                Intrinsics.checkNotNull(list);
                if (list.length == 0) {
                    throw new NoSuchElementException("Array is empty.");
                }
                file2 = new File(file, list[list.length - 1]);
            } catch (Exception unused) {
            }
            // When a child file exists, Glide loads it center-cropped and shows the tinted
            // placeholder while loading or on error. With no child, the placeholder is set
            // directly.
            if (file2 == null || Glide.with(context2).load(file2).centerCrop().placeholder(drawable).error(drawable).into(appCompatImageView) == null) {
                appCompatImageView.setImageDrawable(drawable);
            }
        }
        folderViewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(13, this, folderModel2));
        // Kind 0 tells ItemLongClickListener2 to treat this adapter as a FolderAdapter and to pass
        // this row's folder.
        folderViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, folderModel2, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // i is the layout id returned by getItemViewType, not a small index.
        View inflate = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new FolderViewHolder(inflate);
    }
}
