/*
 * Unwraps each DataStore state coming from upstream. Data states pass their value to the delegate,
 * read-failure and final states throw their stored exception into the collecting coroutine, and an
 * uninitialized state raises an error. SafeFlowProducer uses it in mode 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callback

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.FlowCollector

// Emits the value held by each state downstream, or throws the failure the state carries.
class SafeFlowCollector(
    @JvmField val delegate: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val valueLocal = value as State<*>
        // These checks run before the when, so a failure state ends collection instead of reaching
        // the delegate.
        if (valueLocal is ReadException<*>) throw valueLocal.readException
        if (valueLocal is Final<*>) throw valueLocal.finalException
        when (valueLocal) {
            is Data<*> -> {
                delegate.emit(valueLocal.value)
            }
            is UnInitialized -> {
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
