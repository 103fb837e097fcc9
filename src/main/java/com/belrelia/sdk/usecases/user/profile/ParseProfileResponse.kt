/*
 * Builds an AXSUserProfile from the profile response and the token it was fetched with, loading
 * the linked flash accounts first through LoadFlashAccounts. Most fields are copied from the
 * response, and the two flags come from UserAttributesParser. Region and linkedFlashUser follow
 * the current region, not anything in the response. LoadUserProfile and SaveUserProfile both feed
 * their API data through it.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.api.models.user.UserPreferenceResponse
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserAttributesParser
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.flash.LoadFlashAccounts

/**
 * Builds the user's profile from the API's answer, with the flash accounts it links.
 */
class ParseProfileResponse(
    private val loadFlashAccounts: LoadFlashAccounts,
    private val getCurrentRegion: GetCurrentRegion,
    private val userAttributesParser: UserAttributesParser
) : AsyncUseCase<ParseProfileResponse.Request, AXSUserProfile>() {

    override suspend fun execute(request: Request): Result<AXSUserProfile> {
        val response = request.response
        val flashUsers = loadFlashAccounts(LoadFlashAccounts.Request(response.flashUsers))
        // If loading the flash accounts fails, the whole parse fails with that error, so a profile
        // is never built with its flash users missing.
        val linkedUsers = flashUsers.data ?: return Result(error = flashUsers.error)
        val region = getCurrentRegion(GetCurrentRegion.Request()).data.region
        return Result(
            AXSUserProfile(
                id = response.id,
                email = response.email,
                firstName = response.firstName,
                lastName = response.lastName,
                token = request.token,
                location = response.location,
                isMarketingConsent = response.isMarketingConsent,
                otpSetUp = userAttributesParser.isOtpSetUp(response.attributes),
                isTempAccount = userAttributesParser.isTempAccount(response.attributes),
                facebookInfo = response.facebookInfo,
                blizzardInfo = response.blizzardInfo,
                linkedFlashUsers = linkedUsers,
                linkedFlashUser = linkedUsers.find { it.regionId == region.regionId },
                region = region,
                phone = response.phone,
                hasPassword = response.hasPassword,
            )
        )
    }

    data class Request(val response: UserPreferenceResponse, val token: AXSAccessToken)
}
