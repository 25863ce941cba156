/*
 * Waits 300 ms, then focuses inputField and asks the input method manager to show the soft
 * keyboard for it.
 */
package app.callbacks2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay
import vault.gallery.lock.activity.AppLockListActivity

internal class ShowKeyboardTask(private val activity: AppLockListActivity) {
    suspend operator fun invoke() {
        delay(300)
        // showSoftInput acts on the focused view, so focus is requested first.
        activity.binding.inputField.requestFocus()
        val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.binding.inputField, 0)
    }

}
