/*
 * Offers one troubleshooting action, a lost-file search behind a confirmation dialog. onCreate
 * applies the saved preferences, sets the layout, and wires the toolbar and the button.
 * confirmFindLostFiles shows the dialog and then replaces its button handlers: the positive one
 * dismisses the dialog before starting FindLostFilesTask in lifecycleScope.
 */
package vault.gallery.lock.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.callbacks2.BaseActivity
import app.callbacks2.FindLostFilesTask
import app.coroutines.ActivityUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.a
import kotlinx.coroutines.launch
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Troubleshooting screen: "find lost files" asks for confirmation, then FindLostFilesTask searches
 * the vault storage and reports how many files it restored.
 */
class TroubleShootActivity : BaseActivity() {
    lateinit var sharePreferenceUtils: SharePreferenceUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        setContentView(R.layout.activity_trouble_shoot)
        // Toolbar navigation goes through the back dispatcher, so any back callbacks registered on
        // it run just as they do for system back.
        findViewById<MaterialToolbar>(R.id.tbTroubleShoot)!!.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<View>(R.id.btnFindLostFiles)!!.setOnClickListener { confirmFindLostFiles() }
    }

    /** Find starts the search; cancel dismisses the dialog and closes the screen (snackbar.a case 12). */
    private fun confirmFindLostFiles() {
        // The buttons get null listeners and the dialog is shown first, because
        // AlertDialog.getButton returns the buttons only after show(); listeners set this way do
        // not close the dialog on their own.
        val dialog: AlertDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.find_lost_files)
            .setMessage(R.string.find_lost_files_confirm)
            .setPositiveButton(R.string.find, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // The custom listener replaces auto-dismiss, so the dialog has to be closed explicitly
            // before the search starts.
            dialog.dismiss()
            // Started in lifecycleScope, so the search is cancelled if the activity is destroyed.
            lifecycleScope.launch(block = FindLostFilesTask(this, this))
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(a(12, dialog, this))
    }
}
