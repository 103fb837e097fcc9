/*
 * Immutable value type whose regionId is stored apart from region, so the two can disagree.
 */
package com.belrelia.sdk.models

data class AXSFlashUser(
    val memberId: Long,
    val mobileId: Long,
    val region: AXSRegionData,
    val token: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val regionId: String,
)
