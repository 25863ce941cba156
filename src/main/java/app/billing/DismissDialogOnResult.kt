/*
 * A Boolean callback that dismisses the dialog only on true; false leaves it open.
 */
package app.billing

import android.app.Dialog

class DismissDialogOnResult(private val dialog: Dialog) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) dialog.dismiss()
    }
}
