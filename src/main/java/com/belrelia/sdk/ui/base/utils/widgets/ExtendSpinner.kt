package com.belrelia.sdk.ui.base.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/** The SDK's spinner: tells a listener of the item picked. */
class ExtendSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    /** [listener] gets the item picked as the value the spinner holds and as its adapter row. */
    fun setOnSelectionChangedListener(listener: (value: Any?, item: Any?) -> Unit) {
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = parent.getItemAtPosition(position)
                listener(item, item)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }
}
