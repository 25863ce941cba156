/*
 * Runs LoadAppOpenAdCoroutine on the Main dispatcher and returns its result to the caller.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WarmUpTask {

    suspend fun run(): Any? {
        return withContext(Dispatchers.Main) {
            LoadAppOpenAdCoroutine().run()
        }
    }

}
