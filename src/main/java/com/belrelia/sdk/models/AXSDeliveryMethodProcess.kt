/*
 * How tickets reach the buyer: will call, mail or electronically.
 */
package com.belrelia.sdk.models

enum class AXSDeliveryMethodProcess {
    Unknown,
    WillCall,
    Mail,
    Electronic
}
