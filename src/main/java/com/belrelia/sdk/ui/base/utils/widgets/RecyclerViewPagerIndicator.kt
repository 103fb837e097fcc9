package com.belrelia.sdk.ui.base.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of indicators, one per page of a horizontal recycler view, the current page's selected.
 */
class RecyclerViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun bind(
        boundRecyclerView: RecyclerView,
        @LayoutRes indicatorLayout: Int,
        indicatorPresenter: (View, Int, Boolean) -> Unit
    ) {
        fun update() {
            val count = boundRecyclerView.adapter?.itemCount ?: 0
            val selected = (boundRecyclerView.layoutManager as? LinearLayoutManager)
                ?.findFirstCompletelyVisibleItemPosition()?.takeIf { it >= 0 } ?: 0
            while (childCount < count) addView(LayoutInflater.from(context).inflate(indicatorLayout, this, false))
            while (childCount > count) removeViewAt(childCount - 1)
            for (i in 0 until count) indicatorPresenter(getChildAt(i), i, i == selected)
        }
        boundRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
        })
        boundRecyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        })
        update()
    }

    /** Binds to the list a [ViewPager2] pages through. */
    fun bind(pager: ViewPager2, @LayoutRes indicatorLayout: Int, indicatorPresenter: (View, Int, Boolean) -> Unit) =
        bind(pager.getChildAt(0) as RecyclerView, indicatorLayout, indicatorPresenter)
}
