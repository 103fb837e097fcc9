package com.belrelia.sdk.core.utils

/**
 * Gives [value] after whatever came before, so a statement can end an expression:
 * `finishAuthFlow().so(true)`.
 */
fun <T> Any?.so(value: T): T = value
