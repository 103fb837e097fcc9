/*
 * Builds property delegates over SharedPreferences. Strings and arbitrary objects go through
 * ofObj, which stores text and falls back to a default when the key is absent, while booleans use
 * the preferences' own boolean storage. Every write goes through save, which picks a synchronous
 * commit or an asynchronous apply.
 */
package com.belrelia.sdk.core.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties kept in SharedPreferences. [commit] writes at once instead of in the background; a
 * null value removes the key.
 */
object SharedPrefsDelegate {

    fun <T : String?> ofString(prefs: SharedPreferences, key: String, default: T, commit: Boolean = false) =
        ofObj(prefs, key, { it }, {
            @Suppress("UNCHECKED_CAST")
            it as T
        }, { default }, commit)

    fun ofBool(prefs: SharedPreferences, key: String, default: Boolean, commit: Boolean = false) =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getBoolean(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
                prefs.edit().putBoolean(key, value).save(commit)
        }

    fun <T> ofObj(
        prefs: SharedPreferences,
        key: String,
        serialize: (T) -> String?,
        deserialize: (String) -> T,
        default: () -> T,
        commit: Boolean = false
    ) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            prefs.getString(key, null)?.let(deserialize) ?: default()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = prefs.edit()
            val text = value?.let(serialize)
            if (text == null) editor.remove(key) else editor.putString(key, text)
            editor.save(commit)
        }
    }

    /**
     * Both a null result from Gson, such as for the JSON literal null, and a runtime parse failure
     * fall back to default.
     */
    fun <T> fromJsonOrDefault(gson: Gson, json: String, type: Class<T>, default: () -> T?): T? =
        try {
            gson.fromJson(json, type) ?: default()
        } catch (e: RuntimeException) {
            default()
        }

    private fun SharedPreferences.Editor.save(commit: Boolean) {
        if (commit) commit() else apply()
    }
}
