/*
 * Shows LanguageItem rows as cards, each with a radio button and a label, and marks the row whose
 * code equals the shared selectedLanguage holder. The holder is a Ref.ObjectRef from the activity,
 * so the click listener set on each card can change the selection that later binds read. Rows are
 * compared through ItemDiffCallback built with argument 0.
 */
package app.callbacks2

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ActivityUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.activity.ChangeLanguageActivity
import vault.gallery.lock.model.LanguageItem

class LanguageAdapter(
    private val activity: ChangeLanguageActivity,
    private val selectedLanguage: Ref.ObjectRef<String>
) : ListAdapter<LanguageItem, RecyclerView.ViewHolder>(
    ItemDiffCallback<LanguageItem>(0)
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = activity.layoutInflater.inflate(R.layout.item_layout_change_language, parent, false)
        return PlaceholderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Selection is worked out on every bind from the holder's current value, so a rebind after
        // it changes updates the stroke, the text color and the check.
        val item: LanguageItem = getItem(position) ?: return
        val isSelected = (item.code == selectedLanguage.element)

        val itemView = holder.itemView
        // Both child views are required; a missing one fails with its resource name
        var missingId = R.id.cbLanguage
        val radioButton: MaterialRadioButton? = itemView.findViewById(R.id.cbLanguage)
        if (radioButton != null) {
            missingId = R.id.tvLanguage
            val textView: MaterialTextView? = itemView.findViewById(R.id.tvLanguage)
            if (textView != null) {
                // The cast assumes the inflated layout's root view is a MaterialCardView.
                val card = itemView as MaterialCardView
                val defaultTextColor = MaterialColors.getColor(card, R.attr.colorOnSurface)
                card.setOnClickListener(MultiActionClickListener(selectedLanguage, 0, item, this))
                // The selected card gets a 2 dp stroke converted to pixels; every other card gets
                // none.
                card.strokeWidth = if (isSelected) ActivityUtils.dpToPx(activity, 2F).toInt() else 0
                textView.text = item.translatedTitle
                textView.setTextColor(if (isSelected) ContextCompat.getColor(activity.applicationContext, R.color.ad_button_color) else defaultTextColor)
                radioButton.isChecked = isSelected
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
