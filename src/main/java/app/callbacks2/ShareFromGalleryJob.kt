package app.callbacks2

import app.coroutines.CoroutineScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import vault.gallery.lock.activity.ShareFromGalleryActivity
import vault.gallery.lock.database.file.FileDatabaseClient

suspend fun CoroutineScope.shareFromGalleryJob(
    self: ShareFromGalleryActivity,
    importListItem: Ref.IntRef,
    finalPath: String?
) {
    // When the remote flag is true the import runs directly; otherwise the same import runs as the
    // block passed with the app database.
    if (FirebaseRemoteConfig.getInstance()
            .getBoolean("isImportRealTimeListUpdateOff")
    ) {
        importSharedFilesJob(self, importListItem, finalPath)
    } else {
        com.bumptech.glide.d_2.U(
            FileDatabaseClient.getInstance(self.context).appDatabase
        ) {
            importSharedFilesJob(self, importListItem, finalPath)
        }
    }

}
