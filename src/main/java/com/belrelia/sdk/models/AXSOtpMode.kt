/*
 * How a one-time code is delivered, each way with its text value.
 */
package com.belrelia.sdk.models

enum class AXSOtpMode(val value: String) {
    Sms("sms"),
    Voice("voice")
}
