/*
 * A continuation that, on each resumption, stores the incoming result, sets the label's high bit
 * and starts a suspend call to withTimeoutOrNull with a zero timeout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class DelayContinuation
protected constructor() : ContinuationImpl(null) {
    @JvmField
    var ref: Ref.ObjectRef<Any?>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption of this continuation
        this.label = this.label or Int.Companion.MIN_VALUE
        val call: suspend () -> Any? = {
            kotlinx.coroutines.withTimeoutOrNull(
                0L
            ) { null }
        }
        // Returns the suspension marker if the call suspends, otherwise its value; with a zero
        // timeout, withTimeoutOrNull returns null without running its block.
        return call.startCoroutineUninterceptedOrReturn(this)
    }
}
