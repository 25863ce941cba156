/*
 * Pager callback shared by the two slideshow screens. When a page is selected, it stores the
 * position as that screen's current index and sets the title to the one-based position over the
 * item count.
 */
package p4

import androidx.viewpager.widget.ViewPager
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.activity.SlideShowNativeActivity

/** Keeps a slideshow's current index and its "n/size" title in step with the pager; [kind] 1 = SlideShowActivity, 2 = SlideShowNativeActivity. */
class PageChangeListener(@JvmField val activity: Any, @JvmField val kind: Int) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            1 -> {
                val slideShow = activity as SlideShowActivity
                slideShow.currentIndex = position
                // Position 0 of 12 image paths shows "1/12".
                slideShow.binding.tvTitle.text = "${position + 1}/${slideShow.imagePaths.size}"
            }
            else -> {
                // Any kind other than 1 takes this branch, so the activity must then be a
                // SlideShowNativeActivity or the cast throws ClassCastException.
                val slideShow = activity as SlideShowNativeActivity
                slideShow.currentIndex = position
                slideShow.binding.tvTitle.text = "${position + 1}/${slideShow.photos.size}"
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
