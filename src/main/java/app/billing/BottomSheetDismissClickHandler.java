/*
 * Closes the given bottom sheet when the view it is attached to is clicked. Both branches of the
 * switch only dismiss, so the variant value changes nothing.
 */
package app.billing;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissClickHandler implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissClickHandler(BottomSheetDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
