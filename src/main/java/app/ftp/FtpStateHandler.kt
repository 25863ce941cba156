/*
 * Refreshes the FTP screen from one callback value. Mode 0 casts it to FtpStatus and redraws the
 * switch, on and off panels, address, Wi-Fi label, click listeners and four code digits. Any other
 * mode casts it to Boolean and sets the ad and premium views. The built address is also stored on
 * the activity.
 */
package app.ftp

import android.view.View
import app.billing.PremiumFeature
import app.util.AbstractMessageStream
import kotlin.jvm.internal.Lambda
import vault.gallery.lock.R
import vault.gallery.lock.ftp.FtpActivity

// mode 0 receives an FtpStatus update, any other mode receives the premium state
class FtpStateHandler(val activity: FtpActivity, val mode: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val result = o as FtpStatus
                // wifiConnected alone drives the switch text, which of llOff and layoutOn shows,
                // and the checked state.
                activity.binding.ftpSwitch.text =
                    if (result.wifiConnected) activity.getString(R.string.ftp_service_running)
                    else activity.getString(R.string.activate_ftp_server)
                activity.binding.llOff.visibility = if (!result.wifiConnected) View.VISIBLE else View.GONE
                activity.binding.layoutOn.visibility = if (result.wifiConnected) View.VISIBLE else View.GONE
                // The address is an http URL made from the status host and port.
                val address = "http://${result.hostAddress}:${result.port}"
                activity.address = address
                activity.binding.tvAddress.text = address
                activity.binding.tvAddress.visibility = View.VISIBLE
                activity.binding.ivCopy.setOnClickListener(ClickActionListener(activity, 1))
                activity.binding.ivShare.setOnClickListener(ClickActionListener(activity, 2))
                activity.binding.tvWifiName.text = result.statusText
                activity.binding.tvWifiName.visibility = View.VISIBLE
                // The listener is taken off so setting isChecked from code does not fire the
                // activity's change callback, then put back.
                activity.binding.ftpSwitch.setOnCheckedChangeListener(null)
                activity.binding.ftpSwitch.isChecked = result.wifiConnected
                activity.binding.ftpSwitch.setOnCheckedChangeListener(activity)
                activity.binding.btnAction.setOnClickListener(ClickActionListener(activity, 3))
                // A code shorter than four characters throws on indexing; the catch keeps that
                // from crashing, and the digit views past the fault keep their old text.
                try {
                    // When no code exists, a blank six-character fallback lets the four indexes
                    // succeed, so each digit view shows a space.
                    val code = AbstractMessageStream.otpCode ?: "      "
                    activity.binding.tvCode1.text = code[0].toString()
                    activity.binding.tvCode2.text = code[1].toString()
                    activity.binding.tvCode3.text = code[2].toString()
                    activity.binding.tvCode4.text = code[3].toString()
                } catch (e: Exception) {}
            }
            else -> {
                val result = o as Boolean
                activity.binding.adLayout.visibility = if (!result) View.VISIBLE else View.GONE
                // Example: result false with the trial active shows the ad layout but hides the
                // premium panel.
                activity.binding.premiumContentView.visibility = if (result || PremiumFeature.WIRELESS_TRANSFER.isTrialActive()) View.GONE else View.VISIBLE
            }
        }
    }
}
