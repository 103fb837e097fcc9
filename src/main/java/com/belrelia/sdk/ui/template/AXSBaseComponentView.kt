package com.belrelia.sdk.ui.template

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A self-contained SDK component: it observes its data for as long as the screen it is placed in (a fragment's
 * view or an activity) lives, from [show] on.
 */
abstract class AXSBaseComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private var host: LifecycleOwner? = null

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    protected fun initFragment(fragment: Fragment) {
        host = fragment.viewLifecycleOwner
    }

    protected fun initActivity(activity: AppCompatActivity) {
        host = activity
    }

    /** Starts following the host's lifecycle; a component shown twice is followed once. */
    open fun show() {
        val owner = host ?: throw IllegalStateException("Not initialized")
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) return
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleRegistry.handleLifecycleEvent(event) })
    }
}
