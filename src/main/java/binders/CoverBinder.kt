package binders

import android.view.View
import app.callbacks2.ListItem
import app.databinding.CardItemBinding
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Lambda

/** Fills a card-rooted album preview (ivImage, tvCount, tvTitle) with a sample album; [kind] 1 is FolderStyleActivity. */
class CoverBinder(@JvmField val owner: Any, @JvmField val kind: Int) : Lambda<Unit>(2), Function2<ListItem, View, Unit> {
    override fun invoke(item: ListItem, itemView: View) {
        val itemBinding: CardItemBinding = CardItemBinding.bind(itemView)
        Glide.with(itemView.context).load(item.image).centerCrop().into(itemBinding.imageView)
        itemBinding.titleText.text = item.name
        itemBinding.countText.text = "${item.count} items"
    }
}
