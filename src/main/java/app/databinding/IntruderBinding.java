/*
 * Concrete binding for the intruder layout. The static map assigns each view id an index in the
 * array that mapBindings fills, with index 0 as the root. The private constructor passes the views
 * by index to IntruderBaseBinding and casts a few more that the base does not keep. Like the other
 * layouts without variables, its rebind cycle only sets and clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import vault.gallery.lock.R;
import vault.gallery.lock.view.PremiumContentView;

public final class IntruderBinding extends IntruderBaseBinding {
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * All bits set until the constructor narrows it to 0x2; hasPendingBindings stays true until
     * executeBindings resets it to zero.
     */
    public long pendingFlags = -1L;

    static {
        idIndexMap.put(R.id.tbIntruder, 1);
        idIndexMap.put(R.id.llMain, 2);
        idIndexMap.put(R.id.tvTitle, 3);
        idIndexMap.put(R.id.premiumContentView, 4);
        idIndexMap.put(R.id.llActiveIntruder, 5);
        idIndexMap.put(R.id.flActiveIntruder, 6);
        idIndexMap.put(R.id.tbActiveIntruder, 7);
        idIndexMap.put(R.id.llWrongPasswordAttempts, 8);
        idIndexMap.put(R.id.tvCount, 9);
        idIndexMap.put(R.id.rvIntruder, 10);
        idIndexMap.put(R.id.llEmpty, 11);
        idIndexMap.put(R.id.ivImage, 12);
        idIndexMap.put(R.id.textView7, 13);
        idIndexMap.put(R.id.textView8, 14);
        idIndexMap.put(R.id.adLayout, 15);
    }

    public IntruderBinding(View view) {
        this(view, mapBindings(null, view, 16, null, idIndexMap));
    }

    // Receives the views found for the ids in idIndexMap, index 0 being the root.
    private IntruderBinding(View view, Object[] bindings) {
        // Index 0, the root, becomes layoutTwo, while index 2 (llMain in the map) is only cast
        // below. Index 1 becomes the toolbar, index 9 (tvCount) the title and attempts text, and
        // index 15 (adLayout) the card.
        super(view, (CardView) bindings[15], (FrameLayout) bindings[6], (LinearLayout) bindings[5], (ConstraintLayout) bindings[11], (LinearLayout) bindings[0], (LinearLayout) bindings[8], (PremiumContentView) bindings[4], (RecyclerView) bindings[10], (Switch) bindings[7], (MaterialToolbar) bindings[1], (TextView) bindings[9]);
        // Type checks for views of the layout that this binding does not keep
        ImageView emptyImage = (ImageView) bindings[12];
        LinearLayout mainLayout = (LinearLayout) bindings[2];
        TextView emptyTitle = (TextView) bindings[13];
        TextView emptyMessage = (TextView) bindings[14];
        TextView titleView = (TextView) bindings[3];
        // Clears the root's tag, then tags the root with this binding so it can be found from the
        // view later.
        this.layoutTwo.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the only dirty bit, also set by invalidateAll; requestRebind then schedules
            // executeBindings.
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int index) {
        // No observables are registered, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
