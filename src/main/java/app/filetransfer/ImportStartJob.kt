package app.filetransfer

import android.content.Context
import androidx.room.withTransaction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlin.jvm.internal.Ref
import vault.gallery.lock.database.file.FileDatabaseClient

suspend fun importStartJob(
    fType: Int,
    context: Context,
    dest: String,
    filesList: ArrayList<File>,
    isCreating: Boolean,
    filesImported: Ref.IntRef,
    viewModel: FileRenameViewModel
) {

    // getBoolean returns false for a key with no value, so the default path goes through
    // withTransaction. Both paths run importFilesJob with identical arguments.
    if (FirebaseRemoteConfig.getInstance().getBoolean("isImportRealTimeListUpdateOff")) {

        importFilesJob(
            fType,
            context,
            dest,
            filesList,
            filesImported,
            viewModel,
            isCreating
        )

    } else {
        FileDatabaseClient.getInstance(context).database.withTransaction {

            importFilesJob(
                fType,
                context,
                dest,
                filesList,
                filesImported,
                viewModel,
                isCreating
            )

        }
    }

}
