/*
 * Maps one value to another as a one-argument function chosen by kind, with shared instances for
 * several kinds kept in the companion. The kinds format Preferences entries, query SupportSQLite
 * databases and statements, cast to coroutine dispatchers, map integer levels, and load the ad
 * configuration from Firebase Remote Config.
 */
package app.support

import ads.AdsOrganiser
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class ValueMapper(private val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField
        val intToLevel = ValueMapper(13)
        val castToSomething = ValueMapper(11)
        val castToType = ValueMapper(10)
        val contextUnit = ValueMapper(0)
        val entryFormatter = ValueMapper(1)
        val lineIdentity = ValueMapper(9)
        val adConfigCallback = ValueMapper(14)
        val viewModelInit = ValueMapper(2)
    }

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> emptyList<Any>()
            1 -> {
                val entry = value as Map.Entry<*, *>
                "  ${(entry.key as Preferences.Key<*>).name} = ${entry.value}"
            }
            // The saved-state handles view model is internal to lifecycle; nothing builds kind 2.
            2 -> throw UnsupportedOperationException("SavedStateHandlesVM is internal to lifecycle")
            3 -> (value as SupportSQLiteDatabase).attachedDbs
            4 -> (value as SupportSQLiteDatabase).isDatabaseIntegrityOk
            5 -> (value as SupportSQLiteDatabase).path
            6 -> null
            7 -> (value as SupportSQLiteStatement).executeInsert()
            8 -> (value as SupportSQLiteStatement).executeUpdateDelete()
            9 -> value as String
            // The as? casts in kinds 10 and 11 yield null for a mismatched value instead of
            // throwing.
            10 -> value as? CoroutineDispatcher
            11 -> value as? ExecutorCoroutineDispatcher
            12 -> null
            13 -> {
                // Levels 1 and 5 map to 3, levels 4 and 6 map to 1, and any other level, such as 0
                // or 2, maps to 2.
                val levelInt = (value as Number).toInt()
                when (levelInt) {
                    5,
                    1,
                    -> 3
                    4, 6 -> 1
                    else -> 2
                }
            }
            else -> {
                // Kind 14 and any unlisted kind reach here. Only true fetches the "ad_config"
                // string and hands it to AdsOrganiser.parseAdConfig, and a non-Boolean value
                // throws ClassCastException.
                if (value as Boolean) {
                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    val adConfig = firebaseRemoteConfig.getString("ad_config")
                    AdsOrganiser.parseAdConfig(adConfig)
                }
                Unit
            }
        }
}
