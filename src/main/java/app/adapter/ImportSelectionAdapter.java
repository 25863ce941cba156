/*
 * Shows a selectable list of import folders in one of three row layouts, chosen by the constant
 * type passed to the constructor. Type 0 shows ImportFolderSelectionModel rows with a fixed icon,
 * type 1 shows the same model with a Glide thumbnail of the folder's first file, and any other
 * value shows ImportMediaModel rows with a placeholder that depends on the theme.
 * onCreateViewHolder stores the parent's context and a new SharePreferenceUtils, and
 * onBindViewHolder reads them later, so a holder has to be created before any row is bound.
 * setItems swaps in a new list and rebinds every row, and selectedPosition decides which single
 * row shows its select marker.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.v4_2;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.databinding.AllFolderNameItemBinding;
import app.thumbnail.ThumbnailModel;
import app.media.MediaFile;
import views.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;
import vault.gallery.lock.model.ImportFolderSelectionModel;
import vault.gallery.lock.model.ImportMediaModel;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class ImportSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Filled by onCreateViewHolder or setContext; getContext throws while this is still null.
     */
    public Context context;
    /**
     * Only the default-type binding reads this, to pick a placeholder; it throws if the field is
     * still null.
     */
    public SharePreferenceUtils preferenceUtils;
    /**
     * Index of the row whose select marker is visible; it starts at 0, so the first row shows as
     * selected until this changes.
     */
    public int selectedPosition;
    public Object listener;
    /**
     * Fixed at construction. It picks the layout, the holder class, the model class the items are
     * cast to and the code passed to ClickListener.
     */
    public final int type;
    /**
     * Starts as an empty ArrayList, so getItemCount returns 0 until setItems is called.
     */
    public List items = new ArrayList<>();

    public ImportSelectionAdapter(int type) {
        this.type = type;
    }

    /**
     * Every branch does the same thing: it returns the stored context, or throws
     * UninitializedPropertyAccessException naming "context" if neither onCreateViewHolder nor
     * setContext has set it.
     */
    public final Context getContext() {
        switch (type) {
            case 0:
                Context context2 = context;
                if (context2 != null) {
                    return context2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            case 1:
                Context context3 = context;
                if (context3 != null) {
                    return context3;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            default:
                Context context4 = context;
                if (context4 != null) {
                    return context4;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
        }
    }

    /**
     * The cast holds for the initial list and for any list passed through setItems, since both are
     * ArrayLists.
     */
    public final ArrayList getItems() {
        switch (type) {
            case 0:
                return (ArrayList) items;
            default:
                return (ArrayList) items;
        }
    }

    public final void setContext(Context context) {
        switch (type) {
            case 0:
                this.context = context;
                return;
            case 1:
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }

    /**
     * Throws if items is null. Otherwise it stores the caller's list itself rather than a copy and
     * calls notifyDataSetChanged, because there is no diffing to report finer changes.
     */
    public final void setItems(ArrayList items) {
        int type = this.type;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(items, "it");
                switch (type) {
                    case 0:
                        this.items = items;
                        break;
                    default:
                        this.items = items;
                        break;
                }
                // Without this the RecyclerView would keep the old item count and stale rows after
                // the list reference is replaced.
                notifyDataSetChanged();
                return;
            default:
                Intrinsics.checkNotNullParameter(items, "it");
                switch (type) {
                    case 0:
                        this.items = items;
                        break;
                    default:
                        this.items = items;
                        break;
                }
                notifyDataSetChanged();
                return;
        }
    }

    public final void setPreferenceUtils(SharePreferenceUtils sharePreferenceUtils) {
        switch (type) {
            case 0:
                preferenceUtils = sharePreferenceUtils;
                return;
            case 1:
                preferenceUtils = sharePreferenceUtils;
                return;
            default:
                preferenceUtils = sharePreferenceUtils;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return getItems().size();
            case 1:
                return getItems().size();
            default:
                return items.size();
        }
    }

    /**
     * Casts the holder to the class that onCreateViewHolder builds for the same type, then fills
     * the name, the item count and the preview. It also attaches a ClickListener holding this
     * adapter, the bound position and a per-type code, and shows the select marker only on
     * selectedPosition.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (type) {
            case 0:
                {
                    PhotoViewHolder holder2 = (PhotoViewHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(holder2, "holder");
                    AllFolderNameItemBinding binding = holder2.binding;
                    binding.folderNameText.setText(((ImportFolderSelectionModel) getItems().get(i)).getFolderName());
                    // The count is the size of the folder's images list, so a folder holding 12
                    // files reads "12 items".
                    binding.folderItemsText.setText(((ImportFolderSelectionModel) getItems().get(i)).getImagesList().size() + " items");
                    // Type 0 never loads an image; every row gets the same unknown-file drawable.
                    binding.preview.setImageResource(R.drawable.ic_unknown_file);
                    // The position is captured when the row is bound, and 4 is the code this type
                    // passes.
                    holder2.itemView.setOnClickListener(new ClickListener(this, i, 4));
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the marker's
                    // space, so the row layout stays the same whether or not it is selected.
                    if (selectedPosition == i) {
                        binding.select.setVisibility(0);
                    } else {
                        binding.select.setVisibility(4);
                    }
                    return;
                }
            case 1:
                {
                    ToolbarViewHolder holder = (ToolbarViewHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(holder, "holder");
                    v4_2 itemBinding = holder.toolbar;
                    ((TextView) itemBinding.h).setText(((ImportFolderSelectionModel) getItems().get(i)).getFolderName());
                    ((TextView) itemBinding.d).setText(((ImportFolderSelectionModel) getItems().get(i)).getImagesList().size() + " items");
                    // Empty folders skip thumbnail loading, which keeps the get(0) below from
                    // running on an empty list.
                    if (!((ImportFolderSelectionModel) getItems().get(i)).getImagesList().isEmpty()) {
                        Context context = getContext();
                        RequestManager requestManager = Glide.with(context);
                        // Only the first file of the folder supplies the thumbnail path.
                        String absolutePath = ((File) ((ImportFolderSelectionModel) getItems().get(i)).getImagesList().get(0)).getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "mDiffer[position].imagesList[0].absolutePath");
                        requestManager.load(new ThumbnailModel(absolutePath, 3)).centerCrop().into((ImageView) itemBinding.f);
                    }
                    // Type 1 passes code 6 to ClickListener.
                    holder.itemView.setOnClickListener(new ClickListener(this, i, 6));
                    if (selectedPosition == i) {
                        ((ImageView) itemBinding.g).setVisibility(0);
                    } else {
                        ((ImageView) itemBinding.g).setVisibility(4);
                    }
                    return;
                }
            default:
                {
                    SettingsHolder settingsHolder = (SettingsHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(settingsHolder, "holder");
                    AllFolderNameItemBinding allFolderNameItemBinding = settingsHolder.binding;
                    allFolderNameItemBinding.folderNameText.setText(((ImportMediaModel) this.items.get(i)).getFolderName());
                    allFolderNameItemBinding.folderItemsText.setText(((ImportMediaModel) this.items.get(i)).getImagesList().size() + " items");
                    // Same empty-list guard as type 1 before reading the first MediaFile's path.
                    if (!((ImportMediaModel) this.items.get(i)).getImagesList().isEmpty()) {
                        Context context = getContext();
                        RequestBuilder request = Glide.with(context).load(((MediaFile) ((ImportMediaModel) this.items.get(i)).getImagesList().get(0)).path);
                        // The placeholder follows the theme mode: 1 gives video_load_light, 2
                        // gives video_load and any other value gives video_load_dark. The image is
                        // requested at 300x300 and then center-cropped into the preview.
                        SharePreferenceUtils sharePreferenceUtils = this.preferenceUtils;
                        if (sharePreferenceUtils == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                            throw null;
                        }
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.placeholder(sharePreferenceUtils.getThemeMode() == 1 ? R.drawable.video_load_light : sharePreferenceUtils.getThemeMode() == 2 ? R.drawable.video_load : R.drawable.video_load_dark)).override(300, 300)).centerCrop()).into(allFolderNameItemBinding.preview);
                    }
                    // The default type passes code 8 to ClickListener.
                    settingsHolder.itemView.setOnClickListener(new ClickListener(this, i, 8));
                    // Same selection rule as the other types: only the row at selectedPosition
                    // shows its marker.
                    if (this.selectedPosition == i) {
                        allFolderNameItemBinding.select.setVisibility(0);
                    } else {
                        allFolderNameItemBinding.select.setVisibility(4);
                    }
                    return;
                }
        }
    }

    /**
     * viewType is ignored, and the layout is chosen by the adapter's type. Every call resets the
     * context from the parent and creates a new SharePreferenceUtils, which gives binding the
     * state it reads.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context2 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                setContext(context2);
                setPreferenceUtils(new SharePreferenceUtils(getContext()));
                ContextCompat.getColor(parent.getContext(), R.color.cancel_color);
                // attachToRoot is false because the RecyclerView adds the row view itself.
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file_folder_name_item, parent, false);
                // Tracks the id currently being looked up, so the exception below names the first
                // view missing from the layout.
                int i2 = R.id.ivPreview;
                ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.ivPreview, inflate2);
                if (imageView4 != null) {
                    i2 = R.id.ivSelect;
                    ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(R.id.ivSelect, inflate2);
                    if (imageView5 != null) {
                        i2 = R.id.tvFolderItems;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvFolderItems, inflate2);
                        if (textView3 != null) {
                            i2 = R.id.tvFolderName;
                            TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tvFolderName, inflate2);
                            if (textView4 != null) {
                                return new PhotoViewHolder(new AllFolderNameItemBinding((LinearLayout) inflate2, imageView4, imageView5, textView3, textView4, 1));
                            }
                        }
                    }
                }
                // Reached only if a required child view is missing, with the resource name of that
                // id in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                setContext(context);
                setPreferenceUtils(new SharePreferenceUtils(getContext()));
                ContextCompat.getColor(parent.getContext(), R.color.cancel_color);
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_music_folder_name_item, parent, false);
                // Same lookup-and-fail pattern as type 0, checking six child views before building
                // the binding.
                int i = R.id.ivFileType;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivFileType, inflate);
                if (imageView != null) {
                    i = R.id.ivFileTypeBg;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ivFileTypeBg, inflate);
                    if (linearLayout != null) {
                        i = R.id.ivPreview;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.ivPreview, inflate);
                        if (imageView2 != null) {
                            i = R.id.ivSelect;
                            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.ivSelect, inflate);
                            if (imageView3 != null) {
                                i = R.id.tvFolderItems;
                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvFolderItems, inflate);
                                if (textView != null) {
                                    i = R.id.tvFolderName;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvFolderName, inflate);
                                    if (textView2 != null) {
                                        return new ToolbarViewHolder(new v4_2((LinearLayout) inflate, imageView, linearLayout, imageView2, imageView3, textView, textView2));
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context3 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
                setContext(context3);
                setPreferenceUtils(new SharePreferenceUtils(getContext()));
                ContextCompat.getColor(parent.getContext(), R.color.cancel_color);

                // The default type inflates through the binding's own inflate method, with no
                // explicit check for missing views here.
                return new SettingsHolder(AllFolderNameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }
}
