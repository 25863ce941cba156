package app.billing

import android.app.Dialog

/**
 * Purchase result for a plan bought from an offer dialog: the dialog closes once the purchase
 * completed (the result is true). Both variants act alike.
 */
class DialogPurchaseCallback(private val dialog: Dialog, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        DismissDialogOnResult(dialog).invoke(result as Boolean)
    }
}
