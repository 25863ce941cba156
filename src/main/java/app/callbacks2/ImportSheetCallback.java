/*
 * Bottom-sheet listener that keeps the import screen's bottom bar in step with the sheet: the bar
 * is hidden while the sheet is collapsed and shown in every other state.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import vault.gallery.lock.activity.ImportVideosActivity;

public final class ImportSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ImportVideosActivity activity;

    public ImportSheetCallback(ImportVideosActivity importVideosActivity) {
        this.activity = importVideosActivity;
    }

    public final void onStateChanged(View bottomSheet, int newState) {
        // Reads the state from the activity's behaviour, not the newState argument; 4 is
        // STATE_COLLAPSED, 8 is View.GONE and 0 is View.VISIBLE.
        int state = this.activity.getBottomSheetBehavior().getState();
        ImportVideosActivity importVideosActivity = this.activity;
        if (state == 4) {
            importVideosActivity.getBinding().bottomBar.setVisibility(8);
            return;
        }
        importVideosActivity.getBinding().bottomBar.setVisibility(0);
    }

    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
