/*
 * Names the main, IO and default coroutine dispatchers for screen code.
 */
package com.belrelia.sdk.ui.base.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val UI: CoroutineDispatcher get() = Dispatchers.Main
/**
 * Renamed so its JVM getter does not clash with the getIO() function below.
 */
@get:JvmName("ioDispatcher")
val IO: CoroutineDispatcher get() = Dispatchers.IO
val BG: CoroutineDispatcher get() = Dispatchers.Default

fun getIO(): CoroutineDispatcher = IO
