/*
 * Dispatches clicks on the music-import screen to ImportMusicActivity by a fixed action index. The
 * actions are: go back, collapse or expand the bottom sheet, return the selected files, or launch
 * the system audio picker. By default a click is turned into a tap on the import layout.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.activity.ImportMusicActivity;

public final class ImportMusicClickListener implements View.OnClickListener {
   public final ImportMusicActivity activity;

   public final int action; public   ImportMusicClickListener(ImportMusicActivity activity,int action)
          {
              this.activity = activity;

               this.action = action;
           }

    @Override
    public final void onClick(@NotNull View v) {
        switch (action) {
            case 0: {
                var this$0 = activity;
                int defaultMode = ImportMusicActivity.defaultMode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.onBackPressed();
                break;
            }
            case 1: {
                var this$1 = activity;
                int defaultMode = ImportMusicActivity.defaultMode;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                // The sheet is collapsed only from the expanded state; in any other state this
                // click does nothing.
                if (this$1.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    this$1.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            }
            case 2: {
                var this$2 = activity;
                int defaultMode = ImportMusicActivity.defaultMode;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                this$2.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            case 3: {
                var this$3 = activity;
                int defaultMode = ImportMusicActivity.defaultMode;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                // Converts the selected File objects to absolute path strings, in the iteration
                // order of selectedItems. An empty selection hands an empty list to
                // returnSelectedMusic.
                List<String> selectedPaths = new ArrayList<String>();
                for (File file : (Iterable<File>) (Iterable) this$3.selectedItems) {
                    selectedPaths.add(file.getAbsolutePath());
                }
                this$3.returnSelectedMusic(selectedPaths);
                break;
            }
            case 4: {
                var this$4 = activity;
                int defaultMode = ImportMusicActivity.defaultMode;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                Intent in = new Intent();
                in.setType("audio/*");
                in.setAction(Intent.ACTION_GET_CONTENT);
                this$4.startActivityForResult(Intent.createChooser(in, "Select Music"), this$4.pickRequestCode);
                // pendingFinish is set right after the chooser is launched, before any picker
                // result has arrived.
                this$4.pendingFinish = true;
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
               ConstraintLayout   ivImage = (ConstraintLayout) activity.getBinding().layoutImport.clImport;
                // Forwards the click to the import layout's own listener, so both views share one
                // behaviour.
                ivImage.performClick();

            }
        }
    }

}
