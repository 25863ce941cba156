/*
 * Same as the dialog version, but for a bottom sheet: it dismisses only when the result is true.
 */
package app.billing

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissSheetOnResult(private val dialog: BottomSheetDialog) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) dialog.dismiss()
    }
}
