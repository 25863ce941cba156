package ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import vault.gallery.lock.monetise.adm.BannerLifecycle

/**
 * Puts an adaptive AdMob banner into the request's container and pauses, resumes and destroys it
 * with the owner.
 */
object BannerLoader {
    /** Banner ad unit type passed to AdsOrganiser.a. */
    private const val BANNER_AD_TYPE = 1

    fun load(request: BannerRequest) {
        val container = request.container
        val context = container.context
        val metrics = context.resources.displayMetrics
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        val adView = AdView(context)
        adView.setAdUnitId(AdsOrganiser.a(BANNER_AD_TYPE))
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp))
        container.removeAllViews()
        container.addView(adView)
        request.lifecycleOwner.lifecycle.addObserver(BannerLifecycle(adView))
        adView.loadAd(AdRequest.Builder().build())
    }
}
