/*
 * Binds a full-image media card. It shows a white play icon and a type-based placeholder bitmap,
 * replacing the placeholder with the last typed item's full image when a URL exists. A darkened
 * top and bottom gradient sits over the image. bind calls applyBGGradient itself after super.bind.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lucidappeal.appmold.R
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.roundedCorners
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaIconFactory

class MediaA32ViewHolder(itemView: View, provider: MiscDataProvider): BaseMediaViewHolder(itemView, provider) {
    private val fullScreenImage = itemView.findViewById<ImageView>(R.id.card_media_image)
    private val typeIcon = itemView.findViewById<ImageView>(R.id.card_media_stack_item_type_icon)
    override fun bind(card: ShadowCard) {
        super.bind(card)
        val style = card.style
        applyBGGradient(style)

        typeIcon?.apply {
            // The play icon and its white tint are set whatever the item's type.
            setImageResource(R.drawable.icon_play)
            setColorFilter(Color.WHITE)
        }

        // The generic bitmap for the item's type is set first, so a null or blank fullImageUrl
        // still leaves a type-based image. When a URL is present, Glide loads the trimmed URL into
        // the view.
        Card.getMediaItems(card)?.findLast { it.type != null }
            ?.apply {
                fullScreenImage?.apply {
                    setImageBitmap(MediaIconFactory.getGenericBitmap(context, type))
                    if (!fullImageUrl.isNullOrBlank()) {
                        Glide.with(context).load(fullImageUrl?.trim()).into(this)
                        // Rounded corners are applied only on the URL path; the placeholder-only
                        // path leaves the corners as they were.
                        roundedCorners(card.style.cardCornerRadiusInDp)
                    }
                }
            }
    }

    /**
     * Uses updateAlpha 0.8f with stops 0, 0.2, 0.4 and 1. The top tint fades out by 20% of the
     * height and stays clear until 40%. It then ramps back to the tinted colour over the lower
     * 60%.
     */
    override fun applyBGGradient(style: Style) {
        val bgColor = if(style.hasCardBGColor) style.getCardBGColor(context) else Color.BLACK
        val colors = intArrayOf(
            UiUtils.updateAlpha(bgColor, 0.8f),
            0x0,
            0x0,
            UiUtils.updateAlpha(bgColor, 0.8f),
        )

        val gradientDrawable = GradientDrawable()
        gradientDrawable.mutate()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.setColors(colors, floatArrayOf(0.0F, 0.2F, 0.4F, 1f))

        mediaImage?.foreground = gradientDrawable
    }
}
