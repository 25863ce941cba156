/*
 * Handles a tap on one of five rating stars in the rating dialog: the tapped star and every star
 * before it show as filled, the ones after it as unfilled, and the picture, title, message and
 * button text change to match that rating. Each star gets its own instance, and all instances
 * share one dialogBinding and one isRateOnPlay holder, so the flag reflects whichever star was
 * tapped last. Only the highest rating sets the flag to true and switches the button to the
 * rate_on_play text. The lower ratings keep the feedback label.
 */
package app.dialog.listener

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.databinding.RatingDialogBinding
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R

/**
 * index is the zero-based position of the star this listener stands for. It must match the view
 * the listener is set on, because the tapped view v is filled directly rather than looked up from
 * index.
 */
class RatingStarClickListener(
    private val dialogBinding: RatingDialogBinding,
    private val activity: FragmentActivity,
    private val isRateOnPlay: Ref.BooleanRef,
    private val index: Int
) : View.OnClickListener {

    /**
     * v is cast without a check, so a null view or one that is not an AppCompatImageView throws
     * before anything in the dialog changes.
     */
    override fun onClick(v: View?) {
        // Branches 0 to 3 differ only in which stars are filled, the picture, and the title and
        // message strings. else covers 4 and any other value, and it is the only branch that fills
        // all five stars.
        when (index) {
            // With a one-star rating, star1 is v itself, so only the other four stars need
            // resetting.
            0 -> {
                (v as AppCompatImageView).setImageResource(R.drawable.star_filled)
                dialogBinding.star2.setImageResource(R.drawable.star_unfilled)
                dialogBinding.star3.setImageResource(R.drawable.star_unfilled)
                dialogBinding.star4.setImageResource(R.drawable.star_unfilled)
                dialogBinding.star5.setImageResource(R.drawable.star_unfilled)
                dialogBinding.ratingImage.setImageResource(R.drawable.ic_rate_star_1)

                dialogBinding.title.text = activity.getString(R.string.feedback_title1)
                dialogBinding.message.text = activity.getString(R.string.feedback_message1)
                dialogBinding.rateButton.text = activity.getString(R.string.feedback)
                isRateOnPlay.element = false

                // The closing checks write a property only when it differs, so the end state is
                // the same as writing it outright: button enabled, title and message shown, hint
                // hidden. INVISIBLE keeps the hint's space in the layout, so the dialog does not
                // change size.
                if (!dialogBinding.rateButton.isEnabled) dialogBinding.rateButton.isEnabled = true
                if (dialogBinding.title.visibility != View.VISIBLE) dialogBinding.title.visibility = View.VISIBLE
                if (dialogBinding.message.visibility != View.VISIBLE) dialogBinding.message.visibility = View.VISIBLE
                if (dialogBinding.hint.visibility == View.VISIBLE) dialogBinding.hint.visibility = View.INVISIBLE
            }
            1 -> {
                (v as AppCompatImageView).setImageResource(R.drawable.star_filled)
                dialogBinding.star1.setImageResource(R.drawable.star_filled)
                dialogBinding.star3.setImageResource(R.drawable.star_unfilled)
                dialogBinding.star4.setImageResource(R.drawable.star_unfilled)
                dialogBinding.star5.setImageResource(R.drawable.star_unfilled)
                dialogBinding.ratingImage.setImageResource(R.drawable.ic_rate_star_2)

                dialogBinding.title.text = activity.getString(R.string.feedback_title2)
                // Ratings one to three all reuse feedback_message1, so only their titles and
                // pictures differ.
                dialogBinding.message.text = activity.getString(R.string.feedback_message1)
                dialogBinding.rateButton.text = activity.getString(R.string.feedback)
                isRateOnPlay.element = false

                if (!dialogBinding.rateButton.isEnabled) dialogBinding.rateButton.isEnabled = true
                if (dialogBinding.title.visibility != View.VISIBLE) dialogBinding.title.visibility = View.VISIBLE
                if (dialogBinding.message.visibility != View.VISIBLE) dialogBinding.message.visibility = View.VISIBLE
                if (dialogBinding.hint.visibility == View.VISIBLE) dialogBinding.hint.visibility = View.INVISIBLE
            }
            // For example, tapping star3 (index 2) fills star1, star2 and v, clears star4 and
            // star5, and shows ic_rate_star_3 with feedback_title3.
            2 -> {
                (v as AppCompatImageView).setImageResource(R.drawable.star_filled)
                dialogBinding.star1.setImageResource(R.drawable.star_filled)
                dialogBinding.star2.setImageResource(R.drawable.star_filled)
                dialogBinding.star4.setImageResource(R.drawable.star_unfilled)
                dialogBinding.star5.setImageResource(R.drawable.star_unfilled)
                dialogBinding.ratingImage.setImageResource(R.drawable.ic_rate_star_3)

                dialogBinding.title.text = activity.getString(R.string.feedback_title3)
                dialogBinding.message.text = activity.getString(R.string.feedback_message1)
                dialogBinding.rateButton.text = activity.getString(R.string.feedback)
                isRateOnPlay.element = false

                if (!dialogBinding.rateButton.isEnabled) dialogBinding.rateButton.isEnabled = true
                if (dialogBinding.title.visibility != View.VISIBLE) dialogBinding.title.visibility = View.VISIBLE
                if (dialogBinding.message.visibility != View.VISIBLE) dialogBinding.message.visibility = View.VISIBLE
                if (dialogBinding.hint.visibility == View.VISIBLE) dialogBinding.hint.visibility = View.INVISIBLE
            }
            // This is the first branch with its own message, feedback_message4. The button still
            // reads feedback, and the flag stays false.
            3 -> {
                (v as AppCompatImageView).setImageResource(R.drawable.star_filled)
                dialogBinding.star1.setImageResource(R.drawable.star_filled)
                dialogBinding.star2.setImageResource(R.drawable.star_filled)
                dialogBinding.star3.setImageResource(R.drawable.star_filled)
                dialogBinding.star5.setImageResource(R.drawable.star_unfilled)
                dialogBinding.ratingImage.setImageResource(R.drawable.ic_rate_star_4)

                dialogBinding.title.text = activity.getString(R.string.feedback_title4)
                dialogBinding.message.text = activity.getString(R.string.feedback_message4)
                dialogBinding.rateButton.text = activity.getString(R.string.feedback)
                isRateOnPlay.element = false

                if (!dialogBinding.rateButton.isEnabled) dialogBinding.rateButton.isEnabled = true
                if (dialogBinding.title.visibility != View.VISIBLE) dialogBinding.title.visibility = View.VISIBLE
                if (dialogBinding.message.visibility != View.VISIBLE) dialogBinding.message.visibility = View.VISIBLE
                if (dialogBinding.hint.visibility == View.VISIBLE) dialogBinding.hint.visibility = View.INVISIBLE
            }
            else -> {
                (v as AppCompatImageView).setImageResource(R.drawable.star_filled)
                // No star is cleared here, since every star is at or below the top rating.
                dialogBinding.star1.setImageResource(R.drawable.star_filled)
                dialogBinding.star2.setImageResource(R.drawable.star_filled)
                dialogBinding.star3.setImageResource(R.drawable.star_filled)
                dialogBinding.star4.setImageResource(R.drawable.star_filled)

                dialogBinding.title.text = activity.getString(R.string.feedback_title5)
                dialogBinding.message.text = activity.getString(R.string.feedback_message5)
                dialogBinding.ratingImage.setImageResource(R.drawable.ic_rate_star_5)
                dialogBinding.rateButton.text = activity.getString(R.string.rate_on_play)
                // This is the only place the shared flag becomes true. Any later tap on stars one
                // to four sets it back to false.
                isRateOnPlay.element = true

                if (!dialogBinding.rateButton.isEnabled) dialogBinding.rateButton.isEnabled = true
                if (dialogBinding.title.visibility != View.VISIBLE) dialogBinding.title.visibility = View.VISIBLE
                if (dialogBinding.message.visibility != View.VISIBLE) dialogBinding.message.visibility = View.VISIBLE
                if (dialogBinding.hint.visibility == View.VISIBLE) dialogBinding.hint.visibility = View.INVISIBLE
            }
        }
    }
}
