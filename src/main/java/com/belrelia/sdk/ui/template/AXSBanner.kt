/*
 * A horizontal strip holding a text, a button and an icon, configured through chained calls that
 * each return the banner and then displayed with show. reset clears text, icon, button and auto
 * hiding, but keeps the type and background colour; message sets the type, the text and the
 * background. If autoHide was set before show, show posts a delayed hide. The banner starts
 * hidden, and tapping the icon hides it before the icon's callback runs.
 */
package com.belrelia.sdk.ui.template

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A message strip: a text coloured by its [Type], an optional icon and an optional button.
 * Built with reset/message/icon/button/autoHide, then shown; hidden until then.
 */
class AXSBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Opaque background colours, one per type; message always draws the text in white over them.
     */
    enum class Type(val color: Int) {
        Info(Color.rgb(0x1e, 0x5a, 0xa8)),
        Warning(Color.rgb(0xb2, 0x6b, 0x00)),
        Error(Color.rgb(0xb0, 0x1c, 0x1c)),
        Success(Color.rgb(0x2e, 0x7d, 0x32))
    }

    private val messageView = TextView(context)
    private val iconView = ImageView(context)
    private val buttonView = Button(context)
    private var autoHide = false
    private val hideAction = Runnable { hide() }

    /**
     * Changed only by message; reset leaves the last type and its background colour in place.
     */
    var type: Type = Type.Info
        private set

    val message: CharSequence get() = messageView.text

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Zero width with weight 1 gives the text whatever space remains after the button and the
        // icon, which stay at their own widths on the right.
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttonView)
        addView(iconView)
        // reset runs before the first show, so the icon and button start out gone and no hide is
        // pending.
        reset()
        visibility = GONE
    }

    /** Clears message, icon, button and auto hiding. */
    fun reset(): AXSBanner = apply {
        // Cancels any pending hide so a timer left from an earlier show cannot hide a banner that
        // is being rebuilt.
        removeCallbacks(hideAction)
        messageView.text = null
        iconView.visibility = GONE
        iconView.setOnClickListener(null)
        buttonView.visibility = GONE
        buttonView.setOnClickListener(null)
        autoHide = false
    }

    fun message(type: Type, text: String): AXSBanner = apply {
        this.type = type
        messageView.text = text
        setBackgroundColor(type.color)
        messageView.setTextColor(Color.WHITE)
    }

    /**
     * Resolves the resource to a string, then uses the String overload, so both overloads set the
     * type and colour the same way.
     */
    fun message(type: Type, @StringRes text: Int): AXSBanner = message(type, context.getString(text))

    /** An icon that hides the banner, then runs [onClick]. */
    fun icon(@DrawableRes icon: Int, onClick: (() -> Unit)? = null): AXSBanner = apply {
        iconView.setImageResource(icon)
        iconView.visibility = VISIBLE
        // Hides first and then runs onClick; with a null onClick, tapping the icon only hides the
        // banner.
        iconView.setOnClickListener {
            hide()
            onClick?.invoke()
        }
    }

    fun button(@StringRes text: Int, onClick: () -> Unit): AXSBanner = apply {
        buttonView.setText(text)
        buttonView.visibility = VISIBLE
        // Unlike the icon, the button does not hide the banner; the caller's onClick decides what
        // happens.
        buttonView.setOnClickListener { onClick() }
    }

    /** Hides the banner a few seconds after it is shown. */
    fun autoHide(): AXSBanner = apply { autoHide = true }

    fun show() {
        visibility = VISIBLE
        // Clearing before posting makes a repeated show restart the delay: shown at 0 s and again
        // at 3 s, it hides at 7 s, not at 4 s.
        removeCallbacks(hideAction)
        // The flag is read only here, so calling autoHide after show has no effect until the next
        // show.
        if (autoHide) postDelayed(hideAction, AUTO_HIDE_DELAY)
    }

    fun hide() {
        removeCallbacks(hideAction)
        visibility = GONE
    }

    private companion object {
        /**
         * Milliseconds, so the banner hides 4 seconds after show.
         */
        const val AUTO_HIDE_DELAY = 4000L
    }
}
