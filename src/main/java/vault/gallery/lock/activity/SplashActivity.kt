package vault.gallery.lock.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.z_2
import androidx.lifecycle.lifecycleScope
import app.callback.CallbackDispatcher
import app.callbacks2.LoadAppOpenAdCoroutine
import app.callbacks2.showAppOpenAdJob
import app.callbacks2.splashAnimationJob
import app.callbacks2.splashDelayJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vault.gallery.lock.R

/**
 * Splash shown over the lock screen on a cold start: animates the logo while the app-open ad
 * loads, shows the ad if it arrives within the splash delay, then finishes.
 */
class SplashActivity : AppCompatActivity() {
    lateinit var binding: z_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        binding = z_2(
            view,
            view.findViewById<View>(R.id.tvSplashTagline)!!,
            view.findViewById<View>(R.id.ivSplashIcon)!!,
            view.findViewById<View>(R.id.splashProgress)!!,
            null,
            view.findViewById<View>(R.id.tvSplashName)!!,
            16
        )
        setContentView(binding.e())

        lifecycleScope.launch { splashAnimationJob(binding, this@SplashActivity) }
        val loader = lifecycleScope.async { LoadAppOpenAdCoroutine().run() }
        val showJob = lifecycleScope.launch {
            // No ad, a failed load or a cancelled wait all end the same way: the splash closes.
            try {
                showAppOpenAdJob(loader, this@SplashActivity)
            } catch (e: Exception) {
            }
        }
        showJob.invokeOnCompletion { CallbackDispatcher(this, 19).invoke(it) }
        // An ad that has not loaded when the delay is over is given up; one already showing is
        // left to finish.
        lifecycleScope.launch {
            splashDelayJob()
            if (!loader.isCompleted) loader.cancel()
        }
    }
}
