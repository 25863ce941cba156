/*
 * Does one of two jobs chosen by mode. Mode 0 sets a TextView's text and fades it in. Any other
 * mode copies an InputStream into an OutputStream and reports progress. The untyped arguments are
 * cast per mode, so each mode needs the matching types.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import vault.gallery.lock.activity.WelcomeActivity

class ShowOrCopyAction(
    private val source: Any,
    private val text: Any,
    private val target: Any,
    private val duration: Long,
    private val callback: Function<*>,
    private val mode: Int
): () -> Unit {

    override fun invoke() {
        if (mode == 0) {
            val textView = source as TextView
            textView.text = text as String
            val activity = target as WelcomeActivity
            val endAction = callback as () -> Unit
            // Fades from 0.7 to full alpha over duration milliseconds, and runs endAction through
            // CallbackRunnable when the animation ends.
            textView.run {
                alpha = 0.7f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .withEndAction(CallbackRunnable(endAction, 0))
            }
            return
        }
        val bs = ByteArray(BUFFER)
        var pc = 0
        var copied = 0L
        while (true) {
            val read = (source as InputStream).read(bs, 0, BUFFER)
            if (read < 0) {
                break
            }
            // A cancelled Job in text stops the copy before the chunk just read is written.
            val job = (text as CoroutineContext)[Job]
            if (job != null && !job.isActive) {
                throw InterruptedException()
            }
            (target as OutputStream).write(bs, 0, read)
            copied += read
            // Here duration is the expected total byte count. For example, 4096 of 10000 bytes
            // gives 40.96, truncated to 40, and the callback fires only when this whole percent
            // changes.
            val c = (copied.toFloat() / duration.toFloat() * 100).toInt()
            if (pc != c) {
                (callback as (Int) -> Unit).invoke(c)
                pc = c
            }
        }
    }

    private companion object {
        const val BUFFER = 4096
    }
}
