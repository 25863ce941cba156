/*
 * Suspends the caller for 3500 ms; cancellation ends the wait early with CancellationException.
 */
package app.callbacks2

import kotlinx.coroutines.delay

suspend fun splashDelayJob(

) {
    delay(3500L)
}
