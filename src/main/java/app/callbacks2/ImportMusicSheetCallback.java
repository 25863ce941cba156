/*
 * Keeps the import-music screen's bottom layout in step with its bottom sheet. The layout is
 * hidden while the sheet is collapsed and shown in every other state.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.ImportMusicActivity;

public final class ImportMusicSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ImportMusicActivity activity;

    public ImportMusicSheetCallback(ImportMusicActivity importMusicActivity) {
        this.activity = importMusicActivity;
    }

    @Override
    public final void onSlide(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }

    @Override
    public final void onStateChanged(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        // Reads the state from the activity's behavior, not from the i argument. 4 is
        // STATE_COLLAPSED, and 8 and 0 are GONE and VISIBLE.
        if (this.activity.getBottomSheetBehavior().getState() == 4) {
            this.activity.getBinding().bottomLayout.setVisibility(8);
        } else {
            this.activity.getBinding().bottomLayout.setVisibility(0);
        }
    }
}
