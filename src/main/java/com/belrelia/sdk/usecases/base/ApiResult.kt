package com.belrelia.sdk.usecases.base

import com.belrelia.sdk.core.networking.AXSApiError
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs a call to a Retrofit API, turning an HTTP or network failure into the use case's error.
 */
internal suspend fun <T> apiResult(call: suspend () -> T): UseCase.Result<T> = try {
    UseCase.Result(call())
} catch (e: HttpException) {
    UseCase.Result(error = UseCase.Error(AXSApiError().apply { parse(e.response()?.errorBody()?.string(), e.code()) }))
} catch (e: IOException) {
    UseCase.Result(error = UseCase.Error(AXSApiError().apply { message = e.message }))
}
