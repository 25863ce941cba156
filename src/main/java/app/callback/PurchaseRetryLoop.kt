package app.callback

import app.channels.MessageQueue
import app.coroutines.TaskScope
import app.workdb.TrialSuccessBinding
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
suspend fun TrialSuccessBinding.retryLoop() {
    // At least one message must be pending; starting from zero, decrementAndGet would pass 0 and
    // never stop.
    check((pending as AtomicInteger).get() > 0)
    do {
        com.bumptech.glide.d_2.r(scope as TaskScope)
        val consumer = consumeMessage as suspend (Any?) -> Unit
        val queue = channel as MessageQueue
        consumer(queue.receive())
    } while ((pending as AtomicInteger).decrementAndGet() != 0)
}
