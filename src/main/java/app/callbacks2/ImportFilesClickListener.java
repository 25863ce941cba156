/*
 * Click handler for the file import screen, where the action code given at construction picks one
 * behavior: going back, opening the system content picker, collapsing or expanding the bottom
 * sheet, returning the selected files, or forwarding the click to the bottom bar container. Each
 * view gets its own instance with its own code. The handler works on state held by the activity,
 * such as its selected items, MIME type list, request code and pending-finish flag.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.AbstractMessageStream;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.ImportFilesActivity;

public final class ImportFilesClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 opens the picker, 2 collapses, 3 expands, 4 returns the selection, and any
     * other value clicks the bottom bar.
     */
    public final int action;
    public final ImportFilesActivity activity;

    public ImportFilesClickListener(ImportFilesActivity importFilesActivity, int i) {
        this.action = i;
        this.activity = importFilesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImportFilesActivity importFilesActivity = this.activity;
                int i = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importFilesActivity, "this$0");
                importFilesActivity.onBackPressed();
                break;
            case 1:
                ImportFilesActivity importFilesActivity2 = this.activity;
                int i2 = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importFilesActivity2, "this$0");
                Intent intent = new Intent();
                intent.setType("file/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", importFilesActivity2.mimeTypes);
                // GET_CONTENT with the activity's MIME type array lets the chooser list other
                // apps' pickers; their result comes back to the activity under pickRequestCode.
                intent.setAction("android.intent.action.GET_CONTENT");
                AbstractMessageStream.serverRunning = true;
                importFilesActivity2.startActivityForResult(Intent.createChooser(intent, "Select File"), importFilesActivity2.pickRequestCode);
                // Set right after the chooser is launched, not when a result arrives.
                importFilesActivity2.pendingFinish = true;
                break;
            case 2:
                ImportFilesActivity importFilesActivity3 = this.activity;
                int i3 = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importFilesActivity3, "this$0");
                // State 3 is BottomSheetBehavior.STATE_EXPANDED and 4 is STATE_COLLAPSED, so only
                // an expanded sheet is collapsed and states such as dragging or settling are left
                // alone.
                if (importFilesActivity3.getBottomSheetBehavior().getState() == 3) {
                    importFilesActivity3.getBottomSheetBehavior().setState(4);
                    break;
                }
                break;
            case 3:
                ImportFilesActivity importFilesActivity4 = this.activity;
                int i4 = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importFilesActivity4, "this$0");
                // Expands the sheet whatever its current state.
                importFilesActivity4.getBottomSheetBehavior().setState(3);
                break;
            case 4:
                ImportFilesActivity importFilesActivity5 = this.activity;
                int i5 = ImportFilesActivity.defaultMode;
                Intrinsics.checkNotNullParameter(importFilesActivity5, "this$0");
                // Turns the selected File objects into absolute path strings in the iteration
                // order of selectedItems; an empty selection passes an empty list.
                ArrayList arrayList = new ArrayList();
                Iterator<File> it = ((Iterable<File>) (Iterable) importFilesActivity5.selectedItems).iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getAbsolutePath());
                }
                importFilesActivity5.returnSelectedFiles(arrayList);
                break;
            default:
                ImportFilesActivity importFilesActivity6 = this.activity;
                Intrinsics.checkNotNullParameter(importFilesActivity6, "this$0");
                ((ConstraintLayout) importFilesActivity6.getBinding().bottomBar.container).performClick();
                break;
        }
    }
}
