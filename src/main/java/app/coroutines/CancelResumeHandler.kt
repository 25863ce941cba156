/*
 * Cancels a CancellableContinuationImpl when this handler fires, but for a reusable continuation
 * it first inspects the state slot of the DispatchedContinuation it delegates to. A claimed slot
 * is handed the cancellation cause, and a slot already holding a Throwable is left alone; in both
 * cases cancellation is postponed. Any other state is cleared to null, and the continuation is
 * then cancelled directly.
 */
package app.coroutines

import app.coroutines.internal.DispatchedContinuation
import app.markers.Markers

class CancelResumeHandler(@JvmField val continuation: CancellableContinuationImpl) : CancelHandler() {
    override fun invoke(o: Any?): Any {
        // The handler argument is taken as the cancellation cause, so anything other than a
        // Throwable or null fails this cast.
        cancel(o as Throwable?)
        return Unit
    }

    override fun cancel(t: Throwable?) {
        val job = job()
        val continuation = continuation
        val cause = continuation.cancellationCause(job)
        var postponed = false
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            while (true) {
                val updater = DispatchedContinuation.stateUpdater
                val state = updater.get(dispatched)
                val claimed = Markers.claimed
                if (state == claimed) {
                    // hand the cause over to the claimed slot unless its state changes meanwhile
                    var swapped: Boolean
                    while (true) {
                        if (updater.compareAndSet(dispatched, claimed, cause)) {
                            swapped = true
                            break
                        }
                        // A failed compare-and-set is retried only while the slot still holds the
                        // claimed marker; any other value restarts the outer loop so the new state
                        // is examined again.
                        if (updater.get(dispatched) !== claimed) {
                            swapped = false
                            break
                        }
                    }
                    if (!swapped) {
                        continue
                    }
                } else if (state !is Throwable) {
                    var cleared = true
                    while (!updater.compareAndSet(dispatched, state, null)) {
                        if (updater.get(dispatched) !== state) {
                            cleared = false
                            break
                        }
                    }
                    if (cleared) {
                        break
                    }
                    continue
                }
                // Reached when the cause was stored in a claimed slot or the slot already held a
                // Throwable; the continuation itself is not cancelled here.
                postponed = true
                break
            }
        }
        if (postponed) return
        continuation.cancel(cause)
        // Reusable continuations stop here; only non-reusable ones detach from their parent job.
        if (continuation.isReusable()) return
        continuation.detachChild()
    }
}
