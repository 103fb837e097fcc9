/*
 * Installs an adapter over a fixed list. The spinner asks the adapter for rows by position, and
 * the adapter inflates a fresh binding for each row, which the caller's callbacks fill.
 */
package com.belrelia.sdk.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import com.belrelia.sdk.ui.base.utils.widgets.ExtendSpinner
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemDropdownBinding
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemSelectedBinding

/**
 * Shows [data] in the spinner: the closed spinner shows the picked item through [selected], or
 * the [noSelection] layout while nothing is picked; the open list shows each item through [dropdown].
 */
fun <T> ExtendSpinner.defaultSetup(
    data: List<T>,
    @LayoutRes noSelection: Int,
    selected: (AxsTemplateSpinnerListItemSelectedBinding, T) -> Unit,
    dropdown: (AxsTemplateSpinnerListItemDropdownBinding, T) -> Unit
) {
    // Replaces any adapter set before. The list is referenced, not copied, so its size and items
    // are read on every call.
    adapter = object : BaseAdapter() {
        override fun getCount() = data.size

        override fun getItem(position: Int): T = data[position]

        // Ids are just positions, so an id does not follow its item if the list changes order.
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            // Every call inflates a new row, because convertView is ignored. Any position outside
            // the list, such as -1 or a position at or past data.size, shows the noSelection
            // layout. With three items, positions 0 to 2 go to selected and position 3 gets the
            // placeholder.
            return if (position !in data.indices) {
                inflater.inflate(noSelection, parent, false)
            } else {
                AxsTemplateSpinnerListItemSelectedBinding.inflate(inflater, parent, false).also { selected(it, data[position]) }.root
            }
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            AxsTemplateSpinnerListItemDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .also { dropdown(it, data[position]) }.root
    }
}
