package com.belrelia.sdk.ui.base.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Two lines of text: the primary one (android:text in layouts) over the secondary one, which is
 * hidden while empty.
 */
class DoubleTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val primaryView = TextView(context)
    private val secondaryView = TextView(context)

    var primaryText: CharSequence?
        get() = primaryView.text
        @JvmName("assignPrimaryText") set(value) { primaryView.text = value }

    var secondaryText: CharSequence?
        get() = secondaryView.text
        @JvmName("assignSecondaryText") set(value) {
            secondaryView.text = value
            secondaryView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    init {
        orientation = VERTICAL
        addView(primaryView)
        addView(secondaryView)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            primaryText = getText(0)
            recycle()
        }
        secondaryText = null
    }

    fun setPrimaryText(text: CharSequence?) {
        primaryText = text
    }

    fun setSecondaryText(text: CharSequence?) {
        secondaryText = text
    }
}
