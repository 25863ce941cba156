package ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds one preloaded interstitial with its load time.
 */
object InterstitialCache {
    /** Interstitial ad unit type passed to AdsOrganiser.a. */
    private const val INTERSTITIAL_AD_TYPE = 2

    val ad = AtomicReference<Pair<InterstitialAd, Long>?>()
    val loadedAt = AtomicLong()
    private val loading = AtomicBoolean()

    fun clear() {
        ad.set(null)
    }

    /** Starts one load unless an ad is cached or already loading, or ads are off. */
    fun load(context: Context) {
        if (!AdsOrganiser.enabled || ad.get() != null || loading.getAndSet(true)) return
        InterstitialAd.load(
            context,
            AdsOrganiser.a(INTERSTITIAL_AD_TYPE),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    val now = System.currentTimeMillis()
                    ad.set(Pair(interstitialAd, now))
                    loadedAt.set(now)
                    loading.set(false)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    loading.set(false)
                }
            }
        )
    }
}
