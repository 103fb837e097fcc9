package com.belrelia.sdk.ui.base.utils.ext

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

fun View.makeVisible() { visibility = View.VISIBLE }

fun View.makeGone() { visibility = View.GONE }

fun View.makeInvisible() { visibility = View.INVISIBLE }

fun <T : View> T.makeVisibleOrGone(visible: Boolean): T = apply { if (visible) makeVisible() else makeGone() }

fun View.makeVisibleOrInvisible(visible: Boolean) { if (visible) makeVisible() else makeInvisible() }

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.hideKeyboard()
}

fun EditText.clearText() { text?.clear() }

fun TextInputLayout.setText(text: String?) { editText?.setText(text) }

fun TextView.setHtmlText(html: String?) {
    text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
}

fun View.setOnClickListenerWithHaptic(listener: (View) -> Unit) {
    setOnClickListener {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        listener(it)
    }
}

fun ViewGroup.enableLayoutTransition(transitionType: Int) {
    (layoutTransition ?: LayoutTransition().also { layoutTransition = it }).enableTransitionType(transitionType)
}

fun TextView.setDrawableTint(@ColorInt color: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun EditText.addOnTextChangedListener(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { listener(s?.toString() ?: "") }
    })
}

fun RecyclerView.resetAdapter() {
    val current = adapter
    adapter = null
    adapter = current
}

/** Measures the view unconstrained in height at its parent's width. */
fun View.makeMeasureSpec() {
    val width = (parent as? View)?.width ?: width
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
}

/** Sets the view's height and lays it out again. */
fun View.doOnLayoutWithHeight(height: Int) {
    if (layoutParams.height == height) return
    layoutParams = layoutParams.also { it.height = height }
}

@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int, @ColorInt default: Int = 0): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) {
        if (value.resourceId != 0) getColor(value.resourceId) else value.data
    } else default
}

fun Context.getQuantityString(@PluralsRes res: Int, quantity: Int, vararg args: Any): String =
    resources.getQuantityString(res, quantity, *args)

fun Fragment.getQuantityString(@PluralsRes res: Int, quantity: Int, vararg args: Any): String =
    requireContext().getQuantityString(res, quantity, *args)

fun Activity?.toast(@StringRes res: Int) {
    this?.let { Toast.makeText(it, res, Toast.LENGTH_SHORT).show() }
}

/**
 * Shows [html] with its links handed to [handler] (while [owner] lives) instead of a browser.
 */
fun TextView.setWithUrlHandling(owner: Fragment, html: String, handler: (String) -> Unit) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    movementMethod = android.text.method.LinkMovementMethod.getInstance()
    val spannable = text as? android.text.Spannable ?: return
    spannable.getSpans(0, spannable.length, android.text.style.URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) {
                if (owner.view != null) handler(span.url)
            }
        }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

@JvmName("quantityString")
fun getQuantityString(ctx: Context, @PluralsRes stringRes: Int, quantity: Int, vararg args: Any): String =
    ctx.getQuantityString(stringRes, quantity, *args)
