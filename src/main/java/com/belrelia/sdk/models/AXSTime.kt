package com.belrelia.sdk.models

import java.text.DateFormat
import java.util.Date

/**
 * A moment that may be unknown ([date] null); unknown moments sort first.
 */
data class AXSTime(val date: Date?) : Comparable<AXSTime> {

    operator fun minus(millis: Long) = AXSTime(date?.let { Date(it.time - millis) })

    /** The moment falls on the device's current day. */
    val isToday: Boolean
        get() = date?.let { format(java.text.SimpleDateFormat("yyyyMMdd")) == java.text.SimpleDateFormat("yyyyMMdd").format(Date()) } == true

    /** The moment in [format], null when unknown. */
    fun format(format: DateFormat): String? = date?.let(format::format)

    override fun compareTo(other: AXSTime): Int = (date?.time ?: 0L).compareTo(other.date?.time ?: 0L)

    companion object {
        @JvmStatic
        val now: AXSTime get() = AXSTime(Date())
    }
}
