package app.callbacks2

import android.view.View

import app.coroutines.x_2
import q7.d_2
import s7.h_2
import vault.gallery.lock.activity.VideoPreviewActivity
import x7.p_2

class HideUnlockSuspendLambda(
    val activity: VideoPreviewActivity,
    completion: d_2<kotlin.Any?>?,
) : h_2(2, completion), p_2<x_2, d_2<kotlin.Any?>, kotlin.Any?> {
    var label = 0
    var data: Any? = null
    override fun create(value: Any?, completion: d_2<kotlin.Any?>): d_2<kotlin.Unit> {
        val hideUnlockSuspendLambda = HideUnlockSuspendLambda(activity, completion)
        // The scope passed in is kept in data so it survives the suspension.
        hideUnlockSuspendLambda.data = value
        return hideUnlockSuspendLambda
    }

    operator override fun invoke(p1: x_2, p2: d_2<kotlin.Any?>): kotlin.Any? {
        return (create(p1, p2) as HideUnlockSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope: x_2
        // label 0 starts the delay; label 1 resumes once it completes.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            scope = data as x_2
            // rethrows when the delay failed
            h3.d_2.K(result)
        } else {
            h3.d_2.K(result)
            scope = data as x_2
            data = scope
            // Set before suspending so the resume takes the label 1 branch and reads the scope
            // back.
            label = 1
            // waits 4 seconds before hiding the unlock icon
            if (androidx.work.b0_2.i(4000L, this) === r7.a.COROUTINE_SUSPENDED) {
                return r7.a.COROUTINE_SUSPENDED
            }
        }
        com.bumptech.glide.d_2.r(scope)
        activity.binding.ivUnlock.setVisibility(View.GONE)
        return Unit
    }
}
