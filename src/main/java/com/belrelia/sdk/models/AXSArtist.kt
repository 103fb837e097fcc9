/*
 * An artist known by its id and display name.
 */
package com.belrelia.sdk.models

data class AXSArtist(
    val id: String,
    val name: String,
)
