/*
 * Concrete data binding for the folder list layout. A static table maps each view id to a slot,
 * and mapBindings fills an 11-slot array from the inflated tree. The private constructor hands
 * those slots to the base fields. The layout has no variables, so binding work only clears a dirty
 * flag. The flag starts nonzero, so hasPendingBindings reports true until the first
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import vault.gallery.lock.R;

public final class FolderListBinding extends BaseFolderListBinding {

    /**
     * Each value is the array index mapBindings fills with the view of that id. Index 0 is not in
     * the table, and the constructor reads it as the ConstraintLayout root.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * -1 sets every bit. The constructor replaces it with 0x2, and executeBindings clears it to 0.
     * Any nonzero value means bindings are pending.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.llRoot, 1);
        viewIdMap.put(R.id.llCreateFolder, 2);
        viewIdMap.put(R.id.llAllFiles, 3);
        viewIdMap.put(R.id.tvAllFilesTitle, 4);
        viewIdMap.put(R.id.tvAllFilesSize, 5);
        viewIdMap.put(R.id.rvFolderList, 6);
        viewIdMap.put(R.id.llEmpty, 7);
        viewIdMap.put(R.id.iconPlusImageView, 8);
        viewIdMap.put(R.id.pb, 9);
        viewIdMap.put(R.id.adLayout, 10);
    }

    public FolderListBinding(View view) {
        // 11 is one past the highest slot, 10. A new table entry needs a larger count too, or
        // reading its slot goes past the end of the array.
        this(view, mapBindings(null, view, 11, null, viewIdMap));
    }

    private FolderListBinding(View view, final Object[] stackTmpContainer) {
        // Slots are passed in the base parameter order, not slot order. The ad card from slot 10
        // comes first and the title text from slot 4 comes last, so swapping two same-typed
        // arguments still compiles but binds the wrong view.
        super(view, (CardView) stackTmpContainer[10], (ImageView) stackTmpContainer[8], (CardView) stackTmpContainer[3],
                (CardView) stackTmpContainer[2], (LinearLayout) stackTmpContainer[7], (ProgressBar) stackTmpContainer[9],
                (RecyclerView) stackTmpContainer[6], (TextView) stackTmpContainer[5],
                (TextView) stackTmpContainer[4]);
        ((ConstraintLayout) stackTmpContainer[0]).setTag(null);
        // Stores this binding under the dataBinding tag key, so the library can find the binding
        // again from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks a rebind as needed. requestRebind then asks the library to run
            // executeBindings, which clears the flag.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With no variables to read, clearing the flag is the whole binding step. Afterwards
            // hasPendingBindings returns false.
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
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Returns to the same pending state the constructor sets.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
