/*
 * Wraps a response whose only content is a list of flash user profiles.
 */
package com.belrelia.sdk.repositories.impl.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserProfileInfo

class FlashSeatsPreferencesResponse(
    val users: List<AXSFlashUserProfileInfo>,
)
