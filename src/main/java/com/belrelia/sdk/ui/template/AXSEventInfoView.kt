/*
 * Shows an event as two stacked texts, filled by setupWithEvent: the title, then the start date
 * formatted in the medium style.
 */
package com.belrelia.sdk.ui.template

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter

/** The event a screen is about: its title over its start date. */
class AXSEventInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val dateView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(dateView)
    }

    fun setupWithEvent(event: AXSEvent) {
        titleView.text = event.title
        // When the event has no parsed start date, the text is set to null and the date line shows
        // empty.
        dateView.text = event.startDateUTC.date?.let { Services.dateFormatter(DateFormatStyle.Medium).format(it) }
    }
}
