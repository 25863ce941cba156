/*
 * Drives the password mail from the screen's side. It shows the progress dialog, runs
 * SendPasswordMailTask on the IO dispatcher, then reads the activity.mailEvent that task stored
 * and restyles the status views. On success the send time goes to activity.timestamp; on failure
 * the button returns to its send label and a toast appears.
 */
package app.callbacks2

import android.view.View
import android.widget.Toast
import io.github.florent37.shapeofview.shapes.RoundRectView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.ForgetPasswordActivity

class ShowMailResultTask(val activity: ForgetPasswordActivity, val email: String, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.progressDialog.show()
        withContext(
            context = Dispatchers.IO,
            block = SendPasswordMailTask(activity, email)
        )
        // The !! throws if mailEvent is still null, as after an early return in
        // SendPasswordMailTask with no earlier event.
        val mailEvent = activity.mailEvent!!
        val showText: String? = mailEvent.message

        if (mailEvent.isSuccessful) {
            activity.binding.statusText.setTextColor(activity.resources.getColor(R.color.green_dark))
            activity.binding.emailText.text =
                activity.getString(R.string.email_is_sent_to) + activity.sharePreferenceUtils.registerEmail
            activity.binding.validateButton.setText(R.string.validate)
            (activity.binding.roundRect as RoundRectView).visibility = View.VISIBLE
            activity.binding.statusText.visibility = View.VISIBLE
            activity.timestamp = System.currentTimeMillis()
        } else {
            activity.binding.statusText.setTextColor(activity.resources.getColor(R.color.red_dark))
            activity.binding.validateButton.setText(R.string.send_Code)
            Toast.makeText(
                activity,
                R.string.error_check_connection,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Both branches show this text: the server body on success, otherwise the reason phrase or
        // the fixed error text.
        activity.binding.statusText.text = showText
        activity.progressDialog.dismiss()
    }
}
