/*
 * A charity identified by its id and shown by its name.
 */
package com.belrelia.sdk.models

data class AXSCharity(
    val id: String,
    val name: String,
)
