/*
 * Binds each position's item to a holder from one factory, storing it as itemData before bind.
 */
package com.belrelia.sdk.ui.base.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of one holder type; [idProvider] gives stable ids.
 */
open class SimpleRecyclerViewAdapter<T>(
    data: List<T>,
    private val idProvider: ((T) -> Long)? = null,
    private val registrator: (ViewGroup) -> SimpleViewHolder<T>
) : RecyclerView.Adapter<SimpleViewHolder<T>>() {

    private var data: List<T> = data

    init {
        // Stable ids are used only when idProvider exists; otherwise getItemId returns NO_ID.
        setHasStableIds(idProvider != null)
    }

    /**
     * This only replaces the list without notifying, so the caller must notify the adapter of the
     * change.
     */
    fun setData(data: List<T>) {
        this.data = data
    }

    override fun getItemId(position: Int): Long = idProvider?.invoke(data[position]) ?: RecyclerView.NO_ID

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> = registrator(parent)

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        holder.itemData = data[position]
        holder.bind(data[position])
    }
}
