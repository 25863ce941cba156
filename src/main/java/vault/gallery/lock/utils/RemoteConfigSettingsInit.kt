/*
 * Supplies a Firebase Remote Config settings block that sets the minimum fetch interval to one
 * hour.
 */
package vault.gallery.lock.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInit :
    Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 3600
    }
}
