package com.belrelia.sdk.ui.content.tickets.details

import android.content.Context
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString

/** Texts the ticket detail screens share. */
object Details {

    /** "Updated just now" or "Updated N minutes / hours ago" for an order history loaded [secondsAgo] seconds ago. */
    fun lastUpdateDescription(secondsAgo: Int, context: Context?): String? {
        context ?: return null
        val minutes = secondsAgo / 60
        return when {
            minutes < 1 -> context.getString(R.string.axs_ticket_detail_last_updated_now)
            minutes < 60 -> context.getQuantityString(R.plurals.axs_ticket_detail_last_updated_minutes_format, minutes, minutes)
            else -> context.getQuantityString(R.plurals.axs_ticket_detail_last_updated_hours_format, minutes / 60, minutes / 60)
        }
    }
}
