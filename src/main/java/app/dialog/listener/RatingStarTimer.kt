/*
 * Runs the rating dialog's opening animation. Each onTick fills the next star in the order of the
 * stars array and gives it a short grow-in. onFinish clears all five stars and attaches a
 * RatingStarClickListener to each one with its zero-based position. counter is read and advanced
 * by onTick, so its starting value decides which star is filled first.
 */
package app.dialog.listener

import android.os.CountDownTimer
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.databinding.RatingDialogBinding
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R

class RatingStarTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val counter: Ref.IntRef,
    private val stars: Array<ImageView>,
    private val dialogBinding: RatingDialogBinding,
    private val activity: FragmentActivity,
    private val isRateOnPlay: Ref.BooleanRef
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Every star is reset before the listeners are attached, so the dialog waits for a tap with no
     * rating shown, however many ticks ran.
     */
    override fun onFinish() {
        dialogBinding.star2.setImageResource(R.drawable.star_unfilled)
        dialogBinding.star3.setImageResource(R.drawable.star_unfilled)
        dialogBinding.star4.setImageResource(R.drawable.star_unfilled)
        dialogBinding.star5.setImageResource(R.drawable.star_unfilled)
        dialogBinding.star1.setImageResource(R.drawable.star_unfilled)

        dialogBinding.star1.setOnClickListener(RatingStarClickListener(dialogBinding, activity, isRateOnPlay, 0))
        dialogBinding.star2.setOnClickListener(RatingStarClickListener(dialogBinding, activity, isRateOnPlay, 1))
        dialogBinding.star3.setOnClickListener(RatingStarClickListener(dialogBinding, activity, isRateOnPlay, 2))
        dialogBinding.star4.setOnClickListener(RatingStarClickListener(dialogBinding, activity, isRateOnPlay, 3))
        dialogBinding.star5.setOnClickListener(RatingStarClickListener(dialogBinding, activity, isRateOnPlay, 4))
    }

    override fun onTick(millisUntilFinished: Long) {
        // Ticks after the fifth star change nothing, because counter stops at 5. If fewer than
        // five ticks arrive before the timer ends, the remaining stars are never filled.
        if (counter.element <= 4) {
            val star: ImageView = stars[counter.element]
            // The star scales from 80% to full size around its own centre over 350 ms.
            val anim = ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.duration = 350
            anim.interpolator = AccelerateDecelerateInterpolator()
            star.startAnimation(anim)
            star.setImageResource(R.drawable.star_filled)
            // The fifth star also plays star_rotate, which replaces the scale animation just
            // started on it.
            if (counter.element == 4) {
                dialogBinding.star5.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.star_rotate))
            }
            counter.element+=1
        }
    }
}
