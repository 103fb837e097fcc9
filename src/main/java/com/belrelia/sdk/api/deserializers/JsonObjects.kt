package com.belrelia.sdk.api.deserializers

import com.belrelia.sdk.models.AXSTime
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Date

/**
 * Readers of optional fields for the SDK's deserializers; an absent or null field reads as null.
 */
internal fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

internal fun JsonObject.string(name: String): String? = opt(name)?.asString

internal fun JsonObject.long(name: String): Long? = opt(name)?.asLong

internal fun JsonObject.double(name: String): Double? = opt(name)?.asDouble

internal fun JsonObject.bool(name: String): Boolean = opt(name)?.asBoolean ?: false

/**
 * Times are milliseconds since 1970; an absent time is an unknown [AXSTime].
 */
internal fun JsonObject.time(name: String): AXSTime = AXSTime(long(name)?.let { Date(it) })
