/*
 * The same ids, token and region as AXSFlashUserInfo, plus email and names.
 */
package com.belrelia.sdk.api.models.user.auth

data class AXSFlashUserProfileInfo(
    val memberId: Long,
    val mobileId: Long,
    val token: String,
    val regionId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
)
