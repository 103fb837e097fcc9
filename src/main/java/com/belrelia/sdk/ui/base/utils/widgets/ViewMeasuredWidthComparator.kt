package com.belrelia.sdk.ui.base.utils.widgets

import android.view.View

// orders views by measured width, widest first
class ViewMeasuredWidthComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped so larger widths sort first; a non-View element throws
     * ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as View).measuredWidth, (o1 as View).measuredWidth)
}
