/*
 * Used as a Loupe setup callback, it gives each Loupe a DetailTranslateListener bound to the
 * detail activity, replacing any translate listener set before.
 */
package app.callbacks2

import com.igreenwood.loupe.Loupe
import vault.gallery.lock.activity.DetailActivity

class LoupeListenerSetup(private val activity: DetailActivity) :
    Function1<Loupe, Unit> {

    override fun invoke(loupe: Loupe) {
        loupe.onViewTranslateListener = DetailTranslateListener(activity)
    }
}
