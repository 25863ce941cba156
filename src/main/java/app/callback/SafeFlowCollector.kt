package app.callback

import kotlinx.coroutines.flow.FlowCollector

// Emits the value held by each state downstream, or throws the failure the state carries.
class SafeFlowCollector(
    @JvmField val delegate: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val valueLocal = value as State
        // Failure states end collection by rethrowing their stored exception instead of emitting.
        if (valueLocal is ReadExceptionState) throw valueLocal.readException
        if (valueLocal is FinalState) throw valueLocal.finalException
        when (valueLocal) {
            is DataState -> {
                delegate.emit(valueLocal.value)
            }
            is UninitializedState -> {
                // An uninitialized state reaching a collector is treated as an internal error.
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
