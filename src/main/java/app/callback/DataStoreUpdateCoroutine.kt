package app.callback

import flows.FilteringFlow
import kotlinx.coroutines.flow.FlowCollector

// Asks the actor for a read when no data is loaded yet, then emits the values of the store's states.
internal suspend fun FileDataStore.updateCoroutine(collector: FlowCollector<Any?>) {
    val currentState = stateFlow.value

    if (currentState !is DataState) {
        // The message carries the state seen here, so the actor can tell whether it is still
        // current.
        actor.offer(ReadMessage(currentState))
    }

    val task = SafeFlowProducer(
        FilteringFlow(
            stateFlow,
            StateFilter(currentState, null),
        ),
    )
    task.collect(collector)
}
