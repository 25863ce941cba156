/*
 * Runs block with scope as receiver and swallows any Exception it throws.
 */
package app.callbacks2

import kotlinx.coroutines.CoroutineScope

/**
 * Top-level suspend function: safeInvoke
 */
suspend fun safeInvoke(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    try {
        with(scope) { block() }
    } catch (e: Exception) {
        // Ignore
    }
}
