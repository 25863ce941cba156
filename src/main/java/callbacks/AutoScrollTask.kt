/*
 * Runs one of several actions chosen by kind, casting the untyped constructor fields to whatever
 * that action needs. Kind 1 forwards an upstream-discarded media event to a listener. Any kind
 * above 1 jumps a horizontal scroll view to its far end, starts a 700 ms Scroller back to the
 * origin, and posts a TaskRunnable that is given that scroller.
 */
package callbacks

import android.os.Handler
import android.widget.HorizontalScrollView
import android.widget.Scroller
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import app.async.TaskRunnable
import app.databinding.FrameItemBinding
import vault.gallery.lock.activity.PurchaseNewActivity
import kotlin.jvm.internal.Ref

class AutoScrollTask(
    val target: Any?,
    val extra: Any?,
    val activityRef: Any?,
    val handler: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Firebase's transport scheduler task; that runtime is not part of this build.
                throw UnsupportedOperationException("datatransport scheduling is not available")
            }
            1 -> {
                // For kind 1, target is the dispatcher, extra the listener, activityRef the period
                // id and handler the load data; a mismatch throws ClassCastException.
                val dispatcher = target as MediaSourceEventListener.EventDispatcher
                (extra as MediaSourceEventListener).onUpstreamDiscarded(dispatcher.windowIndex, activityRef as MediaSource.MediaPeriodId, handler as MediaLoadData)
            }
            else -> {
                val srcScrollView = target as Ref.IntRef
                val binding = extra as FrameItemBinding
                val activity = activityRef as PurchaseNewActivity
                // This local shadows the handler field from here on.
                val handler = handler as Handler
                val scrollView = binding.scrollView as HorizontalScrollView
                // Jump to the far end, then animate back to the start.
                srcScrollView.element = scrollView.getChildAt(0).width
                scrollView.scrollTo(srcScrollView.element, 0)
                val scroller = Scroller(activity)
                // The position is read after scrollTo because HorizontalScrollView clamps it. For
                // example, 1200 px of content in a 400 px view settles at 800.
                val startX = scrollView.scrollX
                val startY = scrollView.scrollY
                // The negated start makes the animation end at (0, 0), so startX 800 gives dx
                // -800. A Scroller only computes offsets, so the posted task is handed it.
                scroller.startScroll(startX, startY, 0 - startX, 0 - startY, 700)
                handler.post(TaskRunnable(scroller, handler, binding, 15))
            }
        }
    }
}
