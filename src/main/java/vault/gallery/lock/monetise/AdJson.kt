/*
 * Ad configuration that Gson maps from JSON: native settings keyed by name, two interstitial
 * string lists and a debounce value. Every field is nullable.
 */
package vault.gallery.lock.monetise

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdJson(
    @SerializedName("nativeConfig") val nativeConfig: Map<String, NativeConfig>? = null,
    @SerializedName("interstitialConfig") val interstitialConfig: List<String>? = null,
    @SerializedName("interstitialAdFlow") val interstitialAdFlow: List<String>? = null,
    @SerializedName("debounce") val debounce: Int? = 0
)
