package app.callbacks2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every kind behaves the same; the value is only stored.
class FunctionObserverAdapter(val kind: Int, val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    /** The dispatchers return their branch's value; the observer drops it. */
    constructor(kind: Int, function: app.callback.CallbackDispatcher) : this(kind, { function.invoke(it) })

    constructor(kind: Int, function: lambdas.DispatchLambda) : this(kind, { function.invoke(it) })

    /** The folder list observer takes the emitted rows as a list. */
    constructor(kind: Int, function: FolderListObserver) : this(kind, { function(it as List<Any>?) })

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
