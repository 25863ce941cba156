/*
 * Passes files to IntruderFilesLoader on the IO dispatcher, then posts that same list object to
 * owner.stateData. postValue allows this call from any thread.
 */
package app.filetransfer

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ListRefreshTask(
    private val context: Context,
    private val files: ArrayList<File>,
    private val owner: IntruderViewModel,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            IntruderFilesLoader(context, files, null, owner).invoke(this, null)
        }

        owner.stateData.postValue(files)
    }

}
