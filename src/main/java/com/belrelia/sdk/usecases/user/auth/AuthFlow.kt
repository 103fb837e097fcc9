package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.auth.social.SignInWithApple
import com.belrelia.sdk.usecases.user.auth.social.SignInWithBlizzard
import com.belrelia.sdk.usecases.user.auth.social.SignInWithFacebook

/**
 * One sign-in or sign-up of the user, from the first call through its requirements (new password,
 * marketing answer, email verification, migration, OTP) to the signed-in profile.
 */
class AuthFlow internal constructor(
    private val getSignInLink: SignIn,
    private val getSignUpLink: SignUp,
    private val getFacebookSignInLink: SignInWithFacebook,
    private val getBlizzardSignInLink: SignInWithBlizzard,
    private val getAppleIdSignInPage: SignInWithApple,
    private val setNewPassword: SetNewPassword,
    private val saveMarketingConsent: SaveMarketingConsent,
    private val sendMigrateEmail: SendMigrateEmail,
    private val sendVerificationEmail: SendVerificationEmail,
    private val updateAccountMigrationRequirement: UpdateAccountMigrationRequirement,
    private val removeRequirement: RemoveRequirement,
    private val obtainNewAccessToken: ObtainNewAccessToken,
    private val finishAuthProcess: FinishAuthProcess,
) {
    enum class Status { InProgress, Authenticated, Error }

    data class Result(val status: Status, val error: UseCase.Error? = null)

    data class RequirementResult(val result: Result, val isCompleted: Boolean)

    var session: AuthSession? = null
        private set
    private var marketingConsent: Boolean? = null

    var phoneNumber: AXSAccountPhoneNumber? = null

    var profile: AXSUserProfile? = null
        private set

    val requirements: List<AXSAuthRequirement> get() = session?.requirements ?: emptyList()

    /** Forgets the flow in progress, so the next one starts from nothing. */
    fun clearState() {
        session = null
        marketingConsent = null
        phoneNumber = null
        profile = null
    }

    suspend fun signIn(email: String, password: String) = start(getSignInLink(SignIn.Request(email, password)))

    suspend fun signUp(request: SignUp.Request) = start(getSignUpLink(request))

    suspend fun signInWithFacebook(userId: String, token: String) =
        start(getFacebookSignInLink(SignInWithFacebook.Request(userId, token)))

    suspend fun signInWithBlizzard(token: String, redirectUrl: String) =
        start(getBlizzardSignInLink(SignInWithBlizzard.Request(token, redirectUrl)))

    suspend fun signInWithApple(code: String, redirectUrl: String) =
        start(getAppleIdSignInPage(SignInWithApple.Request(code, redirectUrl)))

    /**
     * Checks the account again, with a new token, after the user acted outside the app (verified
     * the email, migrated the account).
     */
    suspend fun reloadAccount(): Result {
        // Without a flow under way there is nothing to check again.
        val current = session ?: return Result(Status.InProgress)
        val token = obtainNewAccessToken(ObtainNewAccessToken.Request(current.token))
        val renewed = current.copy(token = token.data ?: return Result(Status.Error, token.error))
        val updated = updateAccountMigrationRequirement(UpdateAccountMigrationRequirement.Request(renewed))
        session = updated.data ?: return Result(Status.Error, updated.error)
        // A profile kept already carries the old token: it is loaded and kept again with the renewed one.
        profile = null
        return next()
    }

    /**
     * Drops a requirement the user skipped (an optional one: the flow is finished by then).
     */
    fun removeRequirement(requirement: AXSAuthRequirement): Result {
        val current = session ?: return Result(Status.Error)
        session = removeRequirement(RemoveRequirement.Request(current, requirement)).data
        return if (profile == null) Result(Status.InProgress) else status()
    }

    suspend fun updatePassword(newPassword: String): RequirementResult {
        val current = session ?: return RequirementResult(Result(Status.Error), false)
        val userId = current.userId ?: return RequirementResult(Result(Status.Error), false)
        val result = setNewPassword(SetNewPassword.Request(userId, newPassword, current))
        return meet(AXSAuthRequirement.UpdatePassword, result.error)
    }

    /** The account's e-mail turned out verified: the flow goes on. */
    suspend fun emailVerified(): Result = meet(AXSAuthRequirement.VerifyEmail, null).result

    /** The one-time password was accepted: the flow goes on with the token it gave. */
    suspend fun otpVerified(token: AXSAccessToken): Result {
        val current = session ?: return Result(Status.Error)
        session = current.copy(token = token)
        return meet(AXSAuthRequirement.Otp, null).result
    }

    suspend fun setMarketingConsent(accepted: Boolean): RequirementResult {
        marketingConsent = accepted
        if (profile != null) {
            val saved = saveMarketingConsent(SaveMarketingConsent.Request(accepted, null))
            saved.data?.let { profile = it }
            if (saved.error != null) return RequirementResult(Result(Status.Error, saved.error), false)
            session = session?.let { removeRequirement(RemoveRequirement.Request(it, AXSAuthRequirement.MarketingConsent)).data }
            return RequirementResult(status(), true)
        }
        return meet(AXSAuthRequirement.MarketingConsent, null)
    }

    suspend fun sendMigrateEmail(email: String): RequirementResult {
        val current = session ?: return RequirementResult(Result(Status.Error), false)
        val result = sendMigrateEmail(SendMigrateEmail.Request(email, current))
        return RequirementResult(Result(if (result.error == null) Status.InProgress else Status.Error, result.error), false)
    }

    suspend fun sendVerificationEmail(): RequirementResult {
        val current = session ?: return RequirementResult(Result(Status.Error), false)
        val result = sendVerificationEmail(SendVerificationEmail.Request(current.tempToken))
        return RequirementResult(Result(if (result.error == null) Status.InProgress else Status.Error, result.error), false)
    }

    private suspend fun meet(requirement: AXSAuthRequirement, error: UseCase.Error?): RequirementResult {
        if (error != null) return RequirementResult(Result(Status.Error, error), false)
        session = session?.let { removeRequirement(RemoveRequirement.Request(it, requirement)).data }
        return RequirementResult(next(), true)
    }

    private suspend fun start(result: UseCase.Result<ProcessAuthResponseStatus.Response>): Result {
        session = result.data?.session ?: return Result(Status.Error, result.error)
        profile = null
        return next()
    }

    /**
     * The user is signed in once only optional requirements are left; those are still offered
     * (the user may skip them) before the flow ends.
     */
    private suspend fun next(): Result {
        val current = session ?: return Result(Status.Error)
        if (current.requirements.any { !it.optional }) return Result(Status.InProgress)
        if (profile == null) {
            val finished = finishAuthProcess(FinishAuthProcess.Request(current, marketingConsent))
            profile = finished.data ?: return Result(Status.Error, finished.error)
        }
        return status()
    }

    private fun status() = Result(if (requirements.isEmpty()) Status.Authenticated else Status.InProgress)
}
