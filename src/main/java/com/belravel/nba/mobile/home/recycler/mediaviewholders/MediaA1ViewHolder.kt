/*
 * Binds a media card whose playback swaps the still image for an inline player view. It then shows
 * the item's date and routes taps on the image to inline video or audio. The two playback lambdas
 * are assigned before super.bind(card) runs. The date and click wiring happen after it.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import java.text.ParseException

class MediaA1ViewHolder(itemView: View, provider: MiscDataProvider):
    BaseMediaViewHolder(itemView, provider) {
    /**
     * The pause lambda shows the read overlay only while Config.readMediaOverlayDisable is false.
     * Both lambdas touch the live indicator only when liveIndicatorEnabled is set.
     */
    override fun bind(card: ShadowCard) {
        //set Pre Action for Playback
        inlineMediaPlaybackPreAction = {
            inlineMediaViewContainer?.let { it.show() }
            mediaImage?.let { it.hide() }
            mediaReadOverlay?.let { it.hide() }
            if(liveIndicatorEnabled) mediaLiveIndicator?.let { it.hide() }
        }
        //set Pause Action for Playback
        inlineMediaPlaybackPauseAction = {
            inlineMediaViewContainer?.let { it.hide() }
            mediaImage?.let { it.show() }
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.let { it.show() }
            if(liveIndicatorEnabled) mediaLiveIndicator?.let { it.show() }
        }

        super.bind(card)

        val mediaItem = Card.getMediaItem(card)
        mediaItem?.apply {
            try {
                // DateFormatter formats dateObject's millisecond time. On a ParseException the raw
                // date_string is shown instead, so the field still gets the item's own text.
                mediaDate?.text = DateFormatter.formatDateToString(context, this.dateObject.time)
            } catch (exc : ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", exc)
                mediaDate?.text = this.date_string
            }
            // An inline listener is attached only when the item type matches and the style enables
            // that inline mode. Otherwise the image keeps whatever listener it already had.
            if (type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if (type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }
    }
}
