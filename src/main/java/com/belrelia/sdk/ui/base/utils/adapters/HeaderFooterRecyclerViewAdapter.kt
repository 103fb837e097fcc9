/*
 * Maps each adapter position to one of three view types: the header comes first, then the items
 * shifted by the header count, then the footer last. Every bind also stores the data on the
 * holder.
 */
package com.belrelia.sdk.ui.base.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of [items] with an optional header row (showing [headerData]) and an optional footer row.
 */
class HeaderFooterRecyclerViewAdapter<T, H>(
    private val items: List<T>,
    private val header: ((ViewGroup) -> SimpleViewHolder<H>)?,
    private val headerData: () -> H,
    private val footer: ((ViewGroup) -> SimpleViewHolder<Unit>)?,
    private val itemHolder: (ViewGroup) -> SimpleViewHolder<T>
) : RecyclerView.Adapter<SimpleViewHolder<*>>() {

    /**
     * This is 1 when a header factory is given, and every item position is offset by it.
     */
    private val headerCount get() = if (header != null) 1 else 0

    override fun getItemCount(): Int = headerCount + items.size + if (footer != null) 1 else 0

    /**
     * Example: with a header, a footer and 3 items, the count is 5, position 0 is the header, 1–3
     * are items and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerCount -> TYPE_HEADER
        position < headerCount + items.size -> TYPE_ITEM
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<*> = when (viewType) {
        // The !! holds because header and footer types are only reported for positions that exist
        // when their factories are non-null.
        TYPE_HEADER -> header!!(parent)
        TYPE_FOOTER -> footer!!(parent)
        else -> itemHolder(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: SimpleViewHolder<*>, position: Int) {
        // The unchecked casts hold because each holder was built by the factory of the same view
        // type. With a header, position 1 binds items[0].
        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as SimpleViewHolder<H>).apply { itemData = headerData() }.bind(headerData())
            TYPE_FOOTER -> (holder as SimpleViewHolder<Unit>).apply { itemData = Unit }.bind(Unit)
            else -> items[position - headerCount].let { (holder as SimpleViewHolder<T>).apply { itemData = it }.bind(it) }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }
}
