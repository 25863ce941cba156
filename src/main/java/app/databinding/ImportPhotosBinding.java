/*
 * Concrete data binding for the photo import screen. mapBindings fills a 14-slot array using the
 * static id table. The private constructor turns slot 1 into the bottomSheet value through v4_2.a
 * and passes the rest positionally to the base, which also derives the import container and
 * overlay handles. The layout has no variables, so the binding only tracks a dirty flag that
 * starts set and is cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.v4_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import vault.gallery.lock.R;

public final class ImportPhotosBinding extends BaseImportPhotosBinding {

    /**
     * Each value is the slot mapBindings fills for that id. Slot 0 is not listed, and the
     * constructor reads it as the CoordinatorLayout root.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * -1 at field initialisation, 0x2 once the constructor finishes, and 0 after executeBindings.
     * Nonzero means bindings are pending.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bsFolder, 1);
        viewIdMap.put(R.id.tbImportPhotos, 2);
        viewIdMap.put(R.id.tvFolderName, 3);
        viewIdMap.put(R.id.tvSelectionCount, 4);
        viewIdMap.put(R.id.ivFileManager, 5);
        viewIdMap.put(R.id.ivSelectAll, 6);
        viewIdMap.put(R.id.rvAllList, 7);
        viewIdMap.put(R.id.pb, 8);
        viewIdMap.put(R.id.tvEmptyInfo, 9);
        viewIdMap.put(R.id.llSelectedImages, 10);
        viewIdMap.put(R.id.tvNoOfFile, 11);
        viewIdMap.put(R.id.tvImport, 12);
        viewIdMap.put(R.id.viewClickable, 13);
    }

    public ImportPhotosBinding(View view) {
        // mapBindings gets no binding component and no included layouts, only this tree and the id
        // table.
        this(view, mapBindings(null, view, 14, null, viewIdMap));
    }

    private ImportPhotosBinding(View view, final Object[] stackTmpContainer) {
        // The count 14 is one past the highest slot, 13.
        // Slot 1 can be null. v4_2.a is called only for a non-null view. Otherwise bottomSheet is
        // stored as null.
        // Must follow the base parameter order. The toolbar from slot 2 goes in ninth, and the
        // clickable view from slot 13 goes in last.
        super(view, (stackTmpContainer[1] != null ? v4_2.a((View) stackTmpContainer[1]) : null), (ImageView) stackTmpContainer[5], (ImageView) stackTmpContainer[6], (CoordinatorLayout) stackTmpContainer[0],
                (LinearLayout) stackTmpContainer[10], (ProgressBar) stackTmpContainer[8], (RecyclerView) stackTmpContainer[7], (MaterialToolbar) stackTmpContainer[2],
                (TextView) stackTmpContainer[9], (MaterialTextView) stackTmpContainer[3], (MaterialTextView) stackTmpContainer[12], (TextView) stackTmpContainer[11],
                (TextView) stackTmpContainer[4], (View) stackTmpContainer[13]);
        // rootLayout was set by the base constructor from slot 0, so this line depends on running
        // after super.
        rootLayout.setTag(null);
        // Tagging the root with this binding lets the library find this instance again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks bindings as pending until the executeBindings that requestRebind triggers
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No variables exist, so resetting the flag is the only work, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can dirty this binding.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Restores the pending state the constructor sets, then requests a rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }
}
