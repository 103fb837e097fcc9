/*
 * Binds a full-bleed media card whose detail container sits over the image, with a gradient
 * foreground darkening the image's top and bottom. bind first assigns playback lambdas that swap
 * the detail container for the inline player. It then calls super.bind and reapplies the gradient,
 * the fixed text colours and the media labels. Last, it wires image taps to inline video or audio.
 * The style-driven text colour hooks are left empty.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.lucidappeal.appmold.R
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

class MediaA24ViewHolder(itemView: View, provider: MiscDataProvider):
    BaseMediaViewHolder(itemView, provider) {

    /**
     * Every use goes through a safe call, so a layout without media_detail_container simply skips
     * the detail swap.
     */
    private val detailContainer = itemView.findViewById<ViewGroup>(R.id.media_detail_container)

    override fun updatePrimaryFont(fontId: String) {
        // Only the title gets the primary font, at the explicit weight 590.
        mediaTitle?.let { FontService.applyTypeface(fontId, it, 590) }
    }

    /**
     * Primary and secondary colour hooks do nothing here, so this card's text colours come from
     * setHardCodedTextColors in bind.
     */
    override fun updateCardPrimaryTextColor(color: Int) {}

    override fun updateCardSecondaryTextColor(color: Int) {}

    override fun applyBGGradient(style: Style) {
        // Falls back to black when the style has no card background colour.
        val bgColor = if(style.hasCardBGColor) style.getCardBGColor(context) else Color.BLACK
        // Stops 0, 0.4, 0.7 and 1 pair with these colours. The tinted colour (updateAlpha 0.9f) at
        // the top fades to transparent by 40% of the height and stays clear until 70%. It then
        // returns to the tinted colour at the bottom.
        val colors = intArrayOf(
            UiUtils.updateAlpha(bgColor, 0.9f),
            0x0,
            0x0,
            UiUtils.updateAlpha(bgColor, 0.9f),
        )

        val gradientDrawable = GradientDrawable()
        gradientDrawable.mutate()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.setColors(colors, floatArrayOf(0.0F, 0.4F, 0.7F, 1f))

        // As a foreground, the gradient is drawn over the image content.
        mediaImage?.foreground = gradientDrawable
    }

    override fun bind(card:ShadowCard) {
        //set Pre Action for Playback
        inlineMediaPlaybackPreAction = {
            detailContainer?.let { it.hide() }
            mediaReadOverlay?.let { it.hide() }
            inlineMediaViewContainer?.let { it.show() }
        }
        //set Pause Action for Playback
        inlineMediaPlaybackPauseAction = {
            inlineMediaViewContainer?.let { it.hide() }
            detailContainer?.let { it.show() }
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.let { it.show() }
        }

        super.bind(card)

        // This runs after super.bind, so this card's gradient is the last foreground set on
        // mediaImage.
        val style = card.style
        applyBGGradient(style)
        setHardCodedTextColors(card.style)
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)

        val mediaItem = Card.getMediaItem(card)
        mediaItem?.apply {
            if (this.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if (type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }

    }
}
