package app.billing

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Purchase result for a plan bought from an offer sheet: the sheet closes once the purchase
 * completed (the result is true). Both variants act alike.
 */
class BottomSheetPurchaseCallback(private val dialog: BottomSheetDialog, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        DismissSheetOnResult(dialog).invoke(result as Boolean)
    }
}
