/*
 * A vertical column holding a square photo, a name and a third text whose taps call the given
 * callback; init fills all three and sets the callback.
 */
package com.belrelia.sdk.ui.template

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The header of a Mobile ID: user photo, name and ticket count (tapping the count explains Mobile ID). */
class AXSFlashUserInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val photo = ImageView(context)
    private val name = TextView(context)
    private val count = TextView(context)

    init {
        orientation = VERTICAL
        // 64 dp in pixels, truncated by toInt; at density 2.0 that is 128 px per side.
        val photoSize = (64 * resources.displayMetrics.density).toInt()
        addView(photo, LayoutParams(photoSize, photoSize))
        addView(name)
        addView(count)
    }

    /**
     * Parameters map to views by position, not by name: eventDate goes into the tappable count
     * text, eventName into the name and eventImage into the photo, so AXSLivestreamUserInfo's
     * ticket count, user name and photo land where they belong. A null bitmap leaves the photo
     * empty, and each call replaces the earlier click listener.
     */
    fun init(eventDate: String, eventName: String, eventImage: Bitmap?, mobileIdOnClickListener: () -> Unit) {
        photo.setImageBitmap(eventImage)
        name.text = eventName
        count.text = eventDate
        count.setOnClickListener { mobileIdOnClickListener() }
    }
}
