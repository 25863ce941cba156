/*
 * Counts the files in the directory named by text on the IO dispatcher. It shows the troubleshoot
 * button with ClickActionListener mode 2 when the count is above zero, and hides it when the count
 * is zero or the count fails. Scope s is cancelled in both outcomes.
 */
package app.callbacks2

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.FolderPrivateListActivity

internal class TroubleshootButtonTask(private val s: CoroutineScope, private val text: String, private val mActivity: FolderPrivateListActivity, private val activity: FolderPrivateListActivity) {
    suspend operator fun invoke() {
        val result = runCatching {
            withContext(Dispatchers.IO) {
                // A null or non-Int result throws at this cast, and runCatching turns that into
                // the failure branch.
                CountFilesInDirectory(text, null).invoke(this, null) as Int
            }
        }

        result.getOrNull()?.let { count ->
            s.cancel()
            mActivity.binding.btTroubleshoot.visibility = if (count > 0) View.VISIBLE else View.GONE
            if (count > 0) {
                mActivity.binding.btTroubleshoot.setOnClickListener(ClickActionListener(2,activity,mActivity))
            }
        }
        // Only one branch runs, because getOrNull is null only on failure.
        result.onFailure {
            s.cancel()
            mActivity.binding.btTroubleshoot.visibility = View.GONE
        }
    }

}
