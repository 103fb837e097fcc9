/*
 * Binds a stacked media card whose type icon reflects the last listed item that has a type. The
 * icon is tinted with the primary text colour, and the title is set in semi-bold.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.text.font.FontWeight
import com.lucidappeal.appmold.R
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

open class MediaA31ViewHolder(itemView: View, provider: MiscDataProvider): BaseMediaViewHolder(itemView, provider) {
    val typeIcon: ImageView? = itemView.findViewById(R.id.card_media_stack_item_type_icon)
    override fun bind(card: ShadowCard) {
        super.bind(card)

        // findLast takes the last item with a non-null type. For example, [PHOTOS, VIDEO, null]
        // gives the play icon. With a null list or no typed item the icon is not changed.
        Card.getMediaItems(card)?.findLast { it.type != null }
            ?.apply {
                typeIcon?.setImageResource(when (type) {
                    MediaItem.Type.VIDEO -> R.drawable.icon_play
                    MediaItem.Type.PHOTOS -> R.drawable.icon_photo
                    MediaItem.Type.AUDIO -> R.drawable.icon_audio
                    else -> R.drawable.icon_news
                })
            }
    }

    /**
     * Applies the base colour handling, then tints the type icon to the same colour as the text.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        typeIcon?.setColorFilter(color)
    }

    override fun updatePrimaryFont(fontId: String) {
        mediaTitle?.let { FontService.applyTypeface(fontId, it, FontWeight.SemiBold.weight) }
    }

}
