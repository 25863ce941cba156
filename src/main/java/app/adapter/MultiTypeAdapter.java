/*
 * Drives one of four list kinds fixed by viewType, each with its own row layout, model type and
 * click handling. onCreateViewHolder captures the parent Context and, for the app and icon kinds,
 * puts the PackageManager in selection. onBindViewHolder reads both, so it depends on a holder
 * having been created first. For the file lists, selection is an ArraySet of chosen Files swapped
 * in by setItems(ArraySet), and each bind redraws a row's checked state from membership in that
 * set.
 */
package app.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import vault.gallery.lock.utils.FileUtils;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.RowBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.thumbnail.ThumbnailModel;

import io.github.florent37.shapeofview.shapes.CircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.workdb.HomeUtilsKt;
import app.workdb.LayoutBinding;

import androidx.collection.ArraySet;

import vault.gallery.lock.R;
import vault.gallery.lock.model.AppListModel;
import vault.gallery.lock.model.FakeIconModel;

import app.databinding.FrameItemBinding;

public final class MultiTypeAdapter extends RecyclerView.Adapter {

    public Context context;
    public Object payload;
    // PackageManager for the app lists, set of selected files for the import lists.
    public Object selection;

    /**
     * Starts as an empty ArrayList; the fake-icon branches cast it to ArrayList, so any list given
     * to setItems for viewType 1 must be an ArrayList.
     */
    public List items;
    // 0: app list, 1: fake icons, 2: import files, anything else: import music.
    public final int viewType;

    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
        // Only 2 and 3 start with an empty ArraySet. For 0 and 1, selection stays null until
        // onCreateViewHolder stores the PackageManager. A music list built with any value other
        // than 3 needs setItems(ArraySet) before its first bind.
        switch (viewType) {
            case 1:
                this.items = new ArrayList();
                break;
            case 2:
                this .items = new ArrayList();
                this.selection = new ArraySet(0);
                break;
            case 3:
                this.items = new ArrayList();
                this.selection = new ArraySet(0);
                break;
            default:
                this.items = new ArrayList();
                break;
        }
    }

    public final Context getContext() {
        // All three branches behave the same: they return the Context captured by
        // onCreateViewHolder or setContext, or throw UninitializedPropertyAccessException naming
        // context when none has been set.
        switch (viewType) {
            case 2:
                Context context = this.context;
                if (context != null) {
                    return context;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            case 3:
                Context context2 = this.context;
                if (context2 != null) {
                    return context2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            default:
                Context context3 = this.context;
                if (context3 != null) {
                    return context3;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
        }
    }

    public final void setContext(Context context) {
        // Every branch stores the same field; onCreateViewHolder calls this with the parent's
        // Context before inflating.
        switch (viewType) {
            case 2:
                this.context = context;
                break;
            case 3:
                this.context = context;
                break;
            default:
                this.context = context;
                break;
        }
    }

    public final void setItems(List items) {
        // Each branch rejects a null list, keeps the given reference as the new rows and redraws
        // every row with notifyDataSetChanged.
        switch (viewType) {
            case 2:
                Intrinsics.checkNotNullParameter(items, "it");
                this .items = items;
                notifyDataSetChanged();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(items, "it");
                this.items = items;
                notifyDataSetChanged();
                break;
            default:
                Intrinsics.checkNotNullParameter(items, "it");
                this.items = items;
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Count of the current list; viewType 1 first casts it to ArrayList, which throws
        // ClassCastException for any other List type.
        switch (viewType) {
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Switch arms match by value, not by order, so case 0, written after default, still
        // handles viewType 0, and default takes every music value.
        switch (viewType) {
            case 1:
                SimpleBindingHolder holder = (SimpleBindingHolder) viewHolder;
                Intrinsics.checkNotNullParameter(holder, "holder");
                // Icon and label come from the FakeIconModel at this position, with the icon
                // loaded through Glide using the captured Context.
                RequestManager with = Glide.with(getContext());
                Object obj = ((ArrayList) this.items).get(i);
                RequestBuilder iconRequest = with.load(((FakeIconModel) obj).getIcon());
                LayoutBinding layoutBinding = holder.binding;
                iconRequest.into((ImageView) layoutBinding.icon);
                Object obj2 = ((ArrayList) this.items).get(i);
                ((TextView) layoutBinding.label).setText(((FakeIconModel) obj2).getName());
                // The launcher alias currently enabled decides which fake icon is shown as selected.
                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                // Reads the class name of the component this package's launch intent resolves to;
                // with no launch intent or no component it stays null, and checkNotNull then
                // throws NullPointerException.
                String componentName = null;
                if(launchIntent!= null) {
                    ComponentName ob = launchIntent.getComponent();
                    if(ob!= null) {
                        componentName = ob.getClassName();
                    }
                }
                Intrinsics.checkNotNull(componentName);
                // A switch on the name's hash, each case confirmed by an exact equals, maps the
                // launcher class name to a display string. The _calc, _news, _whether, _clock and
                // _radio names give the calculator, news, weather, clock and radio strings. A hash
                // match with a different name, the plain MainLockActivity case and anything else
                // all fall back to app_name. Example: a name ending in MainLockActivity_clock
                // yields R.string.clock.
                switch (componentName.hashCode()) {
                    case 2039532141:
                        if (componentName.equals("vault.gallery.lock.activity.MainLockActivity_calc")) {
                            componentName = getContext().getString(R.string.calculator);
                            Intrinsics.checkNotNullExpressionValue(componentName, "context.getString(R.string.calculator)");
                            break;
                        }
                        componentName = getContext().getString(R.string.app_name);
                        break;
                    case 2039864043:
                        if (componentName.equals("vault.gallery.lock.activity.MainLockActivity_news")) {
                            componentName = getContext().getString(R.string.news);
                            Intrinsics.checkNotNullExpressionValue(componentName, "context.getString(R.string.news)");
                            break;
                        }
                        componentName = getContext().getString(R.string.app_name);
                        break;
                    case -435570499:
                        if (componentName.equals("vault.gallery.lock.activity.MainLockActivity_whether")) {
                            componentName = getContext().getString(R.string.weather);
                            Intrinsics.checkNotNullExpressionValue(componentName, "context.getString(R.string.weather)");
                            break;
                        }
                        componentName = getContext().getString(R.string.app_name);
                        break;
                    case -1198682378:
                        if (componentName.equals("vault.gallery.lock.activity.MainLockActivity_clock")) {
                            componentName = getContext().getString(R.string.clock);
                            Intrinsics.checkNotNullExpressionValue(componentName, "context.getString(R.string.clock)");
                            break;
                        }
                        componentName = getContext().getString(R.string.app_name);
                        break;
                    case -1185167645:
                        if (componentName.equals("vault.gallery.lock.activity.MainLockActivity_radio")) {
                            componentName = getContext().getString(R.string.radio);
                            Intrinsics.checkNotNullExpressionValue(componentName, "context.getString(R.string.radio)");
                            break;
                        }
                        componentName = getContext().getString(R.string.app_name);
                        break;
                    case 1917274078:
                        // The result of this equals is not used, so control falls through to
                        // default and this name maps to app_name too.
                        componentName.equals("vault.gallery.lock.MainLockActivity");
                    default:
                        componentName = getContext().getString(R.string.app_name);
                        break;
                }
                // A row shows as selected only when its model name is exactly the mapped name, so
                // FakeIconModel names must match these string resources and app_name.
                Object obj3 = ((ArrayList) this.items).get(i);
                ((CircleView) layoutBinding.selectIndicator).setSelected(Intrinsics.areEqual(componentName, ((FakeIconModel) obj3).getName()));
                // Row taps go to a ClickListener built with this adapter, the position and code 3.
                holder.itemView.setOnClickListener(new ClickListener(this, i, 3));
                return;
            case 2:
                FolderItemHolder folderItemHolder = (FolderItemHolder) viewHolder;
                Intrinsics.checkNotNullParameter(folderItemHolder, "holder");
                // Items in this list must be File objects, otherwise the cast throws
                // ClassCastException.
                Object imageModel = this.items.get(i);
                File file = (File) imageModel;
                androidx.appcompat.widget.z_2 fileBinding = folderItemHolder.binding;
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "imageModel.name");
                // The suffix tests go through HomeUtilsKt.lowercaseEndsWith with Locale.ROOT and
                // run in order, and the first match wins: pdf, xls or xlsx, doc or docx, txt, vcf,
                // html, csv, ppt or pptx, and otherwise the unknown icon. Example: notes.txt fails
                // the pdf, spreadsheet and document tests, then matches .txt and gets ic_txt_file.
                Locale locale = Locale.ROOT;
                ((ImageView) fileBinding.f).setImageResource(
                        HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".pdf", false) ? R.drawable.ic_pdf_file
                        : (HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".xls", false)
                                || HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".xlsx", false)) ? R.drawable.ic_xls_file
                        : (HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".doc", false)
                                || HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".docx", false)) ? R.drawable.ic_doc_file
                        : HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".txt", false) ? R.drawable.ic_txt_file
                        : HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".vcf", false) ? R.drawable.ic_vcf_file
                        : HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".html", false) ? R.drawable.ic_html_file
                        : HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".csv", false) ? R.drawable.ic_csv_file
                        : (HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".ppt", false)
                                || HomeUtilsKt.lowercaseEndsWith(name, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", ".pptx", false)) ? R.drawable.ic_ppt_file
                        : R.drawable.ic_unknown_file);
                // Name and size are shown, the size formatted by FileUtils.formatFileSize from
                // file.length(). Selection comes from contains on the ArraySet: a member file sets
                // one view selected and makes another VISIBLE (0), and a non-member hides it with
                // GONE (8).
                TextView textView = (TextView) fileBinding.j;
                StringBuilder sb = new StringBuilder();
                sb.append(file.getName());
                textView.setText(sb.toString());
                ((TextView) fileBinding.l).setText(FileUtils.INSTANCE.formatFileSize(file.length()));
                ((ImageView) fileBinding.i).setSelected(((ArraySet) this.selection).contains(file));
                ((ImageView) fileBinding.g).setVisibility(((ArraySet) this.selection).contains(file) ? 0 : 8);
                // FileClickListener receives this adapter, the File, the position and code 1;
                // music rows use the same class with code 2.
                folderItemHolder.itemView.setOnClickListener(new FileClickListener(this, file, i, 1));
                return;
            default:
                // Music rows need File items and a non-null ArraySet in selection, else the casts
                // or the contains calls below throw ClassCastException or NullPointerException.
                FrameItemHolder holder2 = (FrameItemHolder) viewHolder;
                Intrinsics.checkNotNullParameter(holder2, "holder");
                Object imageModel2 = this.items.get(i);
                File file2 = (File) imageModel2;
                FrameItemBinding binding = holder2.binding;
                TextView textView2 = (TextView) binding.fileNameText;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(file2.getName());
                textView2.setText(sb2.toString());
                ((TextView) binding.fileSizeText).setText(FileUtils.INSTANCE.formatFileSize(file2.length()));
                ((ImageView) binding.selectIcon).setSelected(((ArraySet) this.selection).contains(file2));
                ((ImageView) binding.selectionOverlay).setVisibility(((ArraySet) this.selection).contains(file2) ? 0 : 8);
                // The preview button gets its own listener, built with this row's file and the
                // adapter, separate from the whole-row FileClickListener.
                AppCompatImageView previewButton = (AppCompatImageView) binding.previewButton;
                previewButton.setOnClickListener(new com.google.android.material.snackbar.a(14, file2, this));
                holder2.itemView.setOnClickListener(new FileClickListener(this, file2, i, 2));
                // The thumbnail is loaded by Glide from a ThumbnailModel built on the file's
                // absolute path, and the view is set VISIBLE on every bind.
                RequestManager requestManager = Glide.with(getContext());
                String absolutePath = file2.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "imageModel.absolutePath");
                RequestBuilder coverRequest = requestManager.load(new ThumbnailModel(absolutePath, 3));
                ImageView thumbnail = (ImageView) binding.thumbnail;
                coverRequest.into(thumbnail);
                thumbnail.setVisibility(0);
                return;
            // App rows need selection to hold the PackageManager stored by onCreateViewHolder; if
            // it is null, UninitializedPropertyAccessException naming pm is thrown, and any other
            // object fails the cast.
            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
                RequestManager appRequestManager = Glide.with(getContext());
                Object obj4 = this.items.get(i);
                PackageItemInfo packageInfo = ((AppListModel) obj4).getPackageInfo();
                Object obj5 = this.selection;
                if (obj5 != null) {
                    PackageManager pm = (PackageManager) obj5;
                    // The icon Drawable from PackageItemInfo.loadIcon is handed to Glide, and the
                    // label below comes from loadLabel with the same PackageManager.
                    RequestBuilder requestBuilder = appRequestManager.load(packageInfo.loadIcon(pm));
                    RowBinding binding2 = bindingViewHolder.binding;
                    requestBuilder.into((ImageView) binding2.icon);
                    TextView textView3 = (TextView) binding2.label;
                    Object obj6 = this.items.get(i);
                    PackageItemInfo packageInfo2 = ((AppListModel) obj6).getPackageInfo();
                    Object obj7 = this.selection;
                    if (obj7 != null) {
                        PackageManager pm2 = (PackageManager) obj7;
                        textView3.setText(packageInfo2.loadLabel(pm2));
                        ((Switch) binding2.toggle).setChecked(((AppListModel) this.items.get(i)).isLocked());
                        // The Switch mirrors AppListModel.isLocked. The row and the switch's
                        // container each get their own AppListClickListener, with codes 0 and 1,
                        // and each also receives the holder.
                        bindingViewHolder.itemView.setOnClickListener(new AppListClickListener(this, i, bindingViewHolder, 0));
                        ((FrameLayout) binding2.toggleContainer).setOnClickListener(new AppListClickListener(this, i, bindingViewHolder, 1));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pm");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pm");
                throw null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The RecyclerView's view-type argument i is not read; the constructor's viewType alone
        // picks the layout, and each branch stores the parent Context before inflating.
        switch (viewType) {
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                setContext(context);
                // Stores the parent's PackageManager in selection, as the app-list branch does.
                PackageManager pm = getContext().getPackageManager();
                Intrinsics.checkNotNullExpressionValue(pm, "context.packageManager");
                this.selection = pm;
                // View binding is done by hand: the row is inflated without attaching, since
                // RecyclerView attaches it, then each required child is looked up in turn. i4
                // always holds the id being checked, so a missing child is reported by its own id.
                View foundesview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_fake_icon_item, viewGroup, false);
                int i4 = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(i4, foundesview);
                if (ivIcon != null) {
                    i4 = R.id.ivSelectAll;
                    CircleView circleView = (CircleView) ViewFinder.findChildViewById(i4, foundesview);
                    if (circleView != null) {
                        i4 = R.id.tvAppName;
                        TextView tvAppName = (TextView) ViewFinder.findChildViewById(i4, foundesview);
                        if (tvAppName != null) {
                            LayoutBinding layoutBinding = new LayoutBinding((LinearLayout) foundesview, ivIcon, circleView, tvAppName, 10);
                            return new SimpleBindingHolder(layoutBinding);
                        }
                    }
                }
                // Reached only when a lookup returned null; e.g. with ivIcon and ivSelectAll found
                // but tvAppName missing, i4 is R.id.tvAppName and that resource name goes into the
                // NullPointerException message.
                String resourceName = foundesview.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context2 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                setContext(context2);
                // Document rows need five children, ivFileType, ivSelect, ivSelectAll, tvFileName
                // and tvFileSize, checked in that order under a FrameLayout root; i5 tracks the id
                // being checked.
                View foundesview2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_import_file_item, viewGroup, false);
                int i5 = R.id.ivFileType;
                ImageView photoView = (ImageView) ViewFinder.findChildViewById(i5, foundesview2);
                if (photoView != null) {
                    i5 = R.id.ivSelect;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(i5, foundesview2);
                    if (imageView != null) {
                        i5 = R.id.ivSelectAll;
                        ImageView ivSelectAll = (ImageView) ViewFinder.findChildViewById(i5, foundesview2);
                        if (ivSelectAll != null) {
                            i5 = R.id.tvFileName;
                            TextView textView = (TextView) ViewFinder.findChildViewById(i5, foundesview2);
                            if (textView != null) {
                                i5 = R.id.tvFileSize;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(i5, foundesview2);
                                if (textView2 != null) {
                                    androidx.appcompat.widget.z_2 fileBinding = new androidx.appcompat.widget.z_2((FrameLayout) foundesview2, photoView, imageView, ivSelectAll, textView, textView2, 15);
                                    return new FolderItemHolder(fileBinding);
                                }
                            }
                        }
                    }
                }
                String resourceName2 = foundesview2.getResources().getResourceName(i5);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context3 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
                setContext(context3);
                // Music rows need eight children, found in the order listed, before a
                // FrameItemBinding is built on the FrameLayout root; i6 names whichever lookup
                // fails first.
                View foundesview3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_import_music, viewGroup, false);
                int i6 = R.id.ivAudioThumbnail;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(i6, foundesview3);
                if (imageView2 != null) {
                    i6 = R.id.ivBigPreview;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(i6, foundesview3);
                    if (appCompatImageView != null) {
                        i6 = R.id.ivFileType;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(i6, foundesview3);
                        if (imageView3 != null) {
                            i6 = R.id.ivFileTypeBg;
                            LinearLayout foregroundview = (LinearLayout) ViewFinder.findChildViewById(i6, foundesview3);
                            if (foregroundview != null) {
                                i6 = R.id.ivSelect;
                                ImageView ivSelect = (ImageView) ViewFinder.findChildViewById(i6, foundesview3);
                                if (ivSelect != null) {
                                    i6 = R.id.ivSelectAll;
                                    ImageView ivSelectAll2 = (ImageView) ViewFinder.findChildViewById(i6, foundesview3);
                                    if (ivSelectAll2 != null) {
                                        i6 = R.id.tvFileName;
                                        TextView textView3= (TextView) ViewFinder.findChildViewById(i6, foundesview3);
                                        if (textView3 != null) {
                                            i6 = R.id.tvFileSize;
                                            TextView textView4 = (TextView) ViewFinder.findChildViewById(i6, foundesview3);
                                            if (textView4 != null) {
                                                FrameItemBinding frameItemBinding = new FrameItemBinding((FrameLayout)foundesview3,
                                                        imageView2, appCompatImageView, imageView3, foregroundview,
                                                        ivSelect, ivSelectAll2, textView3, textView4);
                                                return new FrameItemHolder(frameItemBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName3 = foundesview3.getResources().getResourceName(i6);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            // Case 0, though written last, handles viewType 0. It builds the app row from a
            // FrameLayout container, an icon, a Switch and a name under a LinearLayout root, and
            // stores the PackageManager that bind reads from selection.
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context4 = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "parent.context");
                setContext(context4);
                PackageManager pm2 = getContext().getPackageManager();
                Intrinsics.checkNotNullExpressionValue(pm2, "context.packageManager");
                this.selection = pm2;
                View foundesview4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_app_list_item, viewGroup, false);
                int i8 = R.id.flFingerPrintUnlock;
                FrameLayout flFingerPrintUnlock = (FrameLayout) ViewFinder.findChildViewById(i8, foundesview4);
                if (flFingerPrintUnlock != null) {
                    i8 = R.id.ivIcon;
                    ImageView appIcon = (ImageView) ViewFinder.findChildViewById(i8, foundesview4);
                    if (appIcon != null) {
                        i8 = R.id.tbFingerPrintUnlock;
                        Switch tbFingerPrintUnlock = (Switch) ViewFinder.findChildViewById(i8, foundesview4);
                        if (tbFingerPrintUnlock != null) {
                            i8 = R.id.tvAppName;
                            TextView appName = (TextView) ViewFinder.findChildViewById(i8, foundesview4);
                            if (appName != null) {
                                RowBinding rowBinding = new RowBinding(
                                        (LinearLayout)foundesview4, flFingerPrintUnlock, appIcon,
                                        tbFingerPrintUnlock, appName, 7);
                                return new BindingViewHolder(rowBinding);
                            }
                        }
                    }
                }
                String resourceName4 = foundesview4.getResources().getResourceName(i8);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
    }

    /** The import lists share the screen's selection set: it becomes this adapter's selection. */
    public final void setItems(ArraySet selectedItems) {
        // Replaces the selection reference rather than its contents, so later changes the screen
        // makes to this same set show on the next bind. On an app list this would put a set where
        // bind expects a PackageManager.
        this.selection = selectedItems;
        notifyDataSetChanged();
    }

    /** Row click callback holder (same as payload). */
    public final Object getListener() {
        return this.payload;
    }

    public final void setListener(Object listener) {
        this.payload = listener;
    }

    /** Shows the given files (a folder's contents), as setItems does. */
    public final void setImages(List images) {
        setItems(images);
    }
}
