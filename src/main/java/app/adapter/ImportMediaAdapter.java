/*
 * Shows one row per ImportMediaModel with the folder name, its item count, a 300×300 cover from
 * its first MediaFile and a mark on the one selected row. onCreateViewHolder captures the parent's
 * Context and builds a SharePreferenceUtils from it. onBindViewHolder reads both and throws
 * UninitializedPropertyAccessException if no holder has been created yet. setItems and setImages
 * both swap the whole list and redraw every row, and each row tap goes to a ClickListener built
 * with this adapter, the position and code 5.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.media.MediaFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.callbacks2.ImportPhotosHolder;

import vault.gallery.lock.R;
import vault.gallery.lock.model.ImportMediaModel;
import vault.gallery.lock.utils.SharePreferenceUtils;

import app.databinding.AllFolderNameItemBinding;

public final class ImportMediaAdapter extends RecyclerView.Adapter {

    public Context context;
    public ImportPhotosHolder helper;
    /**
     * Holds ImportMediaModel entries; each bind casts the element at the position, so any other
     * element type throws ClassCastException.
     */
    public List items = new ArrayList();
    public SharePreferenceUtils preferenceUtils;
    /**
     * Position whose select icon is shown; as an int field it starts at 0, so the first row shows
     * selected until another value is set.
     */
    public int selectedPosition;

    /** The screen holder told about folder taps (same as helper). */
    public final ImportPhotosHolder getCacheThreadAdapter() {
        return this.helper;
    }

    public final void setCacheThreadAdapter(ImportPhotosHolder holder) {
        this.helper = holder;
    }

    /** Replaces the rows and redraws the list. */
    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int placeholderRes;
        ImportMediaViewHolder holder = (ImportMediaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        AllFolderNameItemBinding binding = holder.binding;
        binding.folderNameText.setText(((ImportMediaModel) this.items.get(i)).getFolderName());
        // The count is the size of the folder's images list, e.g. 12 files gives "12 items".
        binding.folderItemsText.setText(((ImportMediaModel) this.items.get(i)).getImagesList().size() + " items");
        // Empty folders skip the cover load, so get(0) below is only reached when at least one
        // MediaFile exists.
        if (!((Collection) ((ImportMediaModel) this.items.get(i)).getImagesList()).isEmpty()) {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Glide is tied to the captured Context; it loads the first file's path, resizes it to
            // 300×300 and center-crops it into the preview.
            RequestManager requestManager = Glide.with(context);
            String path = ((MediaFile) ((ImportMediaModel) this.items.get(i)).getImagesList().get(0)).path;
            RequestBuilder requestBuilder = requestManager.load(path);
            SharePreferenceUtils sharePreferenceUtils = this.preferenceUtils;
            if (sharePreferenceUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                throw null;
            }
            // Theme mode picks the placeholder: 1 gives image_load_light, 2 gives image_load, and
            // any other value gives image_load_dark.
            if (sharePreferenceUtils.getThemeMode() == 1) {
                placeholderRes = R.drawable.image_load_light;
            } else {
                SharePreferenceUtils sharePreferenceUtils2 = this.preferenceUtils;
                if (sharePreferenceUtils2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                    throw null;
                }
                placeholderRes = sharePreferenceUtils2.getThemeMode() == 2 ? R.drawable.image_load : R.drawable.image_load_dark;
            }
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.placeholder(placeholderRes)).override(300, 300)).centerCrop()).into(binding.preview);
        }
        // A new listener is built on every bind and receives this adapter, the bound position and
        // code 5.
        holder.itemView.setOnClickListener(new ClickListener(this, i, 5));
        ImageView ivSelect = binding.select;
        int selected = this.selectedPosition;
        // Only the row equal to selectedPosition shows the icon; the others use INVISIBLE (4)
        // rather than GONE, so the icon keeps its space in the layout.
        if (selected == i) {
            ivSelect.setVisibility(0);
        } else {
            ivSelect.setVisibility(4);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Context and preference helper are refreshed on each holder creation, which is what makes
        // them available to onBindViewHolder.
        this.context = context;
        this.preferenceUtils = new SharePreferenceUtils(context);
        AllFolderNameItemBinding inflate = AllFolderNameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ImportMediaViewHolder(inflate);
    }

    /** Shows the given media (a folder's contents) and redraws every row. */
    public final void setImages(List images) {
        this.items = images;
        notifyDataSetChanged();
    }
}
