package com.belrelia.sdk.core.networking

/**
 * An error answer of the API. Subclasses keep extra fields in [map] and read the body in [parse].
 */
open class AXSApiError {
    protected val map = mutableMapOf<String, Any?>()

    var code: Int = 0
        protected set

    var message: String? = null

    open fun parse(rawError: String?, code: Int) {
        this.code = code
        if (message == null) message = rawError
    }
}
