package app.util

import android.content.Context
import android.view.View
import android.widget.TextView
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Labels the folder name view with the "All" entry, which the folder loaders always put first and
 * whose items are shown when a list first loads.
 */
fun bindFolderName(context: Context, prefs: SharePreferenceUtils, view: View) {
    (view as TextView).text = context.getString(R.string.all)
}
