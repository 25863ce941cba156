/*
 * Concrete binding for the import-photos layout. The static map gives each view id an index in the
 * array that mapBindings fills from the inflated view, with index 0 as the root. The private
 * constructor reads the array by those indexes and passes the views to FolderScreenBinding. The
 * layout has no variables or observed fields, so a rebind only clears pendingFlags and never
 * writes to the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import vault.gallery.lock.R;

public final class ImportPhotosBinding2 extends FolderScreenBinding {
    /**
     * Uses indexes 1 to 15, and the size 16 passed to mapBindings leaves index 0 for the root.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor then narrows it to 0x2, and hasPendingBindings
     * stays true until executeBindings clears it.
     */
    public long pendingFlags = -1L;

    static {
        idIndexMap.put(R.id.bsFolder, 1);
        idIndexMap.put(R.id.tbImportPhotos, 2);
        idIndexMap.put(R.id.tvFolderName, 3);
        idIndexMap.put(R.id.tvSelectionCount, 4);
        idIndexMap.put(R.id.ivFileManager, 5);
        idIndexMap.put(R.id.ivCameraCapture, 6);
        idIndexMap.put(R.id.ivSelectAll, 7);
        idIndexMap.put(R.id.ivSubtitle, 8);
        idIndexMap.put(R.id.rvAllList, 9);
        idIndexMap.put(R.id.pb, 10);
        idIndexMap.put(R.id.tvEmptyInfo, 11);
        idIndexMap.put(R.id.llSelectedImages, 12);
        idIndexMap.put(R.id.rvSelectedImage, 13);
        idIndexMap.put(R.id.tvImport, 14);
        idIndexMap.put(R.id.viewClickable, 15);
    }

    public ImportPhotosBinding2(View view) {
        this(view, mapBindings(null, view, 16, null, idIndexMap));
    }

    // Receives the views found for the ids in idIndexMap, index 0 being the root.
    private ImportPhotosBinding2(View view, Object[] bindings) {
        // Array indexes do not follow parameter order: 6 (ivCameraCapture) becomes imageOne, 5
        // (ivFileManager) becomes imageTwo, 3 (tvFolderName) becomes titleText, 14 (tvImport)
        // becomes countText and 4 (tvSelectionCount) becomes importText. Index 1 is wrapped only
        // when the sheet view was found, otherwise null is passed.
        super(view, bindings[1] != null ? v4_2.a((View) bindings[1]) : null, (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[8], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[12], (ProgressBar) bindings[10], (RecyclerView) bindings[9], (RecyclerView) bindings[13], (MaterialToolbar) bindings[2], (TextView) bindings[11], (MaterialTextView) bindings[3], (MaterialTextView) bindings[14], (MaterialTextView) bindings[4], (View) bindings[15]);
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the data-binding library can find the binding again
        // from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the single dirty bit used by invalidateAll too; requestRebind then schedules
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
        // No observables are registered, so no field change can ever call for a rebind.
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
