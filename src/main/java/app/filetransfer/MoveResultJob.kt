/*
 * Runs moveFileJob on Dispatchers.IO, then reports its outcome back in the caller's context. An
 * outcome of -1 or 0 shows a toast. Success sorts importList with SortComparator(8), publishes it
 * to vm.foldersData and dismisses the dialog. vm.callback brackets the work with onScanStarted and
 * onDone on every path that does not throw.
 */
package app.filetransfer

import android.content.Context
import android.widget.Toast
import app.async.SortComparator
import app.dialog.listener.CreateFolderDialog
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.model.FolderModel
import vault.gallery.lock.utils.SharePreferenceUtils

suspend fun moveResultJob(
    vm: FolderListViewModel,
    context: Context,
    importList: ArrayList<FolderModel>,
    createDialog: CreateFolderDialog,
    fType: Int,
    newName: String,
    fileName: String
) {

    vm.callback?.onScanStarted()

    val fileMoved = Ref.IntRef()
    fileMoved.element = -1

    val newFileCount = Ref.IntRef()

    val refreshSyncTime = SharePreferenceUtils(context)


    withContext(Dispatchers.IO) {
        // The results come back only through fileMoved, newFileCount and importList, which
        // moveFileJob fills in.
        moveFileJob(
            fType,
            vm,
            context,
            newName,
            fileName,
            fileMoved,
            newFileCount,
            importList,
            refreshSyncTime
        )
    }
    if (fileMoved.element == -1) {

        Toast.makeText(
            context,
            context.resources.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()

    } else if (fileMoved.element == 0) {
        Toast.makeText(
            context,
            context.resources.getString(R.string.already_exist),
            Toast.LENGTH_SHORT
        ).show()


    } else {

        Collections.sort(importList, SortComparator(8))

        vm.foldersData.value = importList
        createDialog.dismiss()

    }

    vm.callback?.onDone()



}
