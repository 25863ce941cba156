package s7

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import q7.d_2

/**
 * Unlike g_2, arity comes from the subclass and toString stays overridable.
 */
abstract class h_2(
    override val arity: Int,
    completion: d_2<Any?>?
) : c_2(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
