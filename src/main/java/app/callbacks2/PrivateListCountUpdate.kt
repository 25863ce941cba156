package app.callbacks2

import java.util.ArrayList

import app.coroutines.x_2
import kotlin.jvm.internal.Ref
import q7.d_2
import s7.h_2
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files
import x7.p_2

class PrivateListCountUpdate(
    val activity: AllPrivateListActivity,
    val position: Ref.IntRef,
    val al_privates: ArrayList<Files>,
    completion: d_2<kotlin.Any?>?,
) : h_2(2, completion), p_2<x_2, d_2<kotlin.Any?>, kotlin.Any?> {
    operator override fun invoke(p1: x_2, p2: d_2<kotlin.Any?>): kotlin.Any? {
        // Each call runs a fresh copy bound to the given completion; the scope argument is not
        // kept.
        return (create(p1, p2) as PrivateListCountUpdate).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: d_2<kotlin.Any?>): d_2<kotlin.Unit> {
        return PrivateListCountUpdate(activity, position, al_privates, completion)
    }

    /**
     * position is zero-based, so element 0 of 5 files shows "1/5".
     */
    override fun invokeSuspend(result: Any?): Any? {
        activity.onError(
            "" + (position.element + 1) + "/" + al_privates.size
        )

        return Unit
    }
}
