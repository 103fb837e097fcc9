/*
 * A linked user's numeric member and mobile ids, token and region id.
 */
package com.belrelia.sdk.api.models.user.auth

data class AXSFlashUserInfo(
    val memberId: Long,
    val mobileId: Long,
    val token: String,
    val regionId: String,
)
