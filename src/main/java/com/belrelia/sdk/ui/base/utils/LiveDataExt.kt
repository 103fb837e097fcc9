package com.belrelia.sdk.ui.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Observes only the values set after this call: the value held now is skipped.
 */
fun <T> LiveData<T>.observeLater(owner: LifecycleOwner, observer: (T) -> Unit) {
    // A held value (null too) reaches a new observer at once: then skip it, else skip nothing.
    var skip = false
    val held = Observer<T> { skip = true }
    observeForever(held)
    removeObserver(held)
    observe(owner, Observer {
        if (skip) skip = false else observer(it)
    })
}

@JvmName("observeLaterOf")
fun <T> observeLater(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    liveData.observeLater(owner, observer)

/**
 * Observes the data of finished loads only.
 */
fun <T> LoadableLiveData<T>.observeLoaded(owner: LifecycleOwner, observer: (T?) -> Unit) {
    observe(owner, Observer { if (!it.isLoading) observer(it.data) })
}

/** Sets the held value again so observers see a change made inside it. */
fun <T> notifyObservers(liveData: MutableLiveData<T>) {
    liveData.value = liveData.value
}

fun <T> MutableLiveData<T>.postNotifyObservers() {
    postValue(value)
}
