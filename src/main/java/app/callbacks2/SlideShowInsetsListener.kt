/*
 * Serves the slideshow screen in two roles. As an insets listener it moves the back button below
 * the status bar. As a callback it opens the lock options dialog for the current image, with its
 * listener set and a SlideShowLoadTask created in a new main-thread coroutine.
 */
package app.callbacks2

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.callbacks.SimpleCallback
import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vault.gallery.lock.activity.SlideShowActivity

class SlideShowInsetsListener(
    private val activity: SlideShowActivity
)  : OnApplyWindowInsetsListener, SimpleCallback {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val topInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val backButtonParams = activity.binding.btnBack.layoutParams as RelativeLayout.LayoutParams
        // Only the top margin follows the status bar: a 24px inset, for example, gives a 24px
        // margin. Returning CONSUMED keeps the insets from reaching child views.
        backButtonParams.topMargin = topInsets
        return WindowInsetsCompat.CONSUMED
    }

    override fun invoke(){
        // currentIndex must be a valid index into imagePaths, or this throws.
        val previousPath = activity.imagePaths[activity.currentIndex].previousPath
        val lockOptionsDialog = LockOptionsDialog(activity.context, previousPath)
        // ExportDispatchListener receives mode 0 along with the dialog and the activity.
        lockOptionsDialog.listener = ExportDispatchListener(lockOptionsDialog, activity, 0)
        CoroutineScope(Dispatchers.Main).launch {
            SlideShowLoadTask(lockOptionsDialog, activity)
        }
    }

}
