/*
 * Hides MainActivity's bottom-sheet layout when the sheet is collapsed and shows it in any other
 * state. onSlide only checks its argument for null.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.MainActivity;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;

    public SheetStateCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // The state is read from the activity's behavior rather than from newState. 4 is
        // BottomSheetBehavior.STATE_COLLAPSED, which sets the layout to GONE (8); any other state
        // sets it to VISIBLE (0).
        if (activity.getBottomSheetBehavior().getState() == 4) {
            activity.getBinding().bottomSheetLayout.setVisibility(8);
        } else {
            activity.getBinding().bottomSheetLayout.setVisibility(0);
        }
    }
}
