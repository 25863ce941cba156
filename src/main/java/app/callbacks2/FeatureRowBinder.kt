/*
 * Binds one feature row. holder is taken as the row's root view and item as an IndexLabelPair: its
 * label fills the title and its index is used as the icon's drawable resource.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import vault.gallery.lock.R

object FeatureRowBinder : Function3<Any, Any, Any, Unit> {

    override fun invoke(holder: Any, item: Any, position: Any) {
        val root = (holder as View)
        // A missing child view fails at once with its resource name, not later as a bare null
        // dereference.
        val divider = root.findViewById<View>(R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider))
        val icon = root.findViewById<AppCompatImageView>(R.id.ivFeatureIcon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivFeatureIcon))
        val title = root.findViewById<MaterialTextView>(R.id.tvFeatureTitle)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvFeatureTitle))

        val p = item as IndexLabelPair
        title.text = p.label
        icon.setImageResource(p.index)

        // position is compared as a boxed value, so only an Int 0 hides the divider; every other
        // position shows it.
        divider.visibility = if (position == 0) View.GONE else View.VISIBLE
    }
}
