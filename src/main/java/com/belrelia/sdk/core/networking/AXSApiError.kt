package com.belrelia.sdk.core.networking

import com.google.gson.JsonParser

/**
 * An error answer of the API. Subclasses keep extra fields in [map] and read the body in [parse].
 */
open class AXSApiError {
    protected val map = mutableMapOf<String, Any?>()

    var code: Int = 0
        protected set

    var message: String? = null

    /** The message is the body's `message` where the body is a JSON object holding one, else the text as it came. */
    open fun parse(rawError: String?, code: Int) {
        this.code = code
        if (message == null) message = rawError?.let {
            runCatching { JsonParser.parseString(it).asJsonObject["message"].asString }.getOrDefault(it)
        }
    }
}
