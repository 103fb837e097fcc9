package com.belrelia.sdk.ui.base.utils.ext

import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrelia.sdk.ui.base.utils.InputForm
import com.google.android.material.textfield.TextInputLayout

/**
 * Two-way binding of an item to a text field: typed text is parsed into the item (an input that
 * is not [valid] puts the registered value back), item changes are formatted into the field.
 */
fun <T> InputForm.FormItem<T>.bind(
    owner: LifecycleOwner,
    layout: TextInputLayout,
    format: (T?) -> String?,
    parse: (String?) -> T?,
    valid: (T?) -> Boolean
) {
    val editText = layout.editText ?: return
    observe(owner, Observer { value ->
        val text = format(value) ?: ""
        if (editText.text.toString() != text && parse(editText.text.toString()) != value) editText.setText(text)
    })
    editText.addOnTextChangedListener { text ->
        val parsed = parse(text)
        if (valid(parsed)) {
            if (parsed != value) setValue(parsed)
        } else reset()
    }
}

/**
 * Binds a text item to a text field and shows the text [errorText] gives for its error code.
 */
fun InputForm.FormItem<String>.bind(owner: LifecycleOwner, layout: TextInputLayout, errorText: (Int) -> String?) {
    bind(owner, layout, { it }, { it ?: "" }, { true })
    error.observe(owner, Observer { code -> layout.error = code?.let(errorText) })
}

/**
 * After each validation, focuses the first of [fields] showing an error and scrolls it into view.
 */
fun InputForm.registerRequestFocusOnError(fragment: Fragment, fields: List<TextInputLayout>, scrollView: View? = null) {
    addOnValidatedListener {
        if (fragment.view == null) return@addOnValidatedListener
        val field = fields.firstOrNull { it.error != null } ?: return@addOnValidatedListener
        field.requestFocus()
        (scrollView as? ScrollView)?.smoothScrollTo(0, field.top)
    }
}
