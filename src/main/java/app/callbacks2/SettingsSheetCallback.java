/*
 * Keeps the settings screen's dim overlay in step with its recovery bottom sheet. Whenever the
 * sheet collapses, it also resets the sheet's email, question and answer fields from saved
 * preferences.
 */
package app.callbacks2;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.SettingsActivity;

public final class SettingsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SettingsActivity activity;

    public SettingsSheetCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSlide(View view, float f2) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }

    @Override
    public final void onStateChanged(View view, int i2) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        SettingsActivity settingsActivity = this.activity;
        // Reads the behavior's current state rather than the new state passed in; 4 is
        // STATE_COLLAPSED.
        if (settingsActivity.getBottomSheetBehavior().getState() == 4) {
            // Collapsing hides the overlay (GONE) and discards unsaved edits by reloading the
            // stored values.
            settingsActivity.getBinding().sheetOverlay.setVisibility(8);
            ((EditText) settingsActivity.getBinding().recoverySheet.emailInput).setText("" + settingsActivity.getSharePreferenceUtils().getRecoveryEmail());
            ((EditText) settingsActivity.getBinding().recoverySheet.questionInput).setText("" + settingsActivity.getSharePreferenceUtils().getSecurityQuestion());
            ((EditText) settingsActivity.getBinding().recoverySheet.answerInput).setText("" + settingsActivity.getSharePreferenceUtils().getString("recovery_answer", ""));
            return;
        }
        // Every other state, including dragging and settling, makes the overlay VISIBLE.
        settingsActivity.getBinding().sheetOverlay.setVisibility(0);
    }
}
