/*
 * Binds a media card with an alert label, a sponsor logo and a divider line. For the card's media
 * item, bind colours the divider with the card border colour and swaps the overlay icon for video
 * or audio. It styles the label from the item's alert data, loads the sponsor logo from the item
 * or the style, and then decides whether the divider shows. The tint hooks recolour only the
 * label.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.bumptech.glide.Glide
import com.lucidappeal.appmold.R
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

class MediaA33ViewHolder(itemView: View, provider: MiscDataProvider) : BaseMediaViewHolder(itemView, provider) {
    /**
     * Declared non-null, so constructing this holder fails if the layout has no card_line_divider.
     */
    val divider: View = itemView.findViewById(R.id.card_line_divider)

    override fun bind(card: ShadowCard) {
        super.bind(card)


        Card.getMediaItem(card)?.apply {
            divider.setBackgroundColor(card.style.getCardBorderColor(context))

            mediaOverlayIcon?.run {
                // Types other than VIDEO and AUDIO leave the overlay icon as it already was.
                when (type) {
                    MediaItem.Type.VIDEO -> setImageResource(R.drawable.video_play_button_alt)
                    MediaItem.Type.AUDIO -> setImageResource(R.drawable.audio_button_alt)
                    else -> {}
                }
            }

            mediaLabel?.run {
                // The label text is set only when alertData.isPresent. Background and text colours
                // are applied whenever their hex strings are non-blank, even if the alert is not
                // present.
                if (this@apply.alertData != null){
                    if (this@apply.alertData.isPresent) text = this@apply.alertData.label
                    if (this@apply.alertData.bgColor.isNotBlank()){
                        setBackgroundColor(UiUtils.colorFromHex(context, this@apply.alertData.bgColor, R.color.cards_tint_primary_color))
                    }
                    if (this@apply.alertData.textColor.isNotBlank()){
                        setTextColor(UiUtils.colorFromHex(context, this@apply.alertData.textColor, R.color.cards_primary_tint_text_color))
                    }
                }
            }

            mediaSponsorImage?.apply {
                // The item's own sponsor URL wins. A null or blank one falls back to
                // style.sponsorLogoUrl, so item "" with a style URL uses the style's logo.
                val sponsorUrl = sponsorImageUrl.takeUnless { it.isNullOrBlank() } ?: card.style.sponsorLogoUrl
                if (sponsorUrl.isNullOrBlank().not()) {
                    Glide.with(context)
                            .load(sponsorUrl?.trim())
                            .into(this)
                    show()
                }
                else {
                    hide()
                }

                // The divider is made invisible only when the sponsor logo is gone and the share
                // button is missing or gone. This check runs inside the sponsor-image block, so
                // without that view the divider is left untouched.
                if ((visibility == View.GONE) && (shareButton == null || shareButton?.visibility == View.GONE)) {
                    divider.makeInvisible()
                }
                else {
                    divider.show()
                }
            }
        }
    }

    /**
     * Only the alert label follows the card's primary tint colours: the tint goes to its
     * background drawable and the tint text colour to its text.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        mediaLabel?.background?.setTint(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }
}
