/*
 * Plays slide_bottom_top on three binding views one after another, 400 ms apart. It then makes the
 * view cast to CircularProgressIndicator visible, about 1200 ms after the first animation starts.
 */
package app.callbacks2

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.z_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import vault.gallery.lock.R
import kotlinx.coroutines.delay
import vault.gallery.lock.activity.SplashActivity

suspend fun splashAnimationJob(
    binding: z_2,
    self: SplashActivity
) {
    (binding.g as ImageView).startAnimation(
        AnimationUtils.loadAnimation(
            self.applicationContext,
            R.anim.slide_bottom_top
        )
    )
    // Each delay suspends without blocking the main thread; if the coroutine is cancelled during a
    // delay, the later steps don't run.
    delay(400L)
    (binding.l as TextView).startAnimation(
        AnimationUtils.loadAnimation(
            self.applicationContext,
            R.anim.slide_bottom_top
        )
    )
    delay(400L)
    (binding.f as TextView).startAnimation(
        AnimationUtils.loadAnimation(
            self.applicationContext,
            R.anim.slide_bottom_top
        )
    )
    delay(400L)
    (binding.i as CircularProgressIndicator).visibility = View.VISIBLE
}
