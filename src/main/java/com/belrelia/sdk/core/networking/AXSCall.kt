/*
 * Wraps a blocking call whose outcome is a Result holding data or an error; executeAsync runs it
 * on the IO dispatcher and map chains a transform onto the data.
 */
package com.belrelia.sdk.core.networking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A call that gives either data or an error.
 */
abstract class AXSCall<T, E> {

    class Result<T, E>(val data: T? = null, val error: E? = null)

    abstract fun execute(): Result<T, E>

    suspend fun executeAsync(): Result<T, E> = withContext(Dispatchers.IO) { execute() }

    fun <R> map(transform: (T) -> R): AXSCall<R, E> {
        val source = this
        return object : AXSCall<R, E>() {
            override fun execute(): Result<R, E> {
                val result = source.execute()
                // The transform runs only on non-null data, and the error passes through
                // unchanged.
                return Result(result.data?.let(transform), result.error)
            }
        }
    }
}
