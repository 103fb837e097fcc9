package com.belrelia.sdk.ui.base.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data that starts with a value of its type. Written in Java so that Kotlin callers see the
 * value with platform nullability: read as the type itself, set to any value of it or null.
 */
public class AppLiveData<T> extends MutableLiveData<T> {

    public AppLiveData(T initial) {
        super(initial);
    }

    @Override
    public T getValue() {
        return super.getValue();
    }
}
