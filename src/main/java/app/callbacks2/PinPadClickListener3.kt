package app.callbacks2

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import secret.applock.lockpattern.LockPatternActivity
import vault.gallery.lock.R
import vault.gallery.lock.activity.ForgetPasswordActivity
import vault.gallery.lock.activity.MainActivity
import vault.gallery.lock.activity.MainLockActivity
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Keypad of the lock screen. action picks the behaviour: 0 is backspace, 1 the camera key, 2 OK,
 * 3 a digit, 4 need help, and 5 unlocking with the backup pattern.
 */
class PinPadClickListener3(
    private val activity: MainLockActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Backspace
                // Drops the last character and the last dot, so the dots stay in step.
                activity.enteredPin = activity.enteredPin.replaceFirst(".$".toRegex(), "")
                val dotsLayout = activity.binding.dotsLayout
                if (dotsLayout.childCount > 0) {
                    dotsLayout.removeView(dotsLayout.getChildAt(dotsLayout.childCount - 1))
                }
            }
            1 -> activity.captureImage()
            2 -> { // OK
                if (activity.enteredPin.isEmpty()) {
                    Toast.makeText(activity.applicationContext, R.string.please_enter_password, Toast.LENGTH_LONG).show()
                } else if (!activity.checkPin() && !openFakeVault()) {
                    onWrongPin()
                }
            }
            3 -> { // Digit
                when (view.id) {
                    R.id.rl0 -> activity.enteredPin += '0'
                    R.id.rl1 -> activity.enteredPin += '1'
                    R.id.rl2 -> activity.enteredPin += '2'
                    R.id.rl3 -> activity.enteredPin += '3'
                    R.id.rl4 -> activity.enteredPin += '4'
                    R.id.rl5 -> activity.enteredPin += '5'
                    R.id.rl6 -> activity.enteredPin += '6'
                    R.id.rl7 -> activity.enteredPin += '7'
                    R.id.rl8 -> activity.enteredPin += '8'
                    R.id.rl9 -> activity.enteredPin += '9'
                }
                if (activity.soundEnabled && activity.soundLoaded) {
                    activity.sp.play(activity.soundId, activity.volumeLevel, activity.volumeLevel, 1, 0, 1.0f)
                }
                val dotsLayout = activity.binding.dotsLayout
                // As on the other keypads, dots stop at 13; one more digit counts as a wrong PIN.
                if (dotsLayout.childCount < 13) {
                    val imageView = ImageView(activity.applicationContext)
                    imageView.setImageResource(R.drawable.pin_dot)
                    imageView.setColorFilter(-1)
                    dotsLayout.addView(imageView, LinearLayout.LayoutParams(-2, -2))
                    imageView.startAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.dot_insert))
                    // The real PIN unlocks as soon as it is typed, and the fake PIN opens the
                    // decoy vault the same way.
                    if (!activity.checkPin()) {
                        openFakeVault()
                    }
                } else {
                    onWrongPin()
                }
            }
            4 -> activity.startActivity(Intent(activity, ForgetPasswordActivity::class.java))
            else -> { // Backup pattern
                // A verified pattern comes back with RESULT_OK under cameraRequestCode, which
                // opens MainActivity.
                val intent = Intent(LockPatternActivity.ACTION_VERIFY, null, activity.applicationContext, LockPatternActivity::class.java)
                intent.putExtra("isFromLock", true)
                intent.putExtra("colorCode", 0)
                activity.startActivityForResult(intent, activity.cameraRequestCode)
            }
        }
    }

    /**
     * Opens the decoy vault when the guest PIN is enabled and was typed; false otherwise.
     */
    private fun openFakeVault(): Boolean {
        if (!activity.fakeEnabled || !SharePreferenceUtils.pinMatches(activity.fakePin, activity.enteredPin)) {
            return false
        }
        // pending also guards the real unlock, so one PIN opens one vault once.
        if (!activity.pending) {
            activity.pending = true
            activity.sharePreferenceUtils.setFromFakeLocker(true)
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("fromFake", true)
            activity.startActivity(intent)
            activity.finishWithAds()
        }
        return true
    }

    /**
     * Clears the PIN and its dots, shakes them, and counts a failure towards the intruder selfie.
     */
    private fun onWrongPin() {
        activity.enteredPin = ""
        activity.binding.dotsLayout.removeAllViews()
        activity.binding.dotsLayout.startAnimation(activity.shakeAnimation)
        activity.captureIntruderSelfie()
    }
}
