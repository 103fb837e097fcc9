package com.belrelia.sdk.core

import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.context.GlobalContext

/**
 * Builds an API class with the SDK's [AxsApiDelegate] and a Gson configured by [onConfigBuilder].
 */
fun <T> buildApi(
    buildApi: (AxsApiDelegate, Gson) -> T,
    onConfigBuilder: GsonBuilder.() -> Unit = {}
): T = buildApi.invoke(
    GlobalContext.get().get(),
    GsonBuilder().apply(onConfigBuilder).create()
)
