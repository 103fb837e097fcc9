package com.belrelia.sdk.ui.base.utils

import androidx.lifecycle.MutableLiveData

/**
 * Live data that always holds a value of its type, starting with [initial].
 */
open class AppLiveData<T>(initial: T?) : MutableLiveData<T>(initial) {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}
