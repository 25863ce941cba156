/*
 * Adapts a list of Files records to a RecyclerView for one of two row layouts, chosen by the
 * constructor's viewType, and tracks a multi-selection over them. The host sets the list with
 * setItems, which sorts it by the saved sort mode and redraws. onCreateViewHolder builds the
 * holder for the type, and onBindViewHolder fills in the thumbnail, name, sync icon and selection
 * marks from the adapter's flags. startSelectionMode and clearSelection flip selectionMode, redraw
 * every row and report the new state to the object stored by setOnItemClick, so that object must
 * be set before either is called.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.callbacks2.SelectAllListener;
import app.callbacks2.SelectionCallback2;
import app.databinding.ImagePrivateItemBinding;
import bindings.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;

import io.github.florent37.shapeofview.shapes.CircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.SharePreferenceUtils;

// viewType 0 shows private images; any other value shows private videos.
public final class FilesAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; every switch below branches on it, with 0 taking the image path and
     * any other value taking the video path.
     */
    public final int viewType;
    /**
     * Holds whatever list setItems received, not a copy; getItems hands back the same reference.
     */
    public List items;
    /**
     * Files currently selected; rows test membership with contains, so matching follows the equals
     * method of Files and each bind does a linear scan.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Initialised from the saved label preference; when false, bound rows hide the name text and
     * its container.
     */
    public boolean showNames;
    /**
     * When true, bound rows show the sync status icon, and image rows also show the name layout.
     */
    public boolean showSelectBox;
    /**
     * True while multi-select is active; it shows the selection circle and, for videos, hides the
     * play icon.
     */
    public boolean selectionMode;
    /**
     * The image bind casts this to AppCompatActivity; for other types onCreateViewHolder
     * overwrites it with the parent's context.
     */
    public Context context;
    /**
     * Stored untyped; getImageListener and getVideoListener cast it to the interface each type
     * needs, and throw while it is null.
     */
    public Object clickListener;
    /**
     * Source of the label, sort-mode and theme-mode settings read by this adapter.
     */
    public final SharePreferenceUtils prefs;

    /**
     * Order matters: the list is emptied and the flag cleared before notifyDataSetChanged, so the
     * rebind draws every row unselected, and only then is the listener told the mode is off.
     * Calling this with no listener set throws from getImageListener or getVideoListener.
     */
    public final void clearSelection() {
        ArrayList arrayList = this.selectedItems;
        switch (this.viewType) {
            case 0:
                arrayList.clear();
                this.selectionMode = false;
                notifyDataSetChanged();
                ImageSelectionHost imageListener = getImageListener();
                // Always false here, because selectionMode was cleared just above; the image
                // listener object must also implement SelectionCallback2 or the cast fails.
                boolean z = this.selectionMode;
                ((SelectionCallback2) imageListener).updateSelection(z);
                break;
            default:
                arrayList.clear();
                this.selectionMode = false;
                notifyDataSetChanged();
                SelectionListener videoListener = getVideoListener();
                // Always false here; the video listener object must also implement
                // SelectAllListener.
                boolean z2 = this.selectionMode;
                ((SelectAllListener) videoListener).onSelectionChanged(z2);
                return;
        }
    }

    /**
     * Leaves selectedItems untouched, so items still in it show as selected once the rows rebind;
     * the listener is told true after the redraw.
     */
    public final void startSelectionMode() {
        switch (this.viewType) {
            case 0:
                this.selectionMode = true;
                notifyDataSetChanged();
                ImageSelectionHost imageListener = getImageListener();
                boolean z = this.selectionMode;
                ((SelectionCallback2) imageListener).updateSelection(z);
                break;
            default:
                this.selectionMode = true;
                notifyDataSetChanged();
                SelectionListener videoListener = getVideoListener();
                boolean z2 = this.selectionMode;
                ((SelectAllListener) videoListener).onSelectionChanged(z2);
                return;
        }
    }

    /**
     * viewType 1 never assigns context here; onCreateViewHolder later sets it from the parent, and
     * the video bind throws an uninitialized-property exception if it is still null. Every other
     * value, 0 included, keeps the activity as context, which the image bind casts back to
     * AppCompatActivity.
     */
    public FilesAdapter(AppCompatActivity activity, int i) {
        super();
        this.viewType = i;
        if (i == 1) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.prefs = new SharePreferenceUtils(activity);
            this.showNames = this.prefs.isLabelVisible();
            this.items = new ArrayList<>();
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = activity;
        this.showNames = true;
        this.items = new ArrayList<>();
        this.prefs = new SharePreferenceUtils((AppCompatActivity) this.context);
        this.showNames = this.prefs.isLabelVisible();
    }

    /**
     * Both branches apply the same rule: a drive id equal to "-1" gives ic_sync_start, and any
     * other id gives ic_sync_done. For example, driveId "-1" gives the start icon and "abc" gives
     * the done icon. getDriveId must not return null, because equals is called on its result.
     */
    public final int getSyncIconRes(Files files) {
        int i = R.drawable.ic_sync_done;
        switch (this.viewType) {
            case 0:
                if (files.getDriveId().equals("-1")) {
                    i = R.drawable.ic_sync_start;
                }
                return i;
            default:
                if (files.getDriveId().equals("-1")) {
                    i = R.drawable.ic_sync_start;
                }
                return i;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // The image row inflates through its generated binding and is wrapped in a
                // ToolbarHolder, which onBindViewHolder casts back to for type 0.
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ImagePrivateItemBinding binding = ImagePrivateItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ToolbarHolder(binding);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                // Stored so the video bind can pass it to Glide; this is the only place where type
                // 1 gets a context.
                this.context = context;
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_video_private_item, viewGroup, false);
                // i2 always holds the id of the view being looked up, so when a lookup returns
                // null the exception below names that view; for example, a layout lacking ivPlay
                // fails with the resource name of ivPlay.
                int i2 = R.id.clPreview;
                MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildView(R.id.clPreview, view);
                if (materialCardView != null) {
                    i2 = R.id.cvSelectAll;
                    CircleView circleView = (CircleView) ViewFinder.findChildView(R.id.cvSelectAll, view);
                    if (circleView != null) {
                        i2 = R.id.guide1;
                        Guideline guideline = (Guideline) ViewFinder.findChildView(R.id.guide1, view);
                        if (guideline != null) {
                            i2 = R.id.ivPlay;
                            ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.ivPlay, view);
                            if (imageView != null) {
                                i2 = R.id.ivPreview;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.ivPreview, view);
                                if (imageView2 != null) {
                                    i2 = R.id.ivSelectAll;
                                    ImageView imageView3 = (ImageView) ViewFinder.findChildView(R.id.ivSelectAll, view);
                                    if (imageView3 != null) {
                                        i2 = R.id.ivSelectAll1;
                                        ImageView imageView4 = (ImageView) ViewFinder.findChildView(R.id.ivSelectAll1, view);
                                        if (imageView4 != null) {
                                            i2 = R.id.ivSync;
                                            ImageView imageView5 = (ImageView) ViewFinder.findChildView(R.id.ivSync, view);
                                            if (imageView5 != null) {
                                                i2 = R.id.linearLayout2;
                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.linearLayout2, view);
                                                if (linearLayout != null) {
                                                    i2 = R.id.tvImageName;
                                                    TextView textView = (TextView) ViewFinder.findChildView(R.id.tvImageName, view);
                                                    if (textView != null) {
                                                        // Reached only when all ten lookups succeeded; the
                                                        // holder is a ColorHolder, matching the cast in
                                                        // onBindViewHolder.
                                                        ActivityBinding activityBinding = new ActivityBinding((ConstraintLayout) view, materialCardView, circleView, guideline, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, textView, 4);
                                                        return new ColorHolder(activityBinding);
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
                // Reached on the first missing child; getResourceName turns the stored id into a
                // readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
    }

    @Override
    public final int getItemCount() {
        List parentWallPaperList;
        switch (this.viewType) {
            case 0:
                parentWallPaperList = this.items;
                return parentWallPaperList.size();
            default:
                List parentVideoPrivateList = this.items;
                return parentVideoPrivateList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2 = this.viewType;
        // Starting alpha for the selection circle of an unselected row; it is raised to 1.0 when
        // the item is in selectedItems, so selected rows draw fully opaque and the rest at 70%.
        float alpha = 0.7f;
        // Play icon visibility for videos: 0 (VISIBLE) normally, switched to 8 (GONE) during
        // selection mode.
        int i3 = 0;
        ArrayList arrayList = this.selectedItems;
        switch (i2) {
            case 0:
                ToolbarHolder toolbarHolder = (ToolbarHolder) viewHolder;
                Intrinsics.checkNotNullParameter(toolbarHolder, "holder");
                Files parentImagePrivateList = (Files) this.items.get(i);
                ImagePrivateItemBinding binding = toolbarHolder.binding;
                ((ImageView) binding.syncIcon).setVisibility(this.showSelectBox ? 0 : 8);
                ((LinearLayout) binding.nameLayout).setVisibility(this.showSelectBox ? 0 : 8);
                // The icon is only set while the box is shown; hidden rows keep whatever image
                // they had before.
                if (this.showSelectBox) {
                    ((ImageView) binding.syncIcon).setImageResource(getSyncIconRes(parentImagePrivateList));
                }
                // The cast fails unless context holds an AppCompatActivity, which only the
                // constructor path for types other than 1 provides.
                AppCompatActivity activity = (AppCompatActivity) this.context;
                // The load path joins folder and name with the platform separator, so
                // "/data/vault" and "a.jpg" give "/data/vault/a.jpg". The placeholder follows the
                // theme mode: 1 gives image_load_light, 2 gives image_load, and any other value
                // gives image_load_dark.
                Glide.with(activity).load(parentImagePrivateList.getNewPath() + File.separator + parentImagePrivateList.getFileName()).placeholder(this.prefs.getThemeMode() == 1 ? R.drawable.image_load_light : this.prefs.getThemeMode() == 2 ? R.drawable.image_load : R.drawable.image_load_dark).into((ImageView) binding.previewImage);
                TextView textView = (TextView) binding.imageNameText;
                Intrinsics.checkNotNullExpressionValue(textView, "holder.itemBinding.tvImageName");
                textView.setVisibility(this.showNames ? 0 : 8);
                LinearLayout linearLayout = (LinearLayout) binding.infoLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "holder.itemBinding.linearLayout2");
                linearLayout.setVisibility(this.showNames ? 0 : 8);
                textView.setText(parentImagePrivateList.getFileName());
                // Selection state is read once per bind, and the click listener below gets this
                // boolean by value, so rows must be rebound after the selection changes for it to
                // stay current.
                boolean selected = arrayList.contains(parentImagePrivateList);
                ((ImageView) binding.selectAllIcon).setSelected(selected);
                ((ImageView) binding.selectAllCheck).setVisibility(selected ? 0 : 8);
                CircleView circleView = (CircleView) binding.selectAllCircle;
                // Outside selection mode, images remove the circle entirely (GONE).
                circleView.setVisibility(this.selectionMode ? 0 : 8);
                if (selected) {
                    alpha = 1.0f;
                }
                circleView.setAlpha(alpha);
                // Each bind installs new listeners carrying the item, its position and a number,
                // so a recycled view never keeps the handlers of the item it showed before.
                viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, parentImagePrivateList, i, 0));
                viewHolder.itemView.setOnClickListener(new ImageClickListener(this, selected, parentImagePrivateList, i, 0));
                return;
            default:
                ColorHolder colorHolder = (ColorHolder) viewHolder;
                Intrinsics.checkNotNullParameter(colorHolder, "holder");
                Files parentVideoPrivateList = (Files) this.items.get(i);
                ActivityBinding binding2 = colorHolder.binding;
                ((ImageView) binding2.ivSync).setVisibility(this.showSelectBox ? 0 : 8);
                if (this.showSelectBox) {
                    ((ImageView) binding2.ivSync).setImageResource(getSyncIconRes(parentVideoPrivateList));
                }
                Context context = this.context;
                // Type 1 gets context only from onCreateViewHolder, so binding without it fails
                // here with an uninitialized-property exception.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Builds the path the same way as for images, but the video_load placeholder is
                // fixed whatever the theme.
                Glide.with(context).load(parentVideoPrivateList.getNewPath() + File.separator + parentVideoPrivateList.getFileName()).placeholder(R.drawable.video_load).into((ImageView) binding2.ivPreview);
                LinearLayout linearLayout2 = (LinearLayout) binding2.linearLayout2;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "holder.itemBinding.linearLayout2");
                linearLayout2.setVisibility(this.showNames ? 0 : 8);
                TextView textView2 = (TextView) binding2.tvImageName;
                Intrinsics.checkNotNullExpressionValue(textView2, "holder.itemBinding.tvImageName");
                textView2.setVisibility(this.showNames ? 0 : 8);
                textView2.setText(parentVideoPrivateList.getFileName());
                boolean selected2 = arrayList.contains(parentVideoPrivateList);
                ((ImageView) binding2.ivSelectAll).setSelected(selected2);
                CircleView circleView2 = (CircleView) binding2.cvSelectAll;
                // Videos use INVISIBLE (4) instead of GONE, so the hidden circle keeps its space
                // in the layout.
                circleView2.setVisibility(this.selectionMode ? 0 : 4);
                if (selected2) {
                    alpha = 1.0f;
                }
                circleView2.setAlpha(alpha);
                ImageView imageView = (ImageView) binding2.ivSelectAll1;
                // The check mark shows only on selected videos; a selected row gets VISIBLE here
                // and alpha 1.0 on the circle.
                imageView.setVisibility(selected2 ? 0 : 8);
                ImageView imageView2 = (ImageView) binding2.ivPlay;
                if (this.selectionMode) {
                    i3 = 8;
                }
                imageView2.setVisibility(i3);
                colorHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, parentVideoPrivateList, i, 2));
                colorHolder.itemView.setOnClickListener(new ImageClickListener(this, selected2, parentVideoPrivateList, i, 3));
                return;
        }
    }

    /**
     * Returns the live list, so any edit by the caller changes what the adapter shows but needs
     * its own notify call.
     */
    public final List getItems() {
        List parentWallPaperList;
        switch (this.viewType) {
            case 0:
                parentWallPaperList = this.items;
                return parentWallPaperList;
            default:
                List parentVideoPrivateList = this.items;
                return parentVideoPrivateList;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming onItemClick when no listener was set;
     * otherwise it casts, and the cast fails if the stored object is not an ImageSelectionHost.
     */
    public final ImageSelectionHost getImageListener() {
        Object obj = this.clickListener;
        if (obj != null) {
            return (ImageSelectionHost) obj;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onItemClick");
        throw null;
    }

    /**
     * Same null check as getImageListener; the cast requires the stored object to be a
     * SelectionListener.
     */
    public final SelectionListener getVideoListener() {
        Object obj = this.clickListener;
        if (obj != null) {
            return (SelectionListener) obj;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onItemClick");
        throw null;
    }

    public final boolean isSelectionMode() {
        boolean selectionMode;
        switch (this.viewType) {
            case 0:
                selectionMode = this.selectionMode;
                return selectionMode;
            default:
                selectionMode = this.selectionMode;
                return selectionMode;
        }
    }

    /**
     * Keeps the list by reference and hands it straight to sortItems with the saved sort mode,
     * which also redraws; the parameter check rejects a null list.
     */
    public final void setItems(List list) {
        int i = this.viewType;
        SharePreferenceUtils sortMode = this.prefs;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "list");
                this.items = list;
                sortItems(sortMode.getSortMode());
                break;
            default:
                Intrinsics.checkNotNullParameter(list, "list");
                this.items = list;
                sortItems(sortMode.getSortMode());
                break;
        }
    }

    /**
     * Only stores the flag; rows already on screen change at their next rebind, such as after
     * notifyDataSetChanged or sortItems.
     */
    public final void setShowNames(boolean z) {
        switch (this.viewType) {
            case 0:
                this.showNames = z;
                break;
            default:
                this.showNames = z;
                break;
        }
    }

    /** The row click callback (same as clickListener). */
    public final Object getOnItemClick() {
        return this.clickListener;
    }

    /**
     * Must be called before startSelectionMode or clearSelection, which cast this object and throw
     * while it is null.
     */
    public final void setOnItemClick(Object listener) {
        this.clickListener = listener;
    }

    /** Whether rows show their sync/select controls (showSelectBox). */
    public final boolean isSelectable() {
        return this.showSelectBox;
    }

    /**
     * Like setShowNames, this stores the flag without redrawing.
     */
    public final void setSelectable(boolean z) {
        switch (this.viewType) {
            case 0:
                this.showSelectBox = z;
                break;
            default:
                this.showSelectBox = z;
                break;
        }
    }

    /**
     * Passes the live list and the mode to FileUtils.sortFiles, then redraws every row; any return
     * value of sortFiles is ignored, so the rows show whatever order that list holds afterwards.
     */
    public final void sortItems(int i) {
        switch (this.viewType) {
            case 0:
                FileUtils fileUtilsInstance = FileUtils.INSTANCE;
                fileUtilsInstance.sortFiles(i, this.items);
                notifyDataSetChanged();
                break;
            default:
                FileUtils fileUtilsInstance2 = FileUtils.INSTANCE;
                fileUtilsInstance2.sortFiles(i, this.items);
                notifyDataSetChanged();
                return;
        }
    }

    /** Re-sorts with the given mode (same as sortItems). */
    public final void setSortMode(int sortMode) {
        sortItems(sortMode);
    }

    /** After a task changed the list: selection mode ends and every row is rebound (clearSelection). */
    public final void refresh() {
        clearSelection();
    }
}
