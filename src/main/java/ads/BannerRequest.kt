package ads

import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner

/** Where a banner goes and whose lifecycle it follows. */
class BannerRequest(val container: LinearLayout, val lifecycleOwner: LifecycleOwner)
