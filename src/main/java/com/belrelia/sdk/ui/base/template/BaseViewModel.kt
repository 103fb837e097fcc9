package com.belrelia.sdk.ui.base.template

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * View model of the SDK screens. It is also a lifecycle owner, resumed while the model lives, so a
 * model can observe its own live data; observers go away when the model is cleared.
 */
abstract class BaseViewModel : ViewModel(), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.RESUMED
    }

    val scope: CoroutineScope get() = viewModelScope

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }
}
