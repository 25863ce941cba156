/*
 * Runs the lost-file search as a suspend step. A dialog that cannot be cancelled opens,
 * MigrateDataService.findLostFiles runs on the IO dispatcher, and the count it returns picks the
 * message. A nonzero count also sends a broadcast whose action comes from resources. On every
 * outcome the spinner is then hidden and the cancel button is shown, and that button dismisses the
 * dialog and finishes the activity.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.TroubleShootActivity
import vault.gallery.lock.databinding.DialogFindLostFilesBinding
import vault.gallery.lock.service.MigrateDataService

class FindLostFilesTask(
    val troubleShootActivity: TroubleShootActivity,
    val contextActivity: TroubleShootActivity
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding =
            DialogFindLostFilesBinding.inflate(troubleShootActivity.layoutInflater, null, false)
        // With setCancelable(false), the button shown at the end is the only way to close the
        // dialog.
        val dialogInterface = MaterialAlertDialogBuilder(contextActivity)
            .setView(binding.root).setCancelable(false).show()

        // runCatching turns any thrown exception into a failed Result, so a failing search shows
        // the not-found message instead of leaving the spinner running.
        val result: Result<Int> = runCatching { withContext(Dispatchers.IO) { MigrateDataService.findLostFiles() } }
        if (result.isSuccess) {
            val count = result.getOrThrow()
            if (count == 0) {
                binding.tvMessage.text =
                    troubleShootActivity.getString(R.string.files_not_found)
            } else {
                try {
                    val intent = Intent()
                    intent.action = contextActivity.resources.getString(R.string.ACTION_REFRESH_DATA)
                    // Broadcast errors are swallowed, so the recovered count is still shown.
                    contextActivity.sendBroadcast(intent)
                } catch (e: Exception) {
                }

                binding.tvMessage.text = troubleShootActivity.getString(
                    R.string.total_s_files_recovered,
                    count
                )
            }
        }

        if (result.exceptionOrNull() != null) {
            binding.tvMessage.text =
                troubleShootActivity.getString(R.string.files_not_found)
        }

        binding.pbLoading.visibility = View.GONE
        binding.btCancel.visibility = View.VISIBLE
        binding.btCancel.setOnClickListener {
            dialogInterface.dismiss()
            troubleShootActivity.finish()
        }
    }
}
