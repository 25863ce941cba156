/*
 * One entry of AdJson's native settings, read by Gson. The JSON key "enabled" maps to the property
 * enable, and every flag has a default.
 */
package vault.gallery.lock.monetise

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeConfig(
    @SerializedName("enabled") val enable: Boolean = true,
    @SerializedName("refresh") val refresh : Boolean = false,
    @SerializedName("hideSpace") val hideSpace: Boolean = false,
    @SerializedName("withMediaView") val withMediaView: Boolean = true,
    @SerializedName("isMediumSize") val isMediumSize: Boolean = false
)
