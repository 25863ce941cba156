/*
 * Builds a Flow in one of two ways. Wrapping an upstream flow (mode 0) routes every state through
 * a SafeFlowCollector. Wrapping a collector block (mode 1) runs that block against a SafeCollector
 * bound to the caller's coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callback

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

// Mode 0 collects an upstream flow through a SafeFlowCollector; any other mode runs a flow block on a SafeCollector.
class SafeFlowProducer private constructor(
    @JvmField val mode: Int,
    @JvmField val block: Any,
) : Flow<Any?> {
    constructor(block: Flow<Any?>) : this(0, block)
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(1, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val block = block as Flow<Any?>
                block.collect(SafeFlowCollector(collector))
            }
            else -> {
                // SafeCollector checks that emissions happen in the collector's own coroutine
                // context.
                val completion = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    val block = block as suspend FlowCollector<Any?>.() -> Unit
                    block.invoke(completion)
                } finally {
                    // This runs in finally, so the intercepted continuation is released even when
                    // the block throws or is cancelled.
                    completion.releaseIntercepted()
                }
            }
        }
    }
}
