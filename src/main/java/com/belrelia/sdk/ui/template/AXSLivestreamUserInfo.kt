package com.belrelia.sdk.ui.template

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout

/** The user part of a livestream ticket: the Mobile ID header with the user's photo, name and ticket count. */
class AXSLivestreamUserInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val header = AXSFlashUserInfo(context).also { addView(it) }

    fun init(ticketsCount: String, userName: String, userPhoto: Bitmap?, ticketsCountClickListener: () -> Unit) =
        header.init(ticketsCount, userName, userPhoto, ticketsCountClickListener)
}
