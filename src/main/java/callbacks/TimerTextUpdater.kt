package callbacks

import android.widget.TextView

/**
 * Tick of the offer countdown; digits are h, h, m, m, s, s. Kind 25 writes "hh:mm:ss" into one
 * TextView; kind 26 writes each digit into its own TextView of an array of six.
 */
class TimerTextUpdater(val target: Any, val kind: Int) : (Array<String>) -> Unit {
    override fun invoke(digits: Array<String>) {
        when (kind) {
            25 -> (target as TextView).text =
                digits[0] + digits[1] + ":" + digits[2] + digits[3] + ":" + digits[4] + digits[5]
            else -> {
                val views = target as Array<*>
                for (i in views.indices) {
                    (views[i] as TextView).text = digits[i]
                }
            }
        }
    }
}
