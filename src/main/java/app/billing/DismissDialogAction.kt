/*
 * Wraps a dialog as a no-argument function that dismisses it when invoked.
 */
package app.billing

import android.app.Dialog

class DismissDialogAction(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
