package ads

import androidx.lifecycle.MutableLiveData
import app.server.AppContextProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * Fills each native ad slot that a NativeAdCache creates: one AdMob native load per slot.
 */
object AdRegistry {
    /** Native ad unit type passed to AdsOrganiser.a. */
    private const val NATIVE_AD_TYPE = 3

    fun register(liveData: MutableLiveData<AdHolder>) {
        val context = AppContextProvider.get()
        val loader = AdLoader.Builder(context, AdsOrganiser.a(NATIVE_AD_TYPE))
            .forNativeAd { nativeAd ->
                liveData.postValue(AdHolder(nativeAd, System.currentTimeMillis(), AdConfig()))
            }
            .build()
        loader.loadAd(AdRequest.Builder().build())
    }
}
