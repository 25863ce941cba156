/*
 * Keeps ImportFilesActivity's overlay view in step with its bottom sheet: on every state change
 * the overlay is hidden while the sheet is collapsed and shown in any other state. Sliding alone
 * leaves the overlay as it is.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.ImportFilesActivity;

public final class BottomSheetVisibilityCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ImportFilesActivity activity;

    public BottomSheetVisibilityCallback(ImportFilesActivity importFilesActivity) {
        this.activity = importFilesActivity;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        ImportFilesActivity activity = this.activity;
        // 4 is BottomSheetBehavior.STATE_COLLAPSED; the state is read from the activity's own
        // behavior rather than from newState, so this callback must be registered on that same
        // behavior.
        if (activity.getBottomSheetBehavior().getState() == 4) {
            activity.getBinding().overlayView.setVisibility(View.GONE);
        } else {
            activity.getBinding().overlayView.setVisibility(View.VISIBLE);
        }
    }

}
