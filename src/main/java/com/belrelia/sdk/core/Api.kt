package com.belrelia.sdk.core

import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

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

/**
 * Builds a Retrofit API inside a definition: [baseUrl] may pick the host from the config (a lambda
 * giving no URL keeps the unified API's); every request carries the client id and the user's token.
 */
fun <T> Scope.buildApi(
    buildApi: (Retrofit, Gson) -> T,
    baseUrl: (AXSSDK.Config) -> Any? = {}
): T {
    val config = get<AXSSDK.Config>()
    val delegate = get<AxsApiDelegate>()
    val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create()
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val url = request.url.newBuilder().addQueryParameter("client_id", delegate.clientId).build()
        val builder = request.newBuilder().url(url)
        delegate.accessToken?.let { builder.header("Authorization", "Bearer " + it.accessToken) }
        chain.proceed(builder.build())
    }.build()
    val retrofit = Retrofit.Builder()
        .baseUrl((baseUrl(config) as? String ?: config.apiUrl).trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
    return buildApi(retrofit, gson)
}
