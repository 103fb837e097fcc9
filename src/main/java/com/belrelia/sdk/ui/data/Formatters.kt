package com.belrelia.sdk.ui.data

import com.belrelia.sdk.ui.base.data.Services
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

enum class DateFormatStyle(val style: Int) {
    Short(DateFormat.SHORT),
    Medium(DateFormat.MEDIUM),
    Long(DateFormat.LONG),
    Full(DateFormat.FULL)
}

/** The short name of the device's time zone, as shown after times (e.g. "PST"). */
val Services.localTimeZone: String
    @JvmName("localTimeZoneProperty") get() = TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(java.util.Date()), TimeZone.SHORT)

fun Services.getLocalTimeZone(): String = localTimeZone

/** Dates in [style]; in the device's time zone when [local], else in UTC. */
fun Services.dateFormatter(style: DateFormatStyle, local: Boolean = false): DateFormat =
    DateFormat.getDateInstance(style.style, Locale.getDefault()).inZone(local)

fun Services.timeFormatter(style: DateFormatStyle, local: Boolean = false): DateFormat =
    DateFormat.getTimeInstance(style.style, Locale.getDefault()).inZone(local)

/** The full day name, e.g. "Monday". */
fun Services.dayOfWeekFormatter(local: Boolean = false): DateFormat =
    SimpleDateFormat("EEEE", Locale.getDefault()).inZone(local)

private fun DateFormat.inZone(local: Boolean) = apply {
    timeZone = if (local) TimeZone.getDefault() else TimeZone.getTimeZone("UTC")
}
