/*
 * Feeds a RecyclerView one of two lists, fixed by which constructor ran. The no-argument
 * constructor builds a single-choice list of export folders, and the int constructor builds a
 * strip of picked media thumbnails loaded from the content provider. For folders, onBindViewHolder
 * checks the radio button of the row at selectedPosition and hides the divider of the last row.
 * For media, it appends each item's media id to the stored content Uri and loads the result
 * through Glide. setItems replaces the backing collection without redrawing.
 */
package app.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.MultiActionClickListener;
import app.media.MediaFile;
import app.media.MediaUriFactory;
import ha.RelativeBinding;
import androidx.collection.ArraySet;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collection;

import vault.gallery.lock.R;
import vault.gallery.lock.model.ExportFolderModel;

// viewType 0 lists export folders; viewType 1 lists picked media thumbnails.
public final class FolderPickerAdapter extends RecyclerView.Adapter {
    /**
     * 0 for folders and 1 for media; only the constructors set it.
     */
    public final int viewType;
    /**
     * For folders, the row whose radio button is checked; it defaults to 0, so the first folder
     * starts checked. The media constructor stores the media type here instead.
     */
    public int selectedPosition;
    /**
     * For media lists, holds the Uri from MediaUriFactory; for folder lists, onCreateViewHolder
     * stores the parent Context here instead.
     */
    public Object contentUri;
    /**
     * This is an ArrayList for type 0 and an ArraySet for type 1; the count uses ArraySet.size(),
     * not its backing array length.
     */
    public Collection data;
    /**
     * Untyped; in this class only getListener and setListener read or write it.
     */
    public Object pendingState;
    /** Host screen's context, kept for the screen; the adapter reads the parent's. */
    public Context context;

    /**
     * Folder mode starts with an empty ArrayList and selectedPosition 0.
     */
    public FolderPickerAdapter() {
        super();
        this.viewType = 0;
        this.data = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.data.size();
            default:
                return ((ArraySet) this.data).size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                this.contentUri = context;
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_export_folder_name_item, viewGroup, false);
                // i2 tracks the id being looked up, so the exception below names the first missing
                // view; for example, it names rbSelected if that radio button is absent.
                int i2 = R.id.divider;
                View divider = ViewFinder.findChildView(R.id.divider, view);
                if (divider != null) {
                    i2 = R.id.llFolder;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.llFolder, view);
                    if (linearLayout != null) {
                        i2 = R.id.rbSelected;
                        RadioButton radioButton = (RadioButton) ViewFinder.findChildView(R.id.rbSelected, view);
                        if (radioButton != null) {
                            i2 = R.id.tvFolderName;
                            TextView textView = (TextView) ViewFinder.findChildView(R.id.tvFolderName, view);
                            if (textView != null) {
                                i2 = R.id.tvFolderTitle;
                                TextView textView2 = (TextView) ViewFinder.findChildView(R.id.tvFolderTitle, view);
                                if (textView2 != null) {
                                    // Reached only when all five views were found; the holder is
                                    // an ActionHolder, matching the cast in onBindViewHolder.
                                    androidx.appcompat.widget.z_2 folderBinding = new androidx.appcompat.widget.z_2((LinearLayout) view, divider, linearLayout, radioButton, textView, textView2, 13);
                                    return new ActionHolder(folderBinding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_selected_image_item, viewGroup, false);
                // Same missing-view pattern with two children, ivClose and then ivPreview.
                int i3 = R.id.ivClose;
                ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.ivClose, view2);
                if (imageView != null) {
                    i3 = R.id.ivPreview;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.ivPreview, view2);
                    if (imageView2 != null) {
                        RelativeBinding relativeBinding = new RelativeBinding((RelativeLayout) view2, imageView, imageView2, 8);
                        return new RelativeLayoutViewHolder(relativeBinding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i3)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ActionHolder actionHolder = (ActionHolder) viewHolder;
                Intrinsics.checkNotNullParameter(actionHolder, "holder");
                Object obj = ((ArrayList) this.data).get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "folderList[position]");
                ExportFolderModel exportFolderModel = (ExportFolderModel) obj;
                androidx.appcompat.widget.z_2 folderBinding = actionHolder.binding;
                ((RadioButton) folderBinding.i).setChecked(this.selectedPosition == i);
                ((TextView) folderBinding.j).setText(exportFolderModel.getFile());
                ((TextView) folderBinding.l).setText(exportFolderModel.getTitle());
                // The divider of the last row is INVISIBLE and every other divider is VISIBLE;
                // with 3 folders, row 2 hides it. Both branches set the value because rows are
                // recycled.
                if (i == this.data.size() - 1) {
                    ((View) folderBinding.f).setVisibility(4);
                } else {
                    ((View) folderBinding.f).setVisibility(0);
                }
                viewHolder.itemView.setOnClickListener(new ClickListener(this, i, 1));
                break;
            default:
                RelativeLayoutViewHolder relativeLayoutViewHolder = (RelativeLayoutViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(relativeLayoutViewHolder, "holder");
                // ArraySet values are read by index, so rows follow the set's internal index
                // order.
                Object obj2 = ((ArraySet) this.data).valueAt(i);
                Intrinsics.checkNotNull(obj2);
                MediaFile mediaFile = (MediaFile) obj2;
                // withAppendedId adds the id as the last path segment, so id 42 yields the content
                // Uri plus "/42"; contentUri must hold the Uri set by the media constructor here.
                Uri uri = ContentUris.withAppendedId((Uri) this.contentUri, mediaFile.mediaId);
                Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(contentUri, mediaFile.mediaId)");
                // Thumbnails are requested at 300x300 pixels and centre-cropped.
                com.bumptech.glide.Glide.with(relativeLayoutViewHolder.itemView.getContext()).load(uri).override(300, 300).centerCrop().into((ImageView) relativeLayoutViewHolder.binding.ivPreview);
                relativeLayoutViewHolder.itemView.setOnClickListener(new MultiActionClickListener(this, 1, relativeLayoutViewHolder, mediaFile));
                ((ImageView) relativeLayoutViewHolder.binding.ivClose).setOnClickListener(new com.google.android.material.snackbar.a(19, this, mediaFile));
                break;
        }
    }

    /** The listed items (same as data). */
    public final Collection getItems() {
        return this.data;
    }

    /**
     * Replaces the collection without notifying, so the caller must trigger a redraw; media lists
     * need an ArraySet here, because getItemCount and onBindViewHolder cast to it.
     */
    public final void setItems(Collection items) {
        this.data = items;
    }

    /** Click callback of the rows (same as pendingState). */
    public final Object getListener() {
        return this.pendingState;
    }

    public final void setListener(Object listener) {
        this.pendingState = listener;
    }

    /**
     * Media mode: contentUri comes from MediaUriFactory for the given type, and data starts as an
     * ArraySet with capacity 0.
     */
    public FolderPickerAdapter(int mediaType) {
        super();
        this.viewType = 1;
        this.selectedPosition = mediaType;
        this.contentUri = MediaUriFactory.getContentUri(mediaType);
        this.data = new ArraySet(0);
    }
}
