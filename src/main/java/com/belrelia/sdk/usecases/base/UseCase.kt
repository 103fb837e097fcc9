package com.belrelia.sdk.usecases.base

import com.belrelia.sdk.core.networking.AXSApiError

abstract class UseCase<Request, Response> {

    /**
     * [data] is typed as the response so that use cases which always answer can be read without
     * checks; it is null when the use case gave no data.
     */
    class Result<out T>(data: T? = null, val error: Error? = null) {
        @Suppress("UNCHECKED_CAST")
        val data: T = data as T

        val success: Boolean get() = error == null && data != null
    }

    class Error(val error: AXSApiError) {
        val message get() = error.message
    }
}
