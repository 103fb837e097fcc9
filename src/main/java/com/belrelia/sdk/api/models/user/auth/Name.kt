/*
 * A person's first and last name, either of which may be null.
 */
package com.belrelia.sdk.api.models.user.auth

data class Name(
    val first: String?,
    val last: String?,
)
