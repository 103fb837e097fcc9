/*
 * Builds one OkHttp request, runs it synchronously and turns the outcome into an AXSCall result.
 * Query parameters are appended to the URL in insertion order. A successful response with a body
 * goes to the parser. Any other response, and any IOException thrown while running the call, goes
 * to the error parser.
 */
package com.belrelia.sdk.core.networking

import java.io.IOException
import java.io.InputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One HTTP request of the SDK: [parser] reads a successful body, [errorParser] turns a failed one
 * (or a failed connection, code 0) into the error type.
 */
class AXSRequest<T, E>(
    val url: String,
    val httpMethod: Method = Method.GET,
    val headers: HashMap<String, String> = hashMapOf(),
    val body: String? = null,
    val parser: (InputStream) -> T,
    val errorParser: (String?, Int) -> E
) : AXSCall<T, E>() {

    enum class Method { GET, POST, PUT, PATCH, DELETE }

    val queryParameters = linkedMapOf<String, String>()

    var client: OkHttpClient = defaultClient

    override fun execute(): Result<T, E> {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            queryParameters.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        // GET and DELETE without a body send none, while the other methods get an empty JSON body,
        // because OkHttp rejects POST, PUT and PATCH with a null body.
        val requestBody = when {
            body != null -> body.toRequestBody(JSON)
            httpMethod == Method.GET || httpMethod == Method.DELETE -> null
            else -> "".toRequestBody(JSON)
        }
        val request = Request.Builder().url(httpUrl).apply {
            headers.forEach { (name, value) -> header(name, value) }
            method(httpMethod.name, requestBody)
        }.build()
        return try {
            // use closes the response, so the parser must finish reading the stream before it
            // returns.
            client.newCall(request).execute().use { response ->
                val responseBody = response.body
                if (response.isSuccessful && responseBody != null) {
                    Result(data = parser(responseBody.byteStream()))
                } else {
                    Result(error = errorParser(responseBody?.string(), response.code))
                }
            }
        } catch (e: IOException) {
            // Code 0 marks a failure that produced no HTTP response.
            Result(error = errorParser(e.message, 0))
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val defaultClient = OkHttpClient()

        /**
         * Clients made this way share the default client's connection pool and dispatcher.
         */
        fun getClient(configure: OkHttpClient.Builder.() -> Unit): OkHttpClient =
            defaultClient.newBuilder().apply(configure).build()
    }
}
