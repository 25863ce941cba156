/*
 * Verifies a scanned OTP. The barcode text and the stored session token go as JSON to verifyOtp.
 * On success it notifies and calls the activity; otherwise it shows a toast.
 */
package app.ftp

import android.widget.Toast
import app.coroutines.ActivityUtils
import app.server.WebSocketEventHandler
import app.util.AbstractMessageStream
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import vault.gallery.lock.ftp.ScannerActivity

suspend fun ScannerOtpCheck(form: BarcodeResult, activity: ScannerActivity) {
    val jsonText = JSONObject()
        .put("otp", form.text)
        .put("token", AbstractMessageStream.sessionToken)
        .toString()

    val result = WebSocketEventHandler.companion.verifyOtp(jsonText)
    if (result) {
        ActivityUtils.notifyOtpVerified()
        activity.onOtpVerified()
    } else {
        // The toast is posted on the main dispatcher because this suspend function may run off the
        // UI thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, "OTP Expired or Incorrect", Toast.LENGTH_SHORT).show()
        }
    }
}
