package com.belrelia.sdk.core.utils

/**
 * Gives [value] after whatever came before, so a statement can end an expression:
 * `finishAuthFlow().so(true)`.
 */
fun <T> Any?.so(value: T): T = value

/**
 * Whole seconds from this moment to now (negative for a moment still to come).
 */
fun java.util.Date.secondsAgo(): Int = ((System.currentTimeMillis() - time) / 1000).toInt()

/** The same wall-clock time read in UTC rather than in the device's zone (a date-only moment kept on its day). */
fun java.util.Date.toUTC(): java.util.Date = java.util.Date(time - java.util.TimeZone.getDefault().getOffset(time))

/** Whole seconds from [time] to now, null when it is unknown. */
fun secondsAgo(time: com.belrelia.sdk.models.AXSTime): Int? = time.date?.secondsAgo()
