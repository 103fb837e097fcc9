package com.belrelia.sdk.ui.base.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder inflating [layout] into [parent]; [itemData] is the item it shows, set before [bind].
 */
open class SimpleViewHolder<T>(@LayoutRes layout: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    var itemData: T? = null
        internal set

    val item: T? get() = itemData

    open fun bind(item: T) {
        itemData = item
    }
}
