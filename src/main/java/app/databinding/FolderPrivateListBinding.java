/*
 * Concrete data binding for the private folder list screen. The static table assigns 35 view ids
 * to slots 1 to 35, and mapBindings fills a 36-slot array from the inflated tree. The private
 * constructor passes the slots positionally to the base class. After super returns, eight more
 * public fields are pointed at base fields already filled, giving observers layout id names for
 * the same views. Binding itself only clears a dirty flag, since the layout declares no variables.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import vault.gallery.lock.R;

public final class FolderPrivateListBinding extends ListScreenBindingBase {

    /**
     * Values are array indexes and must stay unique. If two ids share a value, two views compete
     * for one slot and one of them is lost.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1, is set to 0x2 by the constructor and to 0 by executeBindings. A nonzero value
     * means bindings are pending.
     */
    public long dirtyFlags = -1L;

    /** Layout-id names of the views read by the list observers (same views as the base fields). */
    public final ProgressBar pb;
    public final MaterialButton btTroubleshoot;
    public final LinearLayout emptyLayout;
    public final ImageView actionPrimary;
    public final ImageView actionImages;
    public final ImageView actionSecondary;
    /** Layout-id name of the label toggle (closeIcon) and the selection row (innerLayout). */
    public final ImageView ivSubtitle;
    public final LinearLayout selectionBar;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tbFolderPrivateList, 1);
        viewIdMap.put(R.id.llMain, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.ivSubtitle, 4);
        viewIdMap.put(R.id.ivSlideShow, 5);
        viewIdMap.put(R.id.ivSort, 6);
        viewIdMap.put(R.id.ivLongPress, 7);
        viewIdMap.put(R.id.llSub, 8);
        viewIdMap.put(R.id.tvSelectedTitle, 9);
        viewIdMap.put(R.id.ivSelectAll, 10);
        viewIdMap.put(R.id.clTop, 11);
        viewIdMap.put(R.id.llImportItem, 12);
        viewIdMap.put(R.id.tvImport, 13);
        viewIdMap.put(R.id.viewClickable, 14);
        viewIdMap.put(R.id.rvAllList, 15);
        viewIdMap.put(R.id.llEmpty, 16);
        viewIdMap.put(R.id.tvEmptyInfo, 17);
        viewIdMap.put(R.id.tvEmptyInfo2, 18);
        viewIdMap.put(R.id.btTroubleshoot, 19);
        viewIdMap.put(R.id.pb, 20);
        viewIdMap.put(R.id.llMainBottom, 21);
        viewIdMap.put(R.id.llMove, 22);
        viewIdMap.put(R.id.llUnHide, 23);
        viewIdMap.put(R.id.llDelete, 24);
        viewIdMap.put(R.id.llShare, 25);
        viewIdMap.put(R.id.adLayout, 26);
        viewIdMap.put(R.id.cvTutorials, 27);
        viewIdMap.put(R.id.linearLayout4, 28);
        viewIdMap.put(R.id.clTop1, 29);
        viewIdMap.put(R.id.llImportItem1, 30);
        viewIdMap.put(R.id.tvImport1, 31);
        viewIdMap.put(R.id.lottieAnimationView, 32);
        viewIdMap.put(R.id.textView4, 33);
        viewIdMap.put(R.id.tvTutorialMessage, 34);
        viewIdMap.put(R.id.guideline2, 35);
    }

    public FolderPrivateListBinding(View view) {
        // mapBindings is given no binding component and no included layouts, so every slot is
        // filled from views in this one tree.
        this(view, mapBindings(null, view, 36, null, viewIdMap));
    }

    private FolderPrivateListBinding(View view, final Object[] stackTmpContainer) {
        // The count 36 is one more than the highest slot, 35. A new view needs both a map entry
        // and a larger count, or reading its slot goes past the end of the array.
        // Arguments are positional. The TextViews from slots 17, 18, 13, 31, 9, 3 and 34, then the
        // View from slot 14, must follow the base constructor's parameter order. Swapping two of
        // them still compiles but binds the wrong view.
        super(view, (CardView) stackTmpContainer[26], (MaterialButton) stackTmpContainer[19], (ConstraintLayout) stackTmpContainer[11], (ConstraintLayout) stackTmpContainer[27], (ImageView) stackTmpContainer[7], (ImageView) stackTmpContainer[10], (ImageView) stackTmpContainer[5], (ImageView) stackTmpContainer[6], (ImageView) stackTmpContainer[4], (LinearLayout) stackTmpContainer[24], (LinearLayout) stackTmpContainer[16], (CardView) stackTmpContainer[12], (CardView) stackTmpContainer[30], (LinearLayout) stackTmpContainer[2], (LinearLayout) stackTmpContainer[21], (LinearLayout) stackTmpContainer[22], (RelativeLayout) stackTmpContainer[0], (LinearLayout) stackTmpContainer[25], (LinearLayout) stackTmpContainer[8], (LinearLayout) stackTmpContainer[23], (LottieAnimationView) stackTmpContainer[32], (ProgressBar) stackTmpContainer[20], (RecyclerView) stackTmpContainer[15], (MaterialToolbar) stackTmpContainer[1], (TextView) stackTmpContainer[17], (TextView) stackTmpContainer[18], (TextView) stackTmpContainer[13], (TextView) stackTmpContainer[31], (TextView) stackTmpContainer[9], (TextView) stackTmpContainer[3], (TextView) stackTmpContainer[34], (View) stackTmpContainer[14]);
        // These read fields the base constructor has just set, so they must come after super. Each
        // new field refers to the same object as its base field, so both names reach one view.
        this.pb = this.loadingBar;
        this.btTroubleshoot = this.actionButton;
        this.emptyLayout = this.footerLayout;
        this.actionPrimary = this.shareIcon;
        this.actionImages = this.moreIcon;
        this.actionSecondary = this.backIcon;
        this.ivSubtitle = this.closeIcon;
        this.selectionBar = this.innerLayout;
        this.rootLayout.setTag(null);
        // Stores this binding under the dataBinding tag key, so the library can look it up again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks a rebind as pending. requestRebind then asks the library to run
            // executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No variables are declared, so clearing the flag is all the binding work there is.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or after invalidateAll, until executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never makes this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Puts the binding back into the state the constructor leaves it in, then schedules a
            // rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** This layout declares no variables. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id was not accepted.
        return false;
    }
}
