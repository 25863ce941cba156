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

/**
 * Binding for the variant import photos layout. It keeps no variables, only a dirty flag word.
 */
public final class ImportPhotosVariantBinding extends BaseImportPhotosVariantBinding {

    /**
     * Same ids and slots as ImportPhotosBinding, 1 to 13. Slot 0 is unmapped and is read as the
     * root CoordinatorLayout.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Starts with all bits set. The constructor sets it to 0x2 before h().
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

    public ImportPhotosVariantBinding(View view) {
        // The count 14 is one past the highest slot, 13. Raise it when a slot is added.
        final Object[] stackTmpContainer = ViewDataBinding.e(view, 14, viewIdMap);
        Object bsFolder = stackTmpContainer[1];
        // Slot 1 may be null. Only a non-null view goes to v4_2.a. Otherwise the base keeps null
        // in bottomSheet.
        v4_2 bottomSheet = bsFolder != null ? v4_2.a((View) bsFolder) : null;
        ImageView fileManagerIcon = (ImageView) stackTmpContainer[5];
        ImageView selectAllIcon = (ImageView) stackTmpContainer[6];
        CoordinatorLayout rootLayout = (CoordinatorLayout) stackTmpContainer[0];
        LinearLayout selectedImagesLayout = (LinearLayout) stackTmpContainer[10];
        ProgressBar pb = (ProgressBar) stackTmpContainer[8];
        RecyclerView allList = (RecyclerView) stackTmpContainer[7];
        MaterialToolbar selectionToolbar = (MaterialToolbar) stackTmpContainer[2];
        TextView emptyInfoText = (TextView) stackTmpContainer[9];
        MaterialTextView folderNameText = (MaterialTextView) stackTmpContainer[3];
        MaterialTextView importText = (MaterialTextView) stackTmpContainer[12];
        TextView noOfFilesText = (TextView) stackTmpContainer[11];
        TextView selectionCountText = (TextView) stackTmpContainer[4];
        View clickableVariantView = (View) stackTmpContainer[13];
        // Positional arguments must match the base constructor. Slot 2 becomes toolbar, and slot
        // 13 goes last as clickableView.
        super(view, bottomSheet, fileManagerIcon, selectAllIcon, rootLayout,
                selectedImagesLayout, pb, allList, selectionToolbar,
                emptyInfoText, folderNameText, importText, noOfFilesText,
                selectionCountText, clickableVariantView
        );
        // Clears the root layout's tag, then stores this binding on the inflated view.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Uses the same lock as b() and c().
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        h();
    }

    @Override
    public final void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, whatever changes.
     */
    @Override
    public final boolean f(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
