/*
 * Runs one ShareImportJob for the shared items. A remote config flag decides whether the job runs
 * on its own or inside a Room transaction on the file database.
 */
package app.callbacks2

import androidx.room.withTransaction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import vault.gallery.lock.activity.ShareFromGalleryActivity
import vault.gallery.lock.database.file.FileDatabaseClient

suspend fun CoroutineScope.shareFromGalleryJob(
    self: ShareFromGalleryActivity,
    importListItem: Ref.IntRef,
    finalPath: String?
) {
    if (FirebaseRemoteConfig.getInstance()
            .getBoolean("isImportRealTimeListUpdateOff")
    ) {
        ShareImportJob(self, importListItem, finalPath!!).run()
    } else {
        // Inside withTransaction the import's writes commit together, and an exception rolls all
        // of them back.
        FileDatabaseClient.getInstance(self.context).database.withTransaction {
            ShareImportJob(self, importListItem, finalPath!!).run()
        }
    }

}
