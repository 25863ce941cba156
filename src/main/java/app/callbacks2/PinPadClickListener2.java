/*
 * Handles the PIN pad of the app-lock screen. Mode 0 serves the digit keys, and any other mode
 * checks the entered PIN on click. A digit press appends to AppLockActivity.pin, plays the key
 * sound, adds a dot to dotsLayout and checks the PIN at once. The check mode clears the PIN on a
 * mismatch, then shakes the dots, vibrates and calls onPinFailed. All state lives on the activity,
 * and both modes read and write it.
 */
package app.callbacks2;

import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.text.StringBuilderUtils;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockActivity;

public final class PinPadClickListener2 implements View.OnClickListener {
    /**
     * 0 makes the click a digit press; any other value makes it a check of the entered PIN.
     */
    public final int mode;
    public final AppLockActivity activity;

    public PinPadClickListener2(AppLockActivity appLockActivity, int i) {
        this.mode = i;
        this.activity = appLockActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AppLockActivity appLockActivity = this.activity;
        switch (i) {
            case 0:
                // While inputLocked is set, digit presses are ignored entirely: no digit, no sound
                // and no dot.
                if (!appLockActivity.inputLocked) {
                    switch (view.getId()) {
                        // Each key id appends its digit as text, so pin grows by one character per
                        // press. An id outside rl0 to rl9 appends nothing, but the sound, dot and
                        // check below still run.
                        case R.id.rl0:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "0");
                            break;
                        case R.id.rl1:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "1");
                            break;
                        case R.id.rl2:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "2");
                            break;
                        case R.id.rl3:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "3");
                            break;
                        case R.id.rl4:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "4");
                            break;
                        case R.id.rl5:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "5");
                            break;
                        case R.id.rl6:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "6");
                            break;
                        case R.id.rl7:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "7");
                            break;
                        case R.id.rl8:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "8");
                            break;
                        case R.id.rl9:
                            appLockActivity.pin = StringBuilderUtils.concat(new StringBuilder(), appLockActivity.pin, "9");
                            break;
                    }
                    boolean z = appLockActivity.soundEnabled;
                    // The sound plays only when it is enabled and the sample has loaded. play()
                    // uses equal left and right volume, priority 1, no loop and normal rate, and
                    // the returned stream id is kept on the activity.
                    if (z && appLockActivity.soundLoaded) {
                        SoundPool soundPool = appLockActivity.soundPool;
                        int i2 = appLockActivity.soundId;
                        float f = appLockActivity.volume;
                        appLockActivity.streamId = soundPool.play(i2, f, f, 1, 0, 1.0f);
                    }
                    ImageView imageView = new ImageView(appLockActivity.getApplicationContext());
                    // -2 is WRAP_CONTENT for both sides, and the color filter -1 tints the dot
                    // white.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    imageView.setImageResource(R.drawable.pin_dot);
                    imageView.setColorFilter(-1);
                    LinearLayout linearLayout = appLockActivity.dotsLayout;
                    // Up to 13 dots are shown. With 12 present a press adds the 13th; with 13
                    // present the next press goes to the branch below instead.
                    if (linearLayout.getChildCount() < 13) {
                        linearLayout.addView(imageView, layoutParams);
                        imageView.startAnimation(AnimationUtils.loadAnimation(appLockActivity.getApplicationContext(), R.anim.dot_insert));
                    } else {
                        // Too many digits: clear the input and signal a failed attempt.
                        appLockActivity.pin = "";
                        // Nothing in this listener clears inputLocked again.
                        appLockActivity.inputLocked = true;
                        try {
                            Vibrator vibrator = appLockActivity.vibrator;
                            if (vibrator != null) {
                                // vibrate(100L) buzzes for 100 ms. A missing vibrator, or any
                                // exception from it, is skipped so the failure steps still run.
                                vibrator.vibrate(100L);
                            }
                        } catch (Exception unused) {
                        }
                        appLockActivity.dotsLayout.startAnimation(appLockActivity.shakeAnimation);
                        appLockActivity.onPinFailed();
                    }
                    // The PIN is checked after every digit, including right after the overflow
                    // reset, and the boolean result is ignored here.
                    AppLockActivity.checkPassword(appLockActivity);
                    return;
                }
                return;
            default:
                // An empty pin shows the please_enter_password toast for Toast.LENGTH_LONG (1) and
                // skips the check.
                if (appLockActivity.pin.length() > 0) {
                    // On a match nothing more happens in this listener. On a mismatch the PIN is
                    // cleared before the shake, so the next attempt starts empty.
                    if (!AppLockActivity.checkPassword(appLockActivity)) {
                        appLockActivity.pin = "";
                        appLockActivity.dotsLayout.startAnimation(appLockActivity.shakeAnimation);
                        try {
                            Vibrator vibrator2 = appLockActivity.vibrator;
                            if (vibrator2 != null) {
                                vibrator2.vibrate(100L);
                            }
                        } catch (Exception unused2) {
                        }
                        appLockActivity.onPinFailed();
                        return;
                    }
                    return;
                }
                Toast.makeText(appLockActivity.getApplicationContext(), R.string.please_enter_password, 1).show();
                return;
        }
    }
}
