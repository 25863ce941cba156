/*
 * An abstract base for restricted continuations that also act as function objects with a fixed
 * arity of 2. toString renders the lambda form while there is no completion, and the continuation
 * form once a completion is bound.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package s7

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

abstract class g_2(
    completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Because it is final, subclasses cannot change the parameter count.
     */
    final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
