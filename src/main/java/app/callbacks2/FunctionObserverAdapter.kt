package app.callbacks2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every kind behaves the same; the value is only stored.
class FunctionObserverAdapter(val kind: Int, val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == (other as FunctionObserverAdapter).function else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
