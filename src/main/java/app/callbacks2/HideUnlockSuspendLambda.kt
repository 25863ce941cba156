/*
 * Hides a VideoPreviewActivity's unlock icon four seconds after the block starts, unless its
 * coroutine scope was cancelled meanwhile. invokeSuspend has two states. At label 0 it saves the
 * scope in data, moves to label 1 and starts the delay with this object as the continuation. At
 * label 1, reached on resume or directly when the delay does not suspend, it reads the scope back,
 * checks it is still active and sets ivUnlock to GONE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.callbacks2

import android.view.View

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import vault.gallery.lock.activity.VideoPreviewActivity

class HideUnlockSuspendLambda(
    val activity: VideoPreviewActivity,
    completion: Continuation<kotlin.Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<kotlin.Any?>, kotlin.Any?> {
    var label = 0
    /**
     * This holds the CoroutineScope passed to create, so the resumed call can find it again after
     * suspending.
     */
    var data: Any? = null
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        @Suppress("UNCHECKED_CAST")
        val hideUnlockSuspendLambda = HideUnlockSuspendLambda(activity, completion as Continuation<Any?>)
        // The receiver scope is kept here because ensureActive needs it after the delay.
        hideUnlockSuspendLambda.data = value
        return hideUnlockSuspendLambda
    }

    operator override fun invoke(p1: CoroutineScope, p2: Continuation<kotlin.Any?>): kotlin.Any? {
        return (create(p1, p2) as HideUnlockSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope: CoroutineScope
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            scope = data as CoroutineScope
            // rethrows when the delay failed
            result.getOrThrow()
        } else {
            result.getOrThrow()
            scope = data as CoroutineScope
            data = scope
            label = 1
            // waits 4 seconds before hiding the unlock icon
            if ((suspend { delay(4000L) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // This throws CancellationException if the scope's job was cancelled during the delay, so
        // the view is not touched after cancellation.
        scope.ensureActive()
        activity.binding.ivUnlock.setVisibility(View.GONE)
        return Unit
    }
}
