package vault.gallery.lock.activity

import android.widget.LinearLayout

/**
 * The settings divider row is bound directly as a LinearLayout; its layout is the row itself.
 */
val LinearLayout.layout: LinearLayout
    get() = this
