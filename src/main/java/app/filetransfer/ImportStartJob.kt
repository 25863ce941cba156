package app.filetransfer

import android.content.Context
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

    // getBoolean returns false for a key with no value, so the default path goes through d_2.U.
    // Both paths run importFilesJob with identical arguments.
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
        com.bumptech.glide.d_2.U(FileDatabaseClient.getInstance(context).appDatabase, {

            importFilesJob(
                fType,
                context,
                dest,
                filesList,
                filesImported,
                viewModel,
                isCreating
            )

        })
    }

}
