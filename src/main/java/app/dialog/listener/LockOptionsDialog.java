/*
 * Builds one dialog class that shows, depending on a mode fixed at construction, a list of relock
 * choices (mode 0), a list of app-lock timing choices (mode 1), or a folder picker for restoring
 * files (any other mode, set to 2 by the String constructor). The constructor runs initView, which
 * inflates the layout, stores it in binding, sizes and dims the window, and in modes 0 and 1 fills
 * an IntruderLogAdapter with string labels. In folder-picker mode the caller must then call
 * setFolderListener and showFolders. DialogClickListener later reads adapter, listener and
 * pendingState back from this dialog when tapped.
 */
package app.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.FolderPickerAdapter;
import app.adapter.IntruderLogAdapter;
import app.server.AppContextProvider;
import app.workdb.LayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFinder;
import vault.gallery.lock.R;
import vault.gallery.lock.model.ExportFolderModel;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.MyApplication;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * One instance serves one mode for its whole life, because mode is final and initView runs only
 * from the constructors.
 */
public final class LockOptionsDialog extends Dialog {
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds a LayoutBinding in modes 0 and 1 and a z_2 in folder-picker mode; the typed getters
     * cast it, so calling the getter meant for the other mode fails with ClassCastException.
     */
    public Object binding;
    /**
     * DialogClickListener reads this as a FolderSelectListener2 when restore is tapped, and it
     * stays null until setFolderListener runs.
     */
    public Object listener;

    /** Sets the folder-picked callback (listener). */
    public final void setFolderListener(Object listener) {
        // Any object is accepted here, but one that is not a FolderSelectListener2 fails only
        // later, at the cast in DialogClickListener.
        this.listener = listener;
    }
    /**
     * Set before initView runs, since initView and both option-list getters switch on it.
     */
    public final int mode;
    /**
     * In modes 0 and 1 initView replaces this with a SharePreferenceUtils; in folder-picker mode
     * it is the String path given to the constructor, which showFolders casts back to String.
     */
    public Object payload;
    /**
     * Holds an IntruderLogAdapter after initView in modes 0 and 1; in folder-picker mode it is
     * null until showFolders stores a new FolderPickerAdapter.
     */
    public RecyclerView.Adapter adapter;

    public LockOptionsDialog(Context context, int mode) {
        super(context);
        // mode is assigned before initView because initView branches on it.
        this.mode = mode;
        initView(context);
    }

    // Folder picker dialog; the payload holds the current file path.
    public LockOptionsDialog(Context context, String payload) {
        super(context);
        // No case in initView matches 2, so it takes the default folder-picker branch; payload is
        // set after initView, which does not touch payload in that branch.
        this.mode = 2;
        this.payload = payload;
        initView(context);
    }

    /**
     * Throws UninitializedPropertyAccessException if binding is null and ClassCastException if it
     * holds a LayoutBinding from mode 0 or 1.
     */
    public final androidx.appcompat.widget.z_2 getUnhideBinding() {
        androidx.appcompat.widget.z_2 binding = (androidx.appcompat.widget.z_2) this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Both mode branches return the same cast field, and both throw if initView has not stored a
     * binding yet.
     */
    public final LayoutBinding getRelockBinding() {
        switch (mode) {
            case 0:
                LayoutBinding binding = (LayoutBinding) this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return binding;

            default:
                LayoutBinding binding2 = (LayoutBinding) this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return binding2;
        }
    }

    /**
     * Valid only after showFolders, because before that call adapter is null in folder-picker
     * mode.
     */
    public final FolderPickerAdapter getExportFolderAdapter() {
        FolderPickerAdapter adapter = (FolderPickerAdapter) this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exportFolderAdapter");
            throw null;
        }

        return adapter;
    }

    /**
     * Returns the option-list adapter that initView stores in modes 0 and 1; the cast fails once
     * showFolders has put a FolderPickerAdapter in the same field.
     */
    public final IntruderLogAdapter getWrongAttemptsAdapter() {
        switch (mode) {
            case 0:
                IntruderLogAdapter adapter = (IntruderLogAdapter) this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
                    throw null;
                }

                return adapter;

            default:
                IntruderLogAdapter adapter2 = (IntruderLogAdapter) this.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wrongAttemptsAdapter");
                    throw null;
                }

                return adapter2;
        }
    }

    // Mode 0: relock options, mode 1: app lock timer options, otherwise: folder picker for unhiding.
    public final void initView(Context context) {
        switch (mode) {
            case 0:
                // Android throws if a window feature is requested after content is set, so this
                // call comes before setContentView.
                requestWindowFeature(1);
                LayoutBinding layoutBinding = LayoutBinding.inflate(LayoutInflater.from(context));
                switch (mode) {
                    case 0:
                        this.binding = layoutBinding;
                        break;
                    default:
                        this.binding = layoutBinding;
                        break;
                }
                // getRelockBinding reads the field assigned just above, so that assignment must
                // come first or this throws.
                setContentView(getRelockBinding().getRoot());

                Window window = getWindow();
                Intrinsics.checkNotNull(window);
                window.clearFlags(131080);
                Window window2 = getWindow();
                Intrinsics.checkNotNull(window2);
                window2.setBackgroundDrawableResource(R.color.transparent);
                Window window3 = getWindow();
                Intrinsics.checkNotNull(window3);
                window3.setLayout(-1, -2);
                window3.setGravity(17);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window4 = getWindow();
                Intrinsics.checkNotNull(window4);
                // Copying the current attributes keeps everything except the width, dim amount and
                // flags that are set below.
                layoutParams.copyFrom(window4.getAttributes());
                // The width is the system screen width divided by 1.2 and truncated: 1080 px gives
                // 900, and 1000 px gives 833.
                layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                layoutParams.dimAmount = 0.7F;
                // Assigning flags replaces every flag copied above with this single value instead
                // of adding to them.
                layoutParams.flags = 2;
                Window window5 = getWindow();
                Intrinsics.checkNotNull(window5);
                window5.setAttributes(layoutParams);
                ((TextView) getRelockBinding().tvTitle).setText(context.getResources().getString(R.string.relock_app));
                // In this mode payload holds this SharePreferenceUtils, not the String path that
                // showFolders expects.
                SharePreferenceUtils prefs = new SharePreferenceUtils(context);
                switch (mode) {
                    case 0:
                        this.payload = prefs;
                        break;
                    default:
                        this.payload = prefs;
                        break;
                }
                IntruderLogAdapter adapter = new IntruderLogAdapter(0);
                switch (mode) {
                    case 0:
                        this.adapter = adapter;
                        break;
                    default:
                        this.adapter = adapter;
                        break;
                }
                // Labels go in display order, so row 0 is the after-app-close choice and row 1 the
                // after-screen-off choice.
                ArrayList selectedPositions = new ArrayList();
                selectedPositions.add(context.getResources().getString(R.string.after_app_close));
                selectedPositions.add(context.getResources().getString(R.string.after_screen_off));
                getWrongAttemptsAdapter().setDataList(selectedPositions);
                // The adapter's sharedState gets a DialogOptionItem built from this dialog and the
                // number 0, which matches this branch's mode.
                getWrongAttemptsAdapter().sharedState = new DialogOptionItem(this, 0);
                ((RecyclerView) getRelockBinding().rvList).setLayoutManager(new LinearLayoutManager(getContext()));
                ((RecyclerView) getRelockBinding().rvList).setAdapter(getWrongAttemptsAdapter());
                break;
            // Uses the same window setup as mode 0; only the title, the option labels and the
            // number given to DialogOptionItem differ.
            case 1:
                requestWindowFeature(1);
                LayoutBinding layoutBinding2 = LayoutBinding.inflate(LayoutInflater.from(context));
                switch (mode) {
                    case 0:
                        this.binding = layoutBinding2;
                        break;
                    default:
                        this.binding = layoutBinding2;
                        break;
                }
                setContentView(getRelockBinding().getRoot());

                Window window6 = getWindow();
                Intrinsics.checkNotNull(window6);
                window6.clearFlags(131080);
                Window window7 = getWindow();
                Intrinsics.checkNotNull(window7);
                window7.setBackgroundDrawableResource(R.color.transparent);
                Window window8 = getWindow();
                Intrinsics.checkNotNull(window8);
                window8.setLayout(-1, -2);
                window8.setGravity(17);
                WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                Window window9 = getWindow();
                Intrinsics.checkNotNull(window9);
                layoutParams2.copyFrom(window9.getAttributes());
                layoutParams2.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                layoutParams2.dimAmount = 0.7F;
                layoutParams2.flags = 2;
                Window window10 = getWindow();
                Intrinsics.checkNotNull(window10);
                window10.setAttributes(layoutParams2);
                ((TextView) getRelockBinding().tvTitle).setText(context.getResources().getString(R.string.set_time));
                SharePreferenceUtils prefs2 = new SharePreferenceUtils(context);
                switch (mode) {
                    case 0:
                        this.payload = prefs2;
                        break;
                    default:
                        this.payload = prefs2;
                        break;
                }
                IntruderLogAdapter adapter2 = new IntruderLogAdapter(0);
                switch (mode) {
                    case 0:
                        this.adapter = adapter2;
                        break;
                    default:
                        this.adapter = adapter2;
                        break;
                }
                // Six labels in display order: row 0 enables app lock, and rows 1 to 5 are the
                // one-, three-, six-, nine- and twelve-hour choices.
                ArrayList selectedPositions2 = new ArrayList();
                selectedPositions2.add(context.getResources().getString(R.string.enable_app_lock));
                selectedPositions2.add(context.getResources().getString(R.string.disable_for_one_hour));
                selectedPositions2.add(context.getResources().getString(R.string.disable_three_ours));
                selectedPositions2.add(context.getResources().getString(R.string.disable_siz_hours));
                selectedPositions2.add(context.getResources().getString(R.string.disable_nine_hours));
                selectedPositions2.add(context.getResources().getString(R.string.disable_twelve_hours));
                getWrongAttemptsAdapter().setDataList(selectedPositions2);
                // Built with 1 here, where the relock branch passes 0.
                getWrongAttemptsAdapter().sharedState = new DialogOptionItem(this, 1);
                ((RecyclerView) getRelockBinding().rvList).setLayoutManager(new LinearLayoutManager(getContext()));
                ((RecyclerView) getRelockBinding().rvList).setAdapter(getWrongAttemptsAdapter());
                break;
            default:
                requestWindowFeature(1);
                // Inflated with no parent; each required child view is then looked up by id before
                // the binding is built.
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_unhide, null, false);
                // id is updated before each lookup, so a null result leaves it naming that view:
                // if rvFolderList is missing, the exception below reports the resource name of
                // rvFolderList.
                int id = R.id.ivClose;
                ImageView ivClose = (ImageView) ViewFinder.findChildViewById(R.id.ivClose, view);
                if (ivClose != null) {
                    id = R.id.rvFolderList;
                    RecyclerView rvFolderList = (RecyclerView) ViewFinder.findChildViewById(R.id.rvFolderList, view);
                    if (rvFolderList != null) {
                        id = R.id.tvDeleteTitle;
                        TextView tvDeleteTitle = (TextView) ViewFinder.findChildViewById(R.id.tvDeleteTitle, view);
                        if (tvDeleteTitle != null) {
                            id = R.id.tvEmpty;
                            TextView tvEmpty = (TextView) ViewFinder.findChildViewById(R.id.tvEmpty, view);
                            if (tvEmpty != null) {
                                id = R.id.tvRestore;
                                TextView tvRestore = (TextView) ViewFinder.findChildViewById(R.id.tvRestore, view);
                                if (tvRestore != null) {
                                    // Built only when all five lookups succeeded, with the root
                                    // view cast to LinearLayout.
                                    androidx.appcompat.widget.z_2 binding5 = new androidx.appcompat.widget.z_2((LinearLayout) view, ivClose, rvFolderList, tvDeleteTitle, tvEmpty, tvRestore, 11);
                                    this.binding = binding5;
                                    // getUnhideBinding reads the field stored on the previous
                                    // line, so that assignment must come first.
                                    setContentView(getUnhideBinding().e());

                                    Window window11 = getWindow();
                                    Intrinsics.checkNotNull(window11);
                                    window11.clearFlags(131080);
                                    Window window12 = getWindow();
                                    Intrinsics.checkNotNull(window12);
                                    window12.setBackgroundDrawableResource(R.color.transparent);
                                    Window window13 = getWindow();
                                    Intrinsics.checkNotNull(window13);
                                    window13.setLayout(-1, -2);
                                    window13.setGravity(17);
                                    WindowManager.LayoutParams layoutParams3 = new WindowManager.LayoutParams();
                                    Window window14 = getWindow();
                                    Intrinsics.checkNotNull(window14);
                                    layoutParams3.copyFrom(window14.getAttributes());
                                    layoutParams3.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                                    // The folder picker dims the background more, at 0.9 against
                                    // 0.7 for the option lists.
                                    layoutParams3.dimAmount = 0.9F;
                                    layoutParams3.flags = 2;
                                    Window window15 = getWindow();
                                    Intrinsics.checkNotNull(window15);
                                    window15.setAttributes(layoutParams3);
                                    ((ImageView) getUnhideBinding().f).setOnClickListener(new DialogClickListener(this, 1));
                                    // This break skips the throw below, so the throw runs only
                                    // when some lookup returned null.
                                    break;
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id recorded before the failed lookup into a readable
                // name for the message.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Works only on a folder-picker dialog: it casts payload to String and reads the z_2 binding,
     * and both fail in modes 0 and 1. Calling it again builds a fresh adapter, holder and restore
     * listener.
     */
    public final void showFolders(ArrayList imagesList) {
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        // With a null path, no entry changes and the list is shown as it was passed in.
        if ((String) this.payload != null) {
            boolean year20 = MyApplication.appInForeground;
            // Only entries whose title equals the original_path string get a new file; the loop
            // has no break, so every matching entry is updated.
            String string = AppContextProvider.getInstance().getString(R.string.original_path);
            Intrinsics.checkNotNullExpressionValue(string, "MyApplication.getInstanc\u2026g(R.string.original_path)");
            Iterator iterator = imagesList.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                ExportFolderModel exportFolderModle = (ExportFolderModel) next;
                if (Intrinsics.areEqual(exportFolderModle.getTitle(), string)) {
                    String fileUrl = (String) this.payload;
                    Intrinsics.checkNotNull(fileUrl);
                    String personalDirectory;
                    // A path that isOutsideInternalDir accepts is replaced by
                    // FileUtils.getPersonalDirectory(); any other path is stored unchanged as the
                    // entry's file.
                    if (FileUtils.isOutsideInternalDir(fileUrl)) {
                        personalDirectory = FileUtils.getPersonalDirectory();
                    } else {
                        personalDirectory = (String) this.payload;
                        Intrinsics.checkNotNull(personalDirectory);
                    }
                    exportFolderModle.setFile(personalDirectory);
                }


            }
        }
        // A new adapter is made on every call.
        this.adapter = new FolderPickerAdapter();
        // data is the caller's own list, holding the entries updated above; DialogClickListener
        // later casts it back to ArrayList and reads the selected entry from it.
        getExportFolderAdapter().data = imagesList;
        RecyclerView extractor = (RecyclerView) getUnhideBinding().g;
        getContext();
        extractor.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) getUnhideBinding().g).setAdapter(getExportFolderAdapter());
        // DialogClickListener mode 0 reads this holder and the restore listener set below. Before
        // showFolders the restore view has no handler, and setFolderListener must also have run
        // before a tap.
        getExportFolderAdapter().pendingState = new ActivityHolder(this);
        ((TextView) getUnhideBinding().l).setOnClickListener(new DialogClickListener(this, 0));

    }

}
