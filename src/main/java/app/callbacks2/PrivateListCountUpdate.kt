/*
 * A suspend block that reports progress through a list as text of the form position plus one over
 * list size, passed to AllPrivateListActivity.onError. It never suspends, so invokeSuspend ignores
 * the incoming result and keeps no state. create copies the shared IntRef and list references into
 * a new instance for each invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.callbacks2

import java.util.ArrayList

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files

class PrivateListCountUpdate(
    val activity: AllPrivateListActivity,
    val position: Ref.IntRef,
    val al_privates: ArrayList<Files>,
    completion: Continuation<kotlin.Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<kotlin.Any?>, kotlin.Any?> {
    operator override fun invoke(p1: CoroutineScope, p2: Continuation<kotlin.Any?>): kotlin.Any? {
        return (create(p1, p2) as PrivateListCountUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        @Suppress("UNCHECKED_CAST")
        return PrivateListCountUpdate(activity, position, al_privates, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // position is zero-based, so element 2 with 5 items gives "3/5". The IntRef and list are
        // read when the block runs, not when it is built, so later changes show up.
        activity.onError(
            "" + (position.element + 1) + "/" + al_privates.size
        )

        return Unit
    }
}
