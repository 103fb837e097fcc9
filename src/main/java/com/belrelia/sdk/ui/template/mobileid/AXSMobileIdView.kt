package com.belrelia.sdk.ui.template.mobileid

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A Mobile ID barcode pager. */
class AXSMobileIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
