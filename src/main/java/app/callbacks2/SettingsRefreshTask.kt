/*
 * Runs settingsRefreshCoroutine against the SettingsStore instance on the IO dispatcher and
 * returns whatever it yields.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRefreshTask {

    suspend fun run(): Any? {
        return withContext(Dispatchers.IO) {
            settingsRefreshCoroutine(SettingsStore.getInstance())
        }
    }

}
