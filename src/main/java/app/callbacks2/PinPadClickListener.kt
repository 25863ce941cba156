/*
 * Handles every button of the PIN pad, with action choosing backspace, confirm, digit or back
 * behaviour. All state lives on SetMainLockPinActivity: pinBuffer holds the typed digits,
 * dotsLayout shows one dot per digit, and firstPin with isConfirmStep carries the two-step entry.
 * A new PIN takes a first entry, checked to differ from the other PIN (main against fake), then a
 * matching second entry, which is saved as either the fake PIN or the main password.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity
import vault.gallery.lock.activity.SetMainLockPinActivity
import vault.gallery.lock.utils.SharePreferenceUtils

class PinPadClickListener(
    private val activity: SetMainLockPinActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Backspace
                // The regex strips only the last character, so "1234" becomes "123"; on an empty
                // buffer nothing changes.
                activity.pinBuffer = activity.pinBuffer.replaceFirst(".$".toRegex(), "")
                // Guarded because backspace on an empty pad finds no dot to remove.
                if (activity.binding.dotsLayout.childCount > 0) {
                    val indexToRemove = activity.binding.dotsLayout.childCount - 1
                    val child1 = activity.binding.dotsLayout.getChildAt(indexToRemove) as ImageView
                    activity.binding.dotsLayout.removeView(child1)
                }
                return
            }
            1 -> { // Done / Confirm
                // Accepted lengths run from 4 to 12: three digits toast "too short", thirteen
                // toast "too long", and the buffer is kept either way.
                if (activity.pinBuffer.length < 4) {
                    Toast.makeText(activity, R.string.pass_short, Toast.LENGTH_LONG).show()
                } else if (activity.pinBuffer.length > 12) {
                    Toast.makeText(activity, R.string.pass_long, Toast.LENGTH_LONG).show()
                } else if (activity.isConfirmStep) {
                    // Confirmation step
                    if (activity.pinBuffer == activity.firstPin) {
                        // A confirmed fake PIN is stored and enabled instead of the main password.
                        if (activity.isFromFake) {
                            activity.sharePreferenceUtils.fakePin = activity.pinBuffer
                            activity.sharePreferenceUtils.setFakeEnabled(true)

                            // Create FVault directories
                            val fVaultBase = activity.filesDir.toString() + "/lockerVault/FVault"
                            val fVaultDir = File(fVaultBase)
                            // The picture and video subfolders are created only when the FVault
                            // base is absent; an existing base leaves them untouched.
                            if (!fVaultDir.exists()) {
                                fVaultDir.mkdirs()
                                File("$fVaultBase/Images1769/Pictures").mkdirs()
                                File("$fVaultBase/Videos1769/Videos").mkdirs()
                            }

                            // The result is set before closeActivity so it is in place when the
                            // activity closes.
                            activity.setResult(Activity.RESULT_OK)
                            activity.closeActivity()
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.title_activity_fake_pin) + " :" + activity.pinBuffer,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            activity.sharePreferenceUtils.password = activity.pinBuffer
                            activity.closeActivity()
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.password) + " :" + activity.pinBuffer,
                                Toast.LENGTH_LONG
                            ).show()
                            // The sign-up event and the jump to MainActivity happen only on first
                            // setup, not in the reset flow or the app-lock flow.
                            if (!activity.isResetFlow && !activity.isAppLock) {
                                FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SIGN_UP, null)
                                activity.startActivity(Intent(activity, MainActivity::class.java))
                            }
                        }
                    } else {
                        // Mismatch — reset and go back
                        activity.pinBuffer = ""
                        // On a mismatch the buffer is cleared and isConfirmStep drops to false, so
                        // the user starts again from the first entry; firstPin is overwritten on
                        // that next first step.
                        activity.binding.titleText.setText(
                            if (activity.isFromFake) R.string.create_fake_pin else R.string.set_app_pwd
                        )
                        activity.isConfirmStep = false
                        activity.binding.dotsLayout.startAnimation(activity.shake)
                        Toast.makeText(activity, R.string.not_match_try_again, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // First step — validate uniqueness
                    if (activity.isFromFake && SharePreferenceUtils.pinMatches(activity.mainLockPin, activity.pinBuffer)) {
                        // A fake PIN equal to the main lock PIN is rejected; the buffer clears but
                        // the step stays the same.
                        activity.pinBuffer = ""
                        activity.binding.dotsLayout.startAnimation(activity.shake)
                        Toast.makeText(activity, R.string.fake_should_dff, Toast.LENGTH_SHORT).show()
                        return
                    } else if (!activity.isFromFake) {
                        // In the same way, a main PIN equal to the existing fake PIN is rejected.
                        if (SharePreferenceUtils.pinMatches(activity.fakePin, activity.pinBuffer)) {
                            activity.pinBuffer = ""
                            activity.binding.dotsLayout.startAnimation(activity.shake)
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.pin_should_diff),
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                    }
                    // Move to confirmation step
                    activity.firstPin = activity.pinBuffer
                    activity.pinBuffer = ""
                    activity.binding.titleText.setText(R.string.confirm_pass)
                    val fadeIn = AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), R.anim.abc_fade_in
                    )
                    activity.binding.titleText.startAnimation(fadeIn)
                    activity.isConfirmStep = true
                    activity.binding.dotsLayout.removeAllViews()
                }
                return
            }
            2 -> { // Digit button
                when (view.id) {
                    // Each digit button appends its digit by view id; the dot below is added
                    // whatever the id.
                    R.id.rl0 -> activity.pinBuffer += '0'
                    R.id.rl1 -> activity.pinBuffer += '1'
                    R.id.rl2 -> activity.pinBuffer += '2'
                    R.id.rl3 -> activity.pinBuffer += '3'
                    R.id.rl4 -> activity.pinBuffer += '4'
                    R.id.rl5 -> activity.pinBuffer += '5'
                    R.id.rl6 -> activity.pinBuffer += '6'
                    R.id.rl7 -> activity.pinBuffer += '7'
                    R.id.rl8 -> activity.pinBuffer += '8'
                    R.id.rl9 -> activity.pinBuffer += '9'
                }
                val imageView = ImageView(activity)
                // -2 is WRAP_CONTENT for both width and height.
                val layoutParams = LinearLayout.LayoutParams(-2, -2)
                imageView.setImageResource(R.drawable.pin_dot)
                val typedValue = TypedValue()
                activity.context.getTheme().resolveAttribute(R.attr.th_tintColor, typedValue, true)
                imageView.setColorFilter(-1) // Color.WHITE
                // Dots stop at 13 while pinBuffer can keep growing; reaching 13 already marks a
                // PIN the confirm step rejects as too long.
                if (activity.binding.dotsLayout.childCount < 13) {
                    activity.binding.dotsLayout.addView(imageView, layoutParams)
                }
                return
            }
            else -> { // Back / close
                // finishOnBack closes this screen once and is then cleared; the fake flow also
                // just closes it, while otherwise finishAffinity closes every activity below it in
                // the task as well.
                if (activity.finishOnBack) {
                    activity.finishOnBack = false
                    activity.closeActivity()
                } else if (activity.isFromFake) {
                    activity.closeActivity()
                } else {
                    activity.finishAffinity()
                }
                return
            }
        }
    }
}
