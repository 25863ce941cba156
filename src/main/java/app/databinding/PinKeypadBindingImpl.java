/*
 * Builds the PIN keypad binding from an inflated layout. It maps 30 slots, hands the views at
 * fixed slots to the PinKeypadBinding constructor and tags the root with itself. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flags and never changes a
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import vault.gallery.lock.R;

public final class PinKeypadBindingImpl extends PinKeypadBinding {

    /**
     * Each id's slot decides which field its view lands in. For example, rl0 at slot 27 becomes
     * digitButton0, while rl1 at slot 13 becomes digitButton1.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_pf, 1);
        sparseIntArray.put(R.id.key_guide, 2);
        sparseIntArray.put(R.id.rlTopLock, 3);
        sparseIntArray.put(R.id.guide1, 4);
        sparseIntArray.put(R.id.tvTitle, 5);
        sparseIntArray.put(R.id.code_view, 6);
        sparseIntArray.put(R.id.ll_dots, 7);
        sparseIntArray.put(R.id.ivBackSpace, 8);
        sparseIntArray.put(R.id.viewDivider, 9);
        sparseIntArray.put(R.id.linearLayout, 10);
        sparseIntArray.put(R.id.ivAppIcon, 11);
        sparseIntArray.put(R.id.linearLayout3, 12);
        sparseIntArray.put(R.id.rl1, 13);
        sparseIntArray.put(R.id.textView1, 14);
        sparseIntArray.put(R.id.rl2, 15);
        sparseIntArray.put(R.id.textView2, 16);
        sparseIntArray.put(R.id.rl3, 17);
        sparseIntArray.put(R.id.textView3, 18);
        sparseIntArray.put(R.id.rl4, 19);
        sparseIntArray.put(R.id.rl5, 20);
        sparseIntArray.put(R.id.rl6, 21);
        sparseIntArray.put(R.id.rl7, 22);
        sparseIntArray.put(R.id.rl8, 23);
        sparseIntArray.put(R.id.rl9, 24);
        sparseIntArray.put(R.id.rlCamera, 25);
        sparseIntArray.put(R.id.imageView1, 26);
        sparseIntArray.put(R.id.rl0, 27);
        sparseIntArray.put(R.id.rlOk, 28);
        sparseIntArray.put(R.id.adLayout, 29);
    }

    public PinKeypadBindingImpl(View view) {
        // Uses 30 slots, indices 0 to 29. Slot 0 is absent from the id table and supplies the root
        // LinearLayout passed as rootLayout.
        this(view, mapBindings(null, view, 30, null, sViewsWithIds));
    }

    private PinKeypadBindingImpl(View root, Object[] bindings) {
        // The order must match PinKeypadBinding's constructor: ad card (29), imageView1 as top
        // icon (26), backspace (8), dots (7), root (0), rl0 (27), rl1 to rl9, camera (25), OK
        // (28), title (5) and divider (9).
        super(root, (CardView) bindings[29],
                (ImageView) bindings[26],
                (ImageView) bindings[8],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[0],
                (RelativeLayout) bindings[27],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[17],
                (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[20], (RelativeLayout) bindings[21],
                (RelativeLayout) bindings[22],
                (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[24],
                (RelativeLayout) bindings[25], (RelativeLayout) bindings[28],
                (TextView) bindings[5],
                (View) bindings[9]);
        mDirtyFlags = -1L;
        // Only the root's binding tag is cleared.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the same value invalidateAll sets, and the only flag value this class writes
            // apart from -1 and 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until the next executeBindings pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        // Nothing in this layout is bound, so a pass only resets the flags to 0.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // No observable slots are registered, so no change can arrive here that needs a rebind.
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
