/*
 * Builds a data-binding object for the private-list screen layout, which declares no binding
 * variables. The static table maps each layout view id to a slot in an array of 33 entries. The
 * public constructor has mapBindings fill that array from the inflated tree, then passes the cast
 * slots to AllPrivateListBindingBase. Binding state is a single dirty flag: construction and
 * invalidateAll set it and request a rebind, and executeBindings only clears it, since there are
 * no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

public final class AllPrivateListBinding extends AllPrivateListBindingBase  {

    /**
     * Resource id to slot index for every view the binding locates. Slot 0 is not listed because
     * it holds the root view itself. The constructor reads slots by these numbers, so changing an
     * index here means changing the matching cast below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(vault.gallery.lock.R.id.tbAllPrivateList, 1);
        sViewsWithIds.put(vault.gallery.lock.R.id.llMain, 2);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvTitle, 3);
        sViewsWithIds.put(vault.gallery.lock.R.id.ivSlideShow, 4);
        sViewsWithIds.put(vault.gallery.lock.R.id.ivSubtitle, 5);
        sViewsWithIds.put(vault.gallery.lock.R.id.ivSort, 6);
        sViewsWithIds.put(vault.gallery.lock.R.id.ivLongPress, 7);
        sViewsWithIds.put(vault.gallery.lock.R.id.llSub, 8);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvSelectedTitle, 9);
        sViewsWithIds.put(vault.gallery.lock.R.id.ivSelectAll, 10);
        sViewsWithIds.put(vault.gallery.lock.R.id.clTop, 11);
        sViewsWithIds.put(vault.gallery.lock.R.id.llImports, 12);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvImport, 13);
        sViewsWithIds.put(vault.gallery.lock.R.id.viewClickable, 14);
        sViewsWithIds.put(vault.gallery.lock.R.id.rvAllList, 15);
        sViewsWithIds.put(vault.gallery.lock.R.id.llEmpty, 16);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvEmptyInfo, 17);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvEmptyInfo2, 18);
        sViewsWithIds.put(vault.gallery.lock.R.id.pb, 19);
        sViewsWithIds.put(vault.gallery.lock.R.id.llMainBottom, 20);
        sViewsWithIds.put(vault.gallery.lock.R.id.llMove, 21);
        sViewsWithIds.put(vault.gallery.lock.R.id.llUnHide, 22);
        sViewsWithIds.put(vault.gallery.lock.R.id.llDelete, 23);
        sViewsWithIds.put(vault.gallery.lock.R.id.llShare, 24);
        sViewsWithIds.put(vault.gallery.lock.R.id.adLayout, 25);
        sViewsWithIds.put(vault.gallery.lock.R.id.cvTutorials, 26);
        sViewsWithIds.put(vault.gallery.lock.R.id.linearLayout4, 27);
        sViewsWithIds.put(vault.gallery.lock.R.id.llImports1, 28);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvImport1, 29);
        sViewsWithIds.put(vault.gallery.lock.R.id.lottieAnimationView, 30);
        sViewsWithIds.put(vault.gallery.lock.R.id.textView4, 31);
        sViewsWithIds.put(vault.gallery.lock.R.id.tvTutorialMessage, 32);
    }
    // variables
    public long mDirtyFlags = -1L;

    public AllPrivateListBinding(View root) {
        // 33 is the array length, covering slot 0 for the root plus slots 1 to 32 from the table;
        // the two nulls are the binding component and the include table, since this layout has
        // none.
        this(root, mapBindings(null, root, 33, null, sViewsWithIds));
    }
    private AllPrivateListBinding(View root, Object[] bindings) {
        // Argument order must follow the base constructor exactly, and each cast must match the
        // view type in the layout. For example, slot 25 (adLayout) is cast to CardView and becomes
        // adCard; a type mismatch fails with ClassCastException while the screen is inflated.
        super(root
            , (CardView) bindings[25]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[26]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[16]
            , (CardView) bindings[12]
            , (CardView) bindings[28]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[22]
            , (LottieAnimationView) bindings[30]
            , (ProgressBar) bindings[19]
            , (RecyclerView) bindings[15]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[29]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[32]
            , (View) bindings[14]
            );
        // Clears the tag on the root view so it is not left on the view after the bindings are
        // mapped.
        rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding id, so the binding can be looked
        // up again from the view.
        root.setTag(vault.gallery.lock.R.id.dataBinding, this);
        synchronized(this) {
            // Any nonzero value marks bindings as pending; this overwrites the initial -1 so
            // hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which here only resets the flag.
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // With no variables or expressions, running the bindings just marks them as done.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction or invalidateAll, and false once executeBindings has
            // run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses the same flag value as the constructor, so a full invalidate looks exactly like
            // a fresh binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the given variable id was not applied.
        return false;
    }
}
