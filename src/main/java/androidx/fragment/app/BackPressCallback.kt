package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import vault.gallery.lock.activity.ImportFilesActivity
import vault.gallery.lock.activity.ImportMusicActivity
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.activity.ImportVideosActivity

/**
 * Back handling of a screen, chosen by [kind]: 1-4 (the import screens) first collapse an
 * expanded folder sheet, every kind (7 = BaseActivity) otherwise finishes the screen.
 */
class BackPressCallback(@JvmField val owner: Any, @JvmField val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val sheet: BottomSheetBehavior<*>? = when (kind) {
            1 -> (owner as ImportFilesActivity).bottomSheetBehavior
            2 -> (owner as ImportMusicActivity).bottomSheetBehavior
            3 -> (owner as ImportPhotosActivity).bottomSheetBehavior
            4 -> (owner as ImportVideosActivity).bottomSheetBehavior
            else -> null
        }
        if (sheet != null && sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        (owner as Activity).finish()
    }
}
