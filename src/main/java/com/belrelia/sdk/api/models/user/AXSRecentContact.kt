/*
 * A contact with a required email address; either name part may be null.
 */
package com.belrelia.sdk.api.models.user

data class AXSRecentContact(
    val emailAddress: String,
    val firstName: String?,
    val lastName: String?,
)
