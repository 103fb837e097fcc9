package com.belrelia.sdk.usecases.location

import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.usecases.base.UseCase
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs a location lookup, turning an HTTP or network failure into the use case's error.
 */
internal suspend fun <T> locationResult(call: suspend () -> T): UseCase.Result<T> = try {
    UseCase.Result(call())
} catch (e: HttpException) {
    UseCase.Result(error = UseCase.Error(AXSApiError().apply { parse(e.response()?.errorBody()?.string(), e.code()) }))
} catch (e: IOException) {
    UseCase.Result(error = UseCase.Error(AXSApiError().apply { message = e.message }))
}
