package app.callback

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

/**
 * Consumer loop of a message actor: pending counts the queued messages, scope is the actor's scope,
 * consumeMessage handles one message and channel is the message queue.
 */
@Suppress("UNCHECKED_CAST")
suspend fun retryLoop(pending: AtomicInteger, scope: CoroutineScope, consumeMessage: Any, channel: Channel<Any?>) {
    // At least one message must be pending; starting from zero, decrementAndGet would pass 0 and
    // never stop.
    check(pending.get() > 0)
    do {
        scope.ensureActive()
        val consumer = consumeMessage as suspend (Any?) -> Unit
        val queue = channel
        consumer(queue.receive())
    } while (pending.decrementAndGet() != 0)
}
