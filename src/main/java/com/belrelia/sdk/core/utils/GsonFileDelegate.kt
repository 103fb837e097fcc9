package com.belrelia.sdk.core.utils

import com.google.gson.Gson
import java.io.File
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON in [file]; null deletes the file. With [keepInMemory] the value read
 * last is kept and the file is read once.
 */
class GsonFileDelegate<T>(
    private val gson: Gson,
    private val type: Class<T>,
    private val file: File,
    private val default: T?,
    private val keepInMemory: Boolean
) : ReadWriteProperty<Any?, T?> {

    private var loaded = false
    private var value: T? = default

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        if (keepInMemory && loaded) return value
        val read = if (file.exists()) SharedPrefsDelegate.fromJsonOrDefault(gson, file.readText(), type) { default } else default
        value = read
        loaded = true
        return read
    }

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value == null) file.delete() else file.writeText(gson.toJson(value))
        this.value = value
        loaded = true
    }
}
