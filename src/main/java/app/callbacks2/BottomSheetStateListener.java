/*
 * Shows the selected-image container on the import screen unless the bottom sheet is collapsed.
 * Slide events only get the null check.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.ImportPhotosActivity;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final ImportPhotosActivity activity;

    public BottomSheetStateListener(ImportPhotosActivity importPhotosActivity) {
        this.activity = importPhotosActivity;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        ImportPhotosActivity importPhotosActivity = this.activity;
        // 4 is BottomSheetBehavior.STATE_COLLAPSED, read from the activity's behavior. Every other
        // state, such as expanded, dragging or hidden, makes the container visible (0).
        if (importPhotosActivity.getBottomSheetBehavior().getState() == 4) {
            importPhotosActivity.getBinding().selectedImageContainer.setVisibility(8);
        } else {
            importPhotosActivity.getBinding().selectedImageContainer.setVisibility(0);
        }
    }
}
