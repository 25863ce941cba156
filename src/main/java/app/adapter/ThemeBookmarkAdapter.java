/*
 * One adapter serves two lists, chosen by the constructor. Type 0 shows theme color swatches with
 * a check on the selected one, and type 1 shows bookmark tiles whose last position uses an add
 * card layout. The untyped fields change meaning with type: source is the AppThemeActivity or the
 * bookmark list, context is a SharePreferenceUtils or a Context, dataList is the color list or a
 * click helper, and selectedPosition is the chosen color index or the icon size in pixels. Every
 * override switches on the final type first, so the mode holds for the adapter's whole life.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

import app.browser.BrowserDialogHelper;
import app.coroutines.ActivityUtils;
import ha.RelativeBinding;
import views.ViewFinder;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppThemeActivity;
import vault.gallery.lock.model.BookmarkItem;
import vault.gallery.lock.model.ColorModel;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class ThemeBookmarkAdapter extends RecyclerView.Adapter {
    public Object source;
    public final Object context;
    public final Object dataList;
    public int selectedPosition;
    public final int type;
    public Object listener;

    /**
     * Type 0 constructor. It leaves selectedPosition at 0, so the first swatch shows the check
     * until that field is changed, and listener stays null.
     */
    public ThemeBookmarkAdapter(AppThemeActivity activity, SharePreferenceUtils sh,ArrayList colorList) {
        this.type=0;
        this.source = activity;
        this.context = sh;
        this.dataList = colorList;
    }

    @Override
    public final int getItemCount() {
        // In type 0 the count is the color list size. In type 1 it is the bookmark list size, and
        // the last element of that list is drawn with the add card layout.
        switch (type){
            default: return ((java.util.List) this.dataList).size();
            case 1: return ((java.util.ArrayList) this.source).size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (type){
            case 1:
                // Example: with 4 bookmarks, position 3 gets view type 1 and positions 0 to 2 get
                // type 0. An empty list gives -1, which matches no position.
                return position == ((java.util.ArrayList) this.source).size() - 1 ? 1 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 1:
                // Holders that are not BookmarkViewHolder are left unbound.
                if (holder instanceof BookmarkViewHolder) {
                    BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
                    BookmarkItem bitem = (BookmarkItem) (((java.util.ArrayList) this.source).get(position));
                    // The icon and background are chosen by bitem.isAdd, independently of the
                    // layout picked by view type.
                    if (!bitem.isAdd) {
                        // An iconPath longer than one character is loaded as a file at
                        // selectedPosition pixels square. The lastModified signature gives a new
                        // cache key whenever the file changes, so Glide does not serve an old
                        // icon.
                        if (bitem.iconPath.length() > 1) {
                            File file = new File(bitem.iconPath);
                            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with((Context) this.context).load(file).override(this.selectedPosition, this.selectedPosition)).signature(new com.bumptech.glide.signature.ObjectKey(file.lastModified()));
                            request.into(bookmarkViewHolder.imageView);
                        }
                        else {
                            // With no icon file, the tile shows the ic_world error drawable.
                            RequestBuilder worldRequest=(RequestBuilder) ((RequestBuilder) Glide.with((Context) this.context).load("").override(this.selectedPosition, this.selectedPosition)).error(R.drawable.ic_world);
                            worldRequest.into(bookmarkViewHolder.imageView);
                        }
                    } else {RequestBuilder addRequest = (RequestBuilder) ((RequestBuilder) Glide.with((Context) this.context).load("").override(this.selectedPosition - 10, this.selectedPosition - 10)).error(R.drawable.ic_create_folder);
                        addRequest.into(bookmarkViewHolder.imageView);}
                    bookmarkViewHolder.nameView.setText("" + bitem.name);
                    // Regular tiles get a rectangle with 5dp corners in bitem.colorCode, set on
                    // flBg. The add tile instead gets an uncolored rectangle with 5dp corners, set
                    // on the image container.
                    if (!bitem.isAdd) {GradientDrawable gd = new GradientDrawable();
                        gd.setColor(bitem.colorCode);
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setCornerRadius(ActivityUtils
                                .dpToPx((Context) this.context, 5f));
                        bookmarkViewHolder.background.setBackground(gd);
                    } else {GradientDrawable gd = new GradientDrawable();
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setCornerRadius(ActivityUtils
                                .dpToPx((Context) this.context, 5f));
                        bookmarkViewHolder.imageContainer.setBackground(gd);}
                    bookmarkViewHolder.itemView.setTag(position);
                    return;
                }
                return;
            default:
                // Type 0 treats every holder as a ConstraintViewHolder, which is what
                // onCreateViewHolder builds in this mode.
                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                int color = ((ColorModel) ((java.util.List) this.dataList).get(position)).getColorPrimary();
                RelativeBinding actionLayoutBinding = constraintViewHolder.binding;
                ((android.widget.LinearLayout) actionLayoutBinding.llColor).setBackgroundColor(color);
                android.view.View vcontains = (ImageView) actionLayoutBinding.ivDone;
                // the check mark is shown only on the selected color
                int vVisibility = (this.selectedPosition != position ? 0 : 1) != 0 ? 0 : 8;
                vcontains.setVisibility(vVisibility);
                ((android.widget.LinearLayout) actionLayoutBinding.llColor).setOnClickListener(new ClickListener(this, position, 0));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                // The type 0 layout is inflated with the activity stored in source rather than the
                // parent's context.
                android.view.View view = LayoutInflater.from((AppThemeActivity) this.source).inflate(vault.gallery.lock.R.layout.layout_app_theme_color_item, parent, false);
                // missingId tracks the lookup still pending, so the exception names the first
                // absent view: ivDone first, then llColor.
                int missingId = R.id.ivDone;
                android.view.View view1;
                view1 = ViewFinder.find(R.id.ivDone, view);
                if (view1 != null) {
                    missingId = R.id.llColor;
                    android.view.View view2 = ViewFinder.find(R.id.llColor, view);
                    if (view2 != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            RelativeBinding actionLayoutBinding = new RelativeBinding(constraintLayout, (ImageView) view1, (LinearLayout) view2, 7);
                            return new ConstraintViewHolder(actionLayoutBinding);
                    }

                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            default:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // View type 1 from getItemViewType selects the add card layout; both layouts are
                // wrapped in a BookmarkViewHolder.
                int layoutId = viewType == 1 ? vault.gallery.lock.R.layout.add_item_card : vault.gallery.lock.R.layout.raw_bookmark_item;
                android.view.View bookmarkView = inflater.inflate(layoutId, parent, false);
                return new BookmarkViewHolder(this, bookmarkView);
        }
    }

    /**
     * Type 1 constructor. It computes the icon size once as 60dp in pixels and keeps it in
     * selectedPosition; the two BrowserDialogHelper arguments go into dataList and listener.
     */
    public ThemeBookmarkAdapter(Context context, java.util.ArrayList bookmarkItems, BrowserDialogHelper clickListener, BrowserDialogHelper longClickListener) {
        this.type = 1;
        this.source = bookmarkItems;
        this.context = context;
        this.selectedPosition = (int) ActivityUtils.dpToPx(context, 60.0f);
        this.dataList = clickListener;
        this.listener = longClickListener;
    }
}
