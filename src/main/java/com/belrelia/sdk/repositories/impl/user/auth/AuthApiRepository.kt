/*
 * Implements AuthRepository by handing each sign-up, sign-in, password, email verification and
 * one-time-password call to AuthApi. Most methods pass their arguments through unchanged and
 * return whatever AuthApi returns, so request building and sending happen there. The three social
 * sign-ins share one AuthApi method. They are told apart only by a provider name and a map of that
 * provider's credentials. Only getFlashAccounts changes the result it gets back.
 */
package com.belrelia.sdk.repositories.impl.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.repositories.user.auth.AuthRepository

internal class AuthApiRepository(private val api: AuthApi) : AuthRepository {

    override fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isMarketingConsentAccepted: Boolean,
        acceptedLegalData: AXSLegalData,
        location: AXSLocation?
    ) = api.signUp(firstName, lastName, email, password, isMarketingConsentAccepted, acceptedLegalData, location)

    override fun signIn(email: String, password: String) = api.signIn(email, password)

    /**
     * The provider name and the map keys reach signInWithSocial as written here, so renaming a key
     * changes what that method receives.
     */
    override fun signInWithFacebook(facebookUserId: String, facebookAccessToken: String) =
        api.signInWithSocial("facebook", mapOf("userId" to facebookUserId, "accessToken" to facebookAccessToken))

    override fun signInWithBlizzard(blizzardAccessToken: String, redirectUrl: String) =
        api.signInWithSocial("blizzard", mapOf("accessToken" to blizzardAccessToken, "redirectUrl" to redirectUrl))

    /**
     * Apple is given a code, keyed "code", in place of an access token, along with the redirect
     * URL.
     */
    override fun signInWithApple(code: String, redirectUrl: String) =
        api.signInWithSocial("apple", mapOf("code" to code, "redirectUrl" to redirectUrl))

    override fun resetPassword(email: String) = api.resetPassword(email)

    override fun sendMigrateEmail(email: String, userToken: AXSTempToken) = api.sendMigrateEmail(email, userToken)

    override fun sendVerificationEmail(userToken: AXSTempToken) = api.sendVerificationEmail(userToken)

    override fun getEmailVerificationStatus(userToken: AXSTempToken) = api.getEmailVerificationStatus(userToken)

    /**
     * The country code travels as an Int apart from the phone number; loginHash and userToken are
     * forwarded without change.
     */
    override fun requestOtp(
        phoneNumber: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String,
        loginHash: String,
        userToken: AXSAccessToken
    ) = api.requestOtp(phoneNumber, mode, countryCode, phoneId, loginHash, userToken)

    override fun submitOtpVerificationCode(
        code: String,
        type: AXSOtpType,
        mfaToken: String,
        loginHash: String,
        userToken: AXSAccessToken
    ) = api.submitOtpVerificationCode(code, type, mfaToken, loginHash, userToken)

    /**
     * The call's result is mapped to its users list, so callers receive the users rather than the
     * response wrapper.
     */
    override fun getFlashAccounts(users: List<AXSFlashUserInfo>) = api.getFlashAccounts(users).map { it.users }
}
