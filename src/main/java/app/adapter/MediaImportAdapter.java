/*
 * Shows a grid of device photos or videos for import, each row bound to a MediaFile with a Glide
 * thumbnail, its file name and a selection marker. The viewType fixed at construction picks the
 * content URI, the row layout and the holder type. onCreateViewHolder stores the parent's context
 * and a SharePreferenceUtils, and onBindViewHolder needs both for Glide and the theme placeholder,
 * so binding depends on creation having run first. ThumbnailLoadListener adds files whose
 * thumbnails fail to failedItems, while the selection lives in selectedItems, which callers can
 * replace through setSelectedFiles.
 */
package app.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutImportPhotosBinding;
import app.media.MediaFile;
import app.media.MediaUriFactory;
import views.ViewFinder;
import bindings.LayoutImportVideosBinding;
import org.apache.commons.io.FilenameUtils;
import androidx.collection.ArraySet;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.utils.SharePreferenceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import io.github.florent37.shapeofview.shapes.CircleView;

import java.util.ArrayList;
import java.util.List;

import vault.gallery.lock.R;

public final class MediaImportAdapter extends RecyclerView.Adapter {
    /**
     * Files currently selected; onBindViewHolder checks each row's file against this set to draw
     * its marker, and setSelectedFiles may swap in another set.
     */
    public ArraySet selectedItems;
    /**
     * Files whose thumbnail failed to load, appended by ThumbnailLoadListener after a contains
     * check, so each file appears at most once.
     */
    public final ArrayList failedItems;
    /**
     * Set from the parent view in onCreateViewHolder; until then it is null, and getContext
     * throws.
     */
    public Context context;
    /**
     * Created anew in onCreateViewHolder and read through getPreferenceUtils to choose the theme
     * placeholder.
     */
    public SharePreferenceUtils sharePreferenceUtils;
    /**
     * Rows shown, each cast to MediaFile when bound; setItems replaces the whole list.
     */
    public List items;
    public Object lastClicked;
    /**
     * Base URI that each row's mediaId is appended to when its thumbnail is loaded.
     */
    public final Uri contentUri;
    // 0 lists photos, any other value lists videos
    public final int viewType;
    /**
     * Whether rows show the file name; it is read on every bind, so a change only shows on rows
     * bound afterwards.
     */
    public boolean showNames = true;

    /**
     * Sets every final field up front: viewType 1 takes content URI 2 from MediaUriFactory and any
     * other value takes URI 1, while items, selectedItems and failedItems start empty in both
     * cases.
     */
    public MediaImportAdapter(int viewType) {
        this.viewType = viewType;
        if (viewType != 1) {
            Uri uri = MediaUriFactory.getContentUri(1);
            this.contentUri = uri;
            this.items = new ArrayList();
            this.showNames = true;
            this.selectedItems = new ArraySet(0);
            this.failedItems = new ArrayList();
            return;
        }
        Uri uri2 = MediaUriFactory.getContentUri(2);
        this.contentUri = uri2;
        this.items = new ArrayList();
        this.selectedItems = new ArraySet(0);
        this.failedItems = new ArrayList();
    }

    /**
     * Returns the context cached by onCreateViewHolder; before the first holder is created the
     * field is null and the Kotlin runtime's uninitialized-property exception is thrown. Both
     * branches take the same steps.
     */
    public final Context getContext() {
        switch (this.viewType) {
            case 0:
                Context context = this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return context;
            default:
                Context context2 = this.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                return context2;
        }
    }

    /**
     * Chooses the Glide placeholder from the theme mode: photos get image_load_light for mode 1,
     * image_load for mode 2 and image_load_dark for anything else, and videos follow the same
     * pattern with the video_load drawables. For example, theme mode 0 on a video adapter yields
     * video_load_dark.
     */
    public final int getPlaceholderRes(SharePreferenceUtils sharePreferenceUtils) {
        switch (this.viewType) {
            case 0:
                if (sharePreferenceUtils.getThemeMode() == 1) {
                    return R.drawable.image_load_light;
                }
                return sharePreferenceUtils.getThemeMode() == 2 ? R.drawable.image_load : R.drawable.image_load_dark;
            default:
                int themeMode = sharePreferenceUtils.getThemeMode();
                if (themeMode != 1) {
                    return themeMode != 2 ? R.drawable.video_load_dark : R.drawable.video_load;
                }
                return R.drawable.video_load_light;
        }
    }

    /**
     * Returns the preferences helper created in onCreateViewHolder and throws the Kotlin
     * uninitialized-property exception if no holder has been created yet.
     */
    public final SharePreferenceUtils getPreferenceUtils() {
        switch (this.viewType) {
            case 0:
                SharePreferenceUtils sharePreferenceUtils = this.sharePreferenceUtils;
                if (sharePreferenceUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                    throw null;
                }
                return sharePreferenceUtils;
            default:
                SharePreferenceUtils sharePreferenceUtils2 = this.sharePreferenceUtils;
                if (sharePreferenceUtils2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                    throw null;
                }
                return sharePreferenceUtils2;
        }
    }

    /** 0 photos, other values videos (viewType). */
    public final int getMode() {
        return this.viewType;
    }

    /** The shared selection (same as selectedItems). */
    public final ArraySet getSelectedFiles() {
        return this.selectedItems;
    }

    /**
     * Replaces the selection set by reference without notifying the adapter, so rows already on
     * screen keep their old marker until they are bound again.
     */
    public final void setSelectedFiles(ArraySet selectedFiles) {
        this.selectedItems = selectedFiles;
    }

    /** Click callback holder (same as lastClicked). */
    public final Object getListener() {
        return this.lastClicked;
    }

    public final void setListener(Object listener) {
        this.lastClicked = listener;
    }

    /**
     * Keeps the given list itself and redraws every row; a null list fails the Kotlin null check
     * before items is touched, and later edits to the same list only show after another notify.
     */
    public final void setItems(List list) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                this.items = list;
                notifyDataSetChanged();
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                this.items = list;
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Binds one MediaFile to a row: it builds the file's content URI, starts a 300 by 300 Glide
     * load with a theme placeholder, shows the file name and draws the selection marker from
     * selectedItems. The holder is cast by viewType, so it must come from this adapter's
     * onCreateViewHolder: MediaItemHolder for photos, VideoViewHolder for videos.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        float f2;
        // Offset added after the last separator's index so the shown name starts just past it.
        int i2 = 1;
        switch (this.viewType) {
            case 0:
                MediaItemHolder mediaItemHolder = (MediaItemHolder) holder;
                Intrinsics.checkNotNullParameter(mediaItemHolder, "holder");
                MediaFile mediaFile = (MediaFile) this.items.get(index);
                Uri uri = this.contentUri;
                // The file's mediaId is appended to the adapter's base URI to address this one
                // item.
                Uri uri2 = ContentUris.withAppendedId(uri, mediaFile.mediaId);
                Intrinsics.checkNotNullExpressionValue(uri2, "withAppendedId(contentUri, imageModel.mediaId)");
                Context context = getContext();
                // getContext and getPreferenceUtils both need onCreateViewHolder to have run; the
                // listener adds this file to failedItems if the load fails, and override asks
                // Glide for a 300 by 300 result instead of the full-size media.
                RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(uri2)
                        .listener(new ThumbnailLoadListener(this, mediaFile, 0)).override(300, 300)).placeholder(getPlaceholderRes(getPreferenceUtils()));
                LayoutImportPhotosBinding imagePrivateItemBinding = mediaItemHolder.binding;
                ImageView ivPreview = (ImageView) imagePrivateItemBinding.ivPreview;
                requestBuilder.into(ivPreview);
                TextView tvPreviewName = (TextView) imagePrivateItemBinding.tvVideoName;
                Intrinsics.checkNotNullExpressionValue(tvPreviewName, "holder.itemBinding.tvVideoName");
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden name also frees its space in
                // the layout.
                tvPreviewName.setVisibility(this.showNames ? 0 : 8);
                char separator = FilenameUtils.EXTENSION_SEPARATOR;
                // Worked example: for path dir/sub/a.jpg the last slash is at 7 and there is no
                // backslash (-1), so the text starts at 8 and reads a.jpg; a path with neither
                // separator gives -1 plus 1 = 0 and shows whole, and a null path clears the text.
                String str = mediaFile.path;
                // show only the file name after the last '/' or '\'
                tvPreviewName.setText(str == null ? null : str.substring(Math.max(str.lastIndexOf(47), str.lastIndexOf(92)) + i2));
                // The ArraySet checks membership with MediaFile's equals and hashCode, so the
                // marker follows how MediaFile compares.
                boolean contains = this.selectedItems.contains(mediaFile);
                ImageView imageView = (ImageView) imagePrivateItemBinding.ivSelectAll;
                imageView.setSelected(contains);
                ImageView ivSelectAllCheck = (ImageView) imagePrivateItemBinding.ivSelectAll1;
                // An unselected photo row hides the check with GONE (8), while video rows use
                // INVISIBLE (4) and keep the check's space.
                ivSelectAllCheck.setVisibility(!contains ? 8 : 0);
                CircleView cvSelectAll = (CircleView) imagePrivateItemBinding.cvSelectAll;
                // The selection circle is drawn at 70 percent opacity when unselected and fully
                // opaque when selected.
                if (!contains) {
                    f2 = 0.7f;
                } else {
                    f2 = 1.0f;
                }
                cvSelectAll.setAlpha(f2);
                ((ImageView) imagePrivateItemBinding.ivBigPreview).setOnClickListener(new com.google.android.material.snackbar.a(15, this, mediaFile));
                // The row's click listener keeps the selection flag and position from this bind;
                // photo rows pass 1 here and video rows pass 2.
                mediaItemHolder.itemView.setOnClickListener(new ImageClickListener(this, mediaFile, contains, index, 1));
                return;
            // Video rows repeat the photo steps on the video binding and differ only in the
            // listener mode, the ImageClickListener argument and the hidden check's visibility.
            default:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Intrinsics.checkNotNullParameter(videoViewHolder, "holder");
                MediaFile mediaFile2 = (MediaFile) this.items.get(index);
                Uri contentUri = this.contentUri;
                Uri uri4 = ContentUris.withAppendedId(contentUri, mediaFile2.mediaId);
                Intrinsics.checkNotNullExpressionValue(uri4, "withAppendedId(contentUri, imageModel.mediaId)");
                Context context2 = getContext();
                RequestBuilder requestBuilder2 = (RequestBuilder) ((RequestBuilder) Glide.with(context2).load(uri4)
                        .listener(new ThumbnailLoadListener(this, mediaFile2, 1)).override(300, 300)).placeholder(getPlaceholderRes(getPreferenceUtils()));
                LayoutImportVideosBinding layoutImportVideosBinding = videoViewHolder.binding;
                ImageView ivPreview2 = (ImageView) layoutImportVideosBinding.ivPreview;
                requestBuilder2.into(ivPreview2);
                TextView tvVideoName = (TextView) layoutImportVideosBinding.tvVideoName;
                Intrinsics.checkNotNullExpressionValue(tvVideoName, "holder.itemBinding.tvVideoName");
                tvVideoName.setVisibility(this.showNames ? 0 : 8);
                TextView tvVideoName2 = (TextView) layoutImportVideosBinding.tvVideoName;
                char separator2 = FilenameUtils.EXTENSION_SEPARATOR;
                String str2 = mediaFile2.path;
                tvVideoName2.setText(str2 == null ? null : str2.substring(Math.max(str2.lastIndexOf(47), str2.lastIndexOf(92)) + i2));
                boolean contains2 = this.selectedItems.contains(mediaFile2);
                ImageView imageView2 = (ImageView) layoutImportVideosBinding.ivSelectAll;
                imageView2.setSelected(contains2);
                ImageView ivPlay = (ImageView) layoutImportVideosBinding.ivSelectAll1;
                ivPlay.setVisibility(contains2 ? 0 : 4);
                CircleView cvSelectAll2 = (CircleView) layoutImportVideosBinding.cvSelectAll;
                cvSelectAll2.setAlpha(!contains2 ? 0.7f : 1.0f);
                ((ImageView) layoutImportVideosBinding.ivBigPreview).setOnClickListener(new com.google.android.material.snackbar.a(16, this, mediaFile2));
                videoViewHolder.itemView.setOnClickListener(new ImageClickListener(this, mediaFile2, contains2, index, 2));
                return;
        }
    }

    /**
     * Each new holder replaces the cached context and SharePreferenceUtils with ones from the
     * current parent, then inflates the photo or video row and looks up every required child view.
     * Binding reads those cached fields, and RecyclerView creates a holder before it binds one.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (this.viewType) {
            case 0:
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                switch (this.viewType) {
                    case 0:
                        this.context = context;
                        break;
                    default:
                        this.context = context;
                        break;
                }
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(getContext());
                switch (this.viewType) {
                    case 0:
                        this.sharePreferenceUtils = sharePreferenceUtils;
                        break;
                    default:
                        this.sharePreferenceUtils = sharePreferenceUtils;
                        break;
                }
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // the parent is still passed so the row's layout params resolve against it.
                View inflate = from.inflate(R.layout.layout_import_photos, parent, false);
                // i2 is set to each id before its lookup, so when a lookup returns null the chain
                // falls through with i2 naming that view; if ivPreview were absent, the exception
                // would name R.id.ivPreview.
                int i2 = R.id.clPreview;
                MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(i2, inflate);
                if (materialCardView != null) {
                    i2 = R.id.cvSelectAll;
                    CircleView circleView = (CircleView) ViewFinder.findChildViewById(i2, inflate);
                    if (circleView != null) {
                        i2 = R.id.guide1;
                        Guideline guideline = (Guideline) ViewFinder.findChildViewById(i2, inflate);
                        if (guideline != null) {
                            i2 = R.id.guide2;
                            Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(i2, inflate);
                            if (guideline2 != null) {
                                i2 = R.id.guide3;
                                Guideline guideline3 = (Guideline) ViewFinder.findChildViewById(i2, inflate);
                                if (guideline3 != null) {
                                    i2 = R.id.ivBigPreview;
                                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(i2, inflate);
                                    if (imageView != null) {
                                        i2 = R.id.ivLoadFailed;
                                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(i2, inflate);
                                        if (imageView2 != null) {
                                            i2 = R.id.ivPreview;
                                            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(i2, inflate);
                                            if (imageView3 != null) {
                                                i2 = R.id.ivSelectAll;
                                                ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(i2, inflate);
                                                if (imageView4 != null) {
                                                    i2 = R.id.ivSelectAll1;
                                                    ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(i2, inflate);
                                                    if (imageView5 != null) {
                                                        i2 = R.id.tvVideoName;
                                                        TextView textView = (TextView) ViewFinder.findChildViewById(i2, inflate);
                                                        if (textView != null) {
                                                            // All eleven required photo views were found,
                                                            // including three guidelines and ivLoadFailed.
                                                            LayoutImportPhotosBinding imagePrivateItemBinding = new LayoutImportPhotosBinding((ConstraintLayout) inflate, materialCardView, circleView, guideline, guideline2, guideline3, imageView, imageView2, imageView3, imageView4, imageView5, textView, 4);
                                                            return new MediaItemHolder(imagePrivateItemBinding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is missing; getResourceName turns the id left
                // in i2 into a readable name for the message.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                Context context2 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                switch (this.viewType) {
                    case 0:
                        this.context = context2;
                        break;
                    default:
                        this.context = context2;
                        break;
                }
                SharePreferenceUtils sharePreferenceUtils2 = new SharePreferenceUtils(getContext());
                switch (this.viewType) {
                    case 0:
                        this.sharePreferenceUtils = sharePreferenceUtils2;
                        break;
                    default:
                        this.sharePreferenceUtils = sharePreferenceUtils2;
                        break;
                }
                // The video layout requires nine views: one guideline and an ivPlay view, where
                // the photo layout needs three guidelines and ivLoadFailed.
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_import_videos, parent, false);
                int i3 = R.id.clPreview;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewFinder.findChildViewById(i3, inflate2);
                if (materialCardView2 != null) {
                    i3 = R.id.cvSelectAll;
                    CircleView circleView2 = (CircleView) ViewFinder.findChildViewById(i3, inflate2);
                    if (circleView2 != null) {
                        i3 = R.id.guide1;
                        Guideline guideline4 = (Guideline) ViewFinder.findChildViewById(i3, inflate2);
                        if (guideline4 != null) {
                            i3 = R.id.ivBigPreview;
                            ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(i3, inflate2);
                            if (imageView6 != null) {
                                i3 = R.id.ivPlay;
                                ImageView imageView7 = (ImageView) ViewFinder.findChildViewById(i3, inflate2);
                                if (imageView7 != null) {
                                    i3 = R.id.ivPreview;
                                    ImageView imageView8 = (ImageView) ViewFinder.findChildViewById(i3, inflate2);
                                    if (imageView8 != null) {
                                        i3 = R.id.ivSelectAll;
                                        ImageView imageView9 = (ImageView) ViewFinder.findChildViewById(i3, inflate2);
                                        if (imageView9 != null) {
                                            i3 = R.id.ivSelectAll1;
                                            ImageView imageView10 = (ImageView) ViewFinder.findChildViewById(i3, inflate2);
                                            if (imageView10 != null) {
                                                i3 = R.id.tvVideoName;
                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(i3, inflate2);
                                                if (textView2 != null) {
                                                    // All nine required video views were found, so the
                                                    // binding and its holder are built from them.
                                                    LayoutImportVideosBinding layoutImportVideosBinding = new LayoutImportVideosBinding((ConstraintLayout) inflate2, materialCardView2, circleView2, guideline4, imageView6, imageView7, imageView8, imageView9, imageView10, textView2);
                                                    return new VideoViewHolder(layoutImportVideosBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same missing-view report for the video layout, using the id left in i3.
                String resourceName2 = inflate2.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }

    /** Shows the given media (a folder's contents), as setItems does. */
    public final void setImages(List images) {
        setItems(images);
    }
}
