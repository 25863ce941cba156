/*
 * Binds a small layout made of a root ConstraintLayout, a Toolbar and an ImageView, with no
 * binding variables. mapBindings fills a three-slot array, and the constructor hands the slots to
 * ToolbarImageBindingBase. Binding state is only a dirty flag: construction and invalidateAll set
 * it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import vault.gallery.lock.R;

public final class ToolbarImageBinding extends ToolbarImageBindingBase  {

    /**
     * Slot 1 is the toolbar and slot 2 is the image; slot 0 is the root and needs no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image, 2);
    }
    // variables
    public long mDirtyFlags = -1L;

    public ToolbarImageBinding(View root) {
        // 3 is the array size: the root plus the two mapped views.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ToolbarImageBinding(View root, Object[] bindings) {
        super(root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (Toolbar) bindings[1]
            );
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The constructor sets 0x1 and invalidateAll sets 0x2; either nonzero value counts as
            // pending in hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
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
