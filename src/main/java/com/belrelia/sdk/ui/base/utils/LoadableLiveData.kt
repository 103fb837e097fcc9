package com.belrelia.sdk.ui.base.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The state of a load: the last data loaded and whether a load is running.
 */
data class LoadableLiveDataState<T>(val data: T?, val isLoading: Boolean)

/**
 * Live data of a value loaded in a coroutine: [load] runs the loader (one at a time) and publishes
 * the loading state, then the loaded value.
 */
class LoadableLiveData<T>(initial: T?) : MutableLiveData<LoadableLiveDataState<T>>(LoadableLiveDataState(initial, false)) {

    private var job: Job? = null

    val data: T? get() = value?.data

    val isLoading: Boolean get() = value?.isLoading == true

    /**
     * Starts [loader] in [scope] unless a load is running; [force] cancels the running one first.
     */
    fun load(scope: CoroutineScope, force: Boolean = false, loader: suspend CoroutineScope.() -> T?) {
        if (job?.isActive == true) {
            if (!force) return
            job?.cancel()
        }
        publish(LoadableLiveDataState(data, true))
        val started = scope.launch { publish(LoadableLiveDataState(loader(), false)) }
        job = started
        started.invokeOnCompletion { cause -> if (cause != null && job === started) publish(LoadableLiveDataState(data, false)) }
    }

    /** Clearing (a null state) leaves no data and no load running: the state itself is never null. */
    override fun setValue(value: LoadableLiveDataState<T>?) {
        super.setValue(value ?: LoadableLiveDataState(null, false))
    }

    fun setValue(value: T?, isLoading: Boolean) {
        publish(LoadableLiveDataState(value, isLoading))
    }

    fun cancel() {
        job?.cancel()
    }

    private fun publish(state: LoadableLiveDataState<T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = state else postValue(state)
    }
}
