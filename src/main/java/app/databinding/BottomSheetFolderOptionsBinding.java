/*
 * Binds a home screen layout and keeps five view pairs in step with a FolderViewModel. The
 * constructor maps the layout into 47 slots and resolves the included folder options sheet,
 * failing if the sheet lacks a required row. It then marks everything dirty and requests a rebind.
 * Changes to the model's five ObservableField flags, or a newly set model, set bits in mDirtyFlags
 * through onFieldChange or setFolderViewModel. executeBindings later reads and clears those bits
 * and updates only the views whose bits are set. After construction, every flag update happens
 * under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.filetransfer.FolderViewModel;

import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;

import vault.gallery.lock.R;

public final class BottomSheetFolderOptionsBinding extends HomeScreenBinding {
    /**
     * Covers binding slots 16 to 46 only; the lower slots are not looked up by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 4 stand for the observed fields in slot order: progress, content, retry, empty,
     * error. Bit 5 (0x20) stands for the view model and bit 6 (0x40) for a full invalidation.
     */
    public long mDirtyFlags;
    /**
     * Each container layout and icon form a pair driven by one field: containerLayout1/iconView3
     * by progressVisible, containerLayout2/iconView1 by errorVisible, containerLayout3/iconView2
     * by retryVisible, containerLayout4/iconView4 by emptyVisible and containerLayout5/iconView5
     * by contentVisible.
     */
    public final LinearLayout containerLayout1;
    public final LinearLayout containerLayout2;
    public final ImageView iconView1;
    public final LinearLayout containerLayout3;
    public final ImageView iconView2;
    public final ImageView iconView3;
    public final LinearLayout containerLayout4;
    public final ImageView iconView4;
    public final LinearLayout containerLayout5;
    public final ImageView iconView5;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bs_fo, 16);
        sparseIntArray.put(R.id.tbMain, 17);
        sparseIntArray.put(R.id.tvTitle, 18);
        sparseIntArray.put(R.id.ivFolderStyle, 19);
        sparseIntArray.put(R.id.ivRecycleBin, 20);
        sparseIntArray.put(R.id.ivAppLock, 21);
        sparseIntArray.put(R.id.ivPrivateBrowser, 22);
        sparseIntArray.put(R.id.ivSettings, 23);
        sparseIntArray.put(R.id.viewSettingsDot, 24);
        sparseIntArray.put(R.id.llSync, 25);
        sparseIntArray.put(R.id.ivSyncIcon, 26);
        sparseIntArray.put(R.id.tvSyncNow, 27);
        sparseIntArray.put(R.id.ivSyncPremium, 28);
        sparseIntArray.put(R.id.llFragment, 29);
        sparseIntArray.put(R.id.llMainBottom, 30);
        sparseIntArray.put(R.id.clTutorial, 31);
        sparseIntArray.put(R.id.linearLayout5, 32);
        sparseIntArray.put(R.id.linearLayout6, 33);
        sparseIntArray.put(R.id.constraintLayout2, 34);
        sparseIntArray.put(R.id.llCreateFolder, 35);
        sparseIntArray.put(R.id.llAllFiles, 36);
        sparseIntArray.put(R.id.tvAllFilesTitle, 37);
        sparseIntArray.put(R.id.tvAllFilesSize, 38);
        sparseIntArray.put(R.id.linearLayout8, 39);
        sparseIntArray.put(R.id.linearLayout7, 40);
        sparseIntArray.put(R.id.ivFolderName, 41);
        sparseIntArray.put(R.id.lottieAnimationView, 42);
        sparseIntArray.put(R.id.textView4, 43);
        sparseIntArray.put(R.id.tvTutorialMessage, 44);
        sparseIntArray.put(R.id.guideline2, 45);
        sparseIntArray.put(R.id.viewClickable, 46);
    }

    public BottomSheetFolderOptionsBinding(View root) {
        // Scans the tree under root into a 47-slot array (indices 0 to 46), using sViewsWithIds
        // for the id-based slots, and then hands it to the private constructor.
        this(root, mapBindings(null, root, 47, null, sViewsWithIds));
    }

    private BottomSheetFolderOptionsBinding(View root, Object[] bindings) {
        // The first argument is the options holder built from slot 16, and the rest are views
        // taken from fixed slots. A missing required row in the options sheet throws here, before
        // any field of this class is assigned.
        super(root, BottomSheetFolderOptionsBinding.bindFolderOptions(bindings),
                (ConstraintLayout) bindings[31], (AppCompatImageView) bindings[21],
                (ImageView) bindings[19],
                (AppCompatImageView) bindings[22], (ImageView) bindings[20], (ImageView) bindings[23],
                (ImageView) bindings[26],
                (AppCompatImageView) bindings[28], (LinearLayout) bindings[39], (LinearLayout) bindings[8],
                (LinearLayout) bindings[11], (FrameLayout) bindings[29], (LinearLayout) bindings[14],
                (LinearLayout) bindings[2], (CoordinatorLayout) bindings[0], (CardView) bindings[25],
                (LinearLayout) bindings[5],
                (LottieAnimationView) bindings[42], (TextView) bindings[27], (TextView) bindings[18],
                (TextView) bindings[44],
                (View) bindings[46],
                (View) bindings[24]);
        // Every bit is set while the fields are assigned, and 0x40 replaces them just before the
        // first rebind request.
        mDirtyFlags = -1L;
        layoutTwo.setTag(null);
        layoutThree.setTag(null);
        layoutFour.setTag(null);
        layoutFive.setTag(null);
        coordinatorLayout.setTag(null);
        layoutSix.setTag(null);
        containerLayout1 = (LinearLayout) bindings[1];
        containerLayout1.setTag(null);
        containerLayout2 = (LinearLayout) bindings[10];
        containerLayout2.setTag(null);
        iconView1 = (ImageView) bindings[12];
        iconView1.setTag(null);
        containerLayout3 = (LinearLayout) bindings[13];
        containerLayout3.setTag(null);
        iconView2 = (ImageView) bindings[15];
        iconView2.setTag(null);
        iconView3 = (ImageView) bindings[3];
        iconView3.setTag(null);
        containerLayout4 = (LinearLayout) bindings[4];
        containerLayout4.setTag(null);
        iconView4 = (ImageView) bindings[6];
        iconView4.setTag(null);
        containerLayout5 = (LinearLayout) bindings[7];
        containerLayout5.setTag(null);
        iconView5 = (ImageView) bindings[9];
        iconView5.setTag(null);
        // Registers this binding on the root under R.id.dataBinding, so the data binding library
        // can find it from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the invalidate bit is kept. Every update mask in executeBindings includes 0x40,
            // so the first pass sets all five pairs and the click listeners.
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    // Binds the included folder options sheet; throws when one of its required views is missing.
    private static androidx.appcompat.widget.z_2 bindFolderOptions(Object[] bindings) {
        // A layout without the options sheet yields a null holder rather than an exception.
        if (bindings[16] == null) {
            return null;
        }
        View folderOptionsView = (View) bindings[16];
        // missingId is advanced before each lookup. For example, if llRename is absent, the
        // message names llRename even though llDelete and llFolderStyle were found.
        int missingId = R.id.llDelete;
        LinearLayout llDelete = (LinearLayout) ViewFinder.findChildViewById(R.id.llDelete, folderOptionsView);
        if (llDelete != null) {
            // The sheet's root must itself be a LinearLayout, and it is passed to the holder
            // twice.
            LinearLayout folderOptionsRoot = (LinearLayout) folderOptionsView;
            missingId = R.id.llFolderStyle;
            LinearLayout llFolderStyle =
                    (LinearLayout) ViewFinder.findChildViewById(R.id.llFolderStyle, folderOptionsView);
            if (llFolderStyle != null) {
                missingId = R.id.llRename;
                LinearLayout llRename = (LinearLayout) ViewFinder.findChildViewById(R.id.llRename, folderOptionsView);
                if (llRename != null) {
                    missingId = R.id.llShare;
                    LinearLayout llShare =
                            (LinearLayout) ViewFinder.findChildViewById(R.id.llShare, folderOptionsView);
                    if (llShare != null) {
                        return new androidx.appcompat.widget.z_2(folderOptionsRoot, llDelete, folderOptionsRoot,
                                llFolderStyle, llRename, llShare, 12);
                    }
                }
            }
        }
        // Resolves the full resource name of the first id not found, so the exception names the
        // exact missing row.
        String resourceName = folderOptionsView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the 0x40 left by the constructor or by invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a field change arriving mid-pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // viewState may be null. Every field read below guards for that case and leaves the
        // defaults in place.
        FolderViewModel folderViewModel = viewState;
        // These defaults reach a view only when that view's mask bit is set, and in that case the
        // matching compute block has already overwritten them.
        int progressVisibility = 0;
        float progressAlpha = 0.0f;
        int contentVisibility = 0;
        float contentAlpha = 0.0f;
        int retryVisibility = 0;
        float retryAlpha = 0.0f;
        int emptyVisibility = 0;
        float emptyAlpha = 0.0f;
        int errorVisibility = 0;
        float errorAlpha = 0.0f;
        com.google.android.material.datepicker.e_2 clickListener = null;
        // Skips all model reads when none of bits 0 to 6 is set.
        if ((0x7fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (folderViewModel != null) {
                    // A listener is built only for a non-null model. With a null model, the five
                    // layouts receive a null listener, which clears any earlier one.
                    clickListener = new com.google.android.material.datepicker.e_2(folderViewModel, 26);
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField progressVisible = folderViewModel != null ? folderViewModel.progressVisible :
                        null;
                // Ties observer slot 0 to this field. Its later changes come back through
                // onFieldChange with localFieldId 0 and set bit 0x1.
                updateRegistration(0, progressVisible);
                Boolean progressVisibleValue = progressVisible != null ?
                        (Boolean) progressVisible.get()
                        : null;
                // A null model, a null field and a null value all count as false.
                boolean progressVisible1 = progressVisibleValue == null ? false : progressVisibleValue;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (progressVisible1) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Example: true gives alpha 1.0 and visibility 0 (VISIBLE); false or null gives
                // alpha 0.5 and GONE.
                progressAlpha = progressVisible1 ? 1.0f : 0.5f;
                progressVisibility = progressVisible1 ? 0 : View.GONE;
            }
            // Mask 0x62 is the content bit 0x2 plus the model and invalidate bits. The other masks
            // follow the same pattern: retry 0x64, empty 0x68, error 0x70.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField contentVisible = folderViewModel != null ? folderViewModel.contentVisible :
                        null;
                updateRegistration(1, contentVisible);
                Boolean contentVisibleValue = contentVisible != null ?
                        (Boolean) contentVisible.get()
                        : null;
                boolean contentVisible1 = contentVisibleValue == null ? false : contentVisibleValue;
                if ((dirtyFlags & 0x62L) != 0) {
                    if (contentVisible1) {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 0x200L;
                    }
                }
                contentAlpha = contentVisible1 ? 1.0f : 0.5f;
                contentVisibility = contentVisible1 ? 0 : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField retryVisible = folderViewModel != null ? folderViewModel.retryVisible :
                        null;
                updateRegistration(2, retryVisible);
                Boolean retryVisibleValue = retryVisible != null ?
                        (Boolean) retryVisible.get()
                        : null;
                boolean retryVisible1 = retryVisibleValue == null ? false : retryVisibleValue;
                if ((dirtyFlags & 0x64L) != 0) {
                    if (retryVisible1) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                retryAlpha = retryVisible1 ? 1.0f : 0.5f;
                retryVisibility = retryVisible1 ? 0 : View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField emptyVisible = folderViewModel != null ? folderViewModel.emptyVisible :
                        null;
                updateRegistration(3, emptyVisible);
                Boolean emptyVisibleValue = emptyVisible != null ?
                        (Boolean) emptyVisible.get()
                        : null;
                boolean emptyVisible1 = emptyVisibleValue == null ? false : emptyVisibleValue;
                if ((dirtyFlags & 0x68L) != 0) {
                    if (emptyVisible1) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                    }
                }
                emptyVisibility = emptyVisible1 ? 0 : View.GONE;
                emptyAlpha = emptyVisible1 ? 1.0f : 0.5f;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField errorVisible = folderViewModel != null ? folderViewModel.errorVisible :
                        null;
                updateRegistration(4, errorVisible);
                Boolean errorVisibleValue = errorVisible != null ?
                        (Boolean) errorVisible.get()
                        : null;
                boolean errorVisible1 = errorVisibleValue == null ? false : errorVisibleValue;
                if ((dirtyFlags & 0x70L) != 0) {
                    if (errorVisible1) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                    }
                }
                errorVisibility = errorVisible1 ? 0 : View.GONE;
                errorAlpha = errorVisible1 ? 1.0f : 0.5f;
            }
        }
        // Example: if only errorVisible changed, dirtyFlags is 0x10. Since 0x60 & 0x10 is 0, the
        // listeners are left alone while the 0x70 block below updates the error pair.
        if ((dirtyFlags & 0x60L) != 0) {
            layoutTwo.setOnClickListener(clickListener);
            layoutThree.setOnClickListener(clickListener);
            layoutFour.setOnClickListener(clickListener);
            layoutFive.setOnClickListener(clickListener);
            layoutSix.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            containerLayout1.setVisibility(progressVisibility);
            // Alpha is applied only when the build SDK level is 11 or higher; visibility is set
            // either way.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView3.setAlpha(progressAlpha);
            }
        }
        if ((0x70L & dirtyFlags) != 0) {
            // The error flag drives containerLayout2 and iconView1, so the pairings do not follow
            // the field order.
            containerLayout2.setVisibility(errorVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView1.setAlpha(errorAlpha);
            }
        }
        if ((0x64L & dirtyFlags) != 0) {
            containerLayout3.setVisibility(retryVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView2.setAlpha(retryAlpha);
            }
        }
        if ((0x68L & dirtyFlags) != 0) {
            containerLayout4.setVisibility(emptyVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView4.setAlpha(emptyAlpha);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            containerLayout5.setVisibility(contentVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView5.setAlpha(contentAlpha);
            }
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ObservableField progressVisible;
        ObservableField contentVisible;
        ObservableField retryVisible;
        ObservableField emptyVisible;
        ObservableField errorVisible;
        // fieldId 0 is the whole-value change that ObservableField reports from set(). Returning
        // true asks for a rebind; any other fieldId is ignored and returns false.
        switch (localFieldId) {
            case 0:
                progressVisible = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                contentVisible = (ObservableField) object;
                return onChangeField1(fieldId);
            case 2:
                retryVisible = (ObservableField) object;
                return onChangeField2(fieldId);
            case 3:
                emptyVisible = (ObservableField) object;
                return onChangeField3(fieldId);
            case 4:
                errorVisible = (ObservableField) object;
                return onChangeField4(fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles slot 4 (errorVisible) by setting bit 0x10, so the error pair is redrawn on the next
     * pass.
     */
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1 (contentVisible) by setting bit 0x2.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2 (retryVisible) by setting bit 0x4.
     */
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3 (emptyVisible) by setting bit 0x8.
     */
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than ORing them, so pending field bits are dropped. The
            // 0x40 bit alone makes every block in executeBindings run.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /** Stores the view model and rebinds the listener and flags that depend on it (bit 0x20). */
    @Override
    public final void setFolderViewModel(FolderViewModel folderViewModel) {
        this.viewState = folderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    /** The view model is set through the viewState field; no variable ids are kept. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
