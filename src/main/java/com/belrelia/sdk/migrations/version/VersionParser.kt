package com.belrelia.sdk.migrations.version

/**
 * Compares versions like "5.0.1" part by part; a missing part counts as 0 and "" is older than any version.
 */
class VersionParser {

    fun parse(version: String): List<Int> = version.split('.').mapNotNull { it.trim().toIntOrNull() }

    fun compare(first: String, second: String): Int {
        val a = parse(first)
        val b = parse(second)
        for (i in 0 until maxOf(a.size, b.size)) {
            val difference = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (difference != 0) return difference
        }
        return if (a.isEmpty() && b.isNotEmpty()) -1 else 0
    }
}
