/*
 * Enter or exit from a region; value is the string put in the location report's action field.
 */
package com.belrelia.sdk.models.proximity

enum class AXSRegionAction(val value: String) {
    Enter("enter"),
    Exit("exit")
}
