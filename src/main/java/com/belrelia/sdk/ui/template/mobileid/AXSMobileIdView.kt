/*
 * A horizontal, page-snapping list of barcode bitmaps inside a pull-to-refresh layout. One of the
 * init overloads binds a view model and the host lifecycle; the setters store callbacks and flags;
 * show then observes the barcodes, wires pull-to-refresh, requests the codes and, when enabled and
 * needed, opens the covid notice. A pull reloads through the model and makes the codes again only
 * when the reload succeeds. Each page shows the placeholder instead of its bitmap while the fake
 * barcode is on, while the notice waits for acceptance, or when its bitmap is null. The calls must
 * come in this order: init, then the setters, then show.
 */
package com.belrelia.sdk.ui.template.mobileid

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.template.AXSBaseComponentView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A pager of Mobile ID barcodes; pulling it down reloads the user's flash accounts and makes the codes again. With
 * the fake barcode on (e.g. a refunded order) a placeholder replaces every code.
 */
class AXSMobileIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AXSBaseComponentView(context, attrs) {

    /**
     * Set only by init; showOnly or show called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: MobileIdWidgetViewModel
    private var onRefresh: (AXSMobileIdView) -> Unit = {}
    private var onReload: (Boolean) -> Unit = {}
    private var onWebPage: (String) -> Unit = {}
    private var onCovidAlertShown: () -> Unit = {}
    private var fakeBarcode = false
    private var covidNotice = false
    private var covidNoticeStyle: Int? = null
    /**
     * True from the moment the notice is shown until its accept callback runs, so pages bound in
     * between show the placeholder.
     */
    private var covidPending = false
    /**
     * Pixel size of the barcode dimension, passed to every refresh call so the model makes bitmaps
     * of that size.
     */
    private val size = resources.getDimensionPixelSize(R.dimen.axs_mobile_id_barcode_size)

    val barcodesViewPager = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The snap helper settles scrolling on one whole page at a time.
        PagerSnapHelper().attachToRecyclerView(this)
    }
    private val refreshLayout = SwipeRefreshLayout(context).apply { addView(barcodesViewPager) }
    /**
     * Items may be null; the holder shows the placeholder for them.
     */
    private val adapter = SimpleRecyclerViewAdapter<Bitmap?>(emptyList()) { BarcodeHolder(it) }

    init {
        barcodesViewPager.adapter = adapter
        addView(refreshLayout)
    }

    fun init(fragment: Fragment) = apply {
        model = fragment.getViewModel()
        // initFragment reads the fragment's view lifecycle owner, which throws while the fragment
        // has no view, so call this once the fragment's view exists.
        initFragment(fragment)
    }

    fun init(activity: AppCompatActivity) = apply {
        model = activity.getViewModel()
        initActivity(activity)
    }

    fun setOnRefreshListener(listener: (AXSMobileIdView) -> Unit) = apply { onRefresh = listener }

    /** [listener] hears whether reloading the accounts worked. */
    fun setOnReloadListener(listener: (Boolean) -> Unit) = apply { onReload = listener }

    fun onNavigateToWebPage(listener: (String) -> Unit) = apply { onWebPage = listener }

    fun setCovidAlertShownListener(listener: () -> Unit) = apply { onCovidAlertShown = listener }

    /** The codes stay hidden behind the placeholder while the covid notice is enabled and not yet agreed. */
    fun setCovidNoticeEnabled(enabled: Boolean, dialogStyle: Int?) = apply {
        covidNotice = enabled
        covidNoticeStyle = dialogStyle
    }

    /**
     * Passes the ids on to the model, so init must come first.
     */
    fun showOnly(memberId: Long, mobileId: Long, regionId: String) = apply { model.showOnly(memberId, mobileId, regionId) }

    fun setFakeBarcodeEnabled(enabled: Boolean) = apply {
        fakeBarcode = enabled
        // Rebinds every page so each holder reads the new flag.
        adapter.notifyDataSetChanged()
    }

    fun getItemsCount() = adapter.itemCount

    override fun show() {
        super.show()
        // Observes with this component as the owner, so updates follow the host's lifecycle that
        // super.show started tracking and stop once it is destroyed.
        model.barcodes.observe(this) {
            adapter.setData(it)
            adapter.notifyDataSetChanged()
            // Called after every update with the view itself, so the listener can read
            // getItemsCount.
            onRefresh(this)
        }
        refreshLayout.setOnRefreshListener {
            // Runs in this component's lifecycleScope, so the work is cancelled once the component
            // reaches DESTROYED.
            lifecycleScope.launch {
                val reloaded = model.reload()
                onReload(reloaded)
                // Codes are made again only after a successful reload; the spinner stops in both
                // cases.
                if (reloaded) model.refresh(size)
                refreshLayout.isRefreshing = false
            }
        }
        // The first request happens right after the observer is attached, so its result reaches
        // the adapter.
        model.refresh(size)
        // The notice appears only when the caller enabled it and the model says it is due;
        // covidPending is set first so the codes stay hidden while it is open.
        if (covidNotice && model.shouldShowCovidNotice()) {
            covidPending = true
            onCovidAlertShown()
            // A null dialogStyle falls back to the light alert dialog theme; the first lambda
            // clears the pending flag and rebinds the pages to show the real codes.
            model.showCovidNotice(context, covidNoticeStyle ?: R.style.Axs_Theme_Light_AlertDialog, {
                covidPending = false
                adapter.notifyDataSetChanged()
            }) { dialog, url ->
                dialog.dismiss()
                // The link callback dismisses the dialog and hands the url to the web page
                // listener.
                onWebPage(url)
            }
        }
    }

    private inner class BarcodeHolder(parent: ViewGroup) : SimpleViewHolder<Bitmap?>(R.layout.axs_mobile_id_barcode_item, parent) {
        override fun bind(item: Bitmap?) {
            super.bind(item)
            val image = itemView as ImageView
            // The real bitmap appears only when fakeBarcode and covidPending are both false and
            // the item is non-null; any one of the three shows the placeholder. The cast means the
            // item layout's root must be an ImageView.
            if (fakeBarcode || covidPending || item == null) image.setImageResource(R.drawable.axs_invalid_barcode) else image.setImageBitmap(item)
        }
    }
}
