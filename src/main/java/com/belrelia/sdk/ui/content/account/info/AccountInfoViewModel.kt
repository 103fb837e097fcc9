/*
 * Reads the signed-in profile once at creation and feeds the account info screen from it. The form
 * fields start from that profile. save sends only the fields that changed, replaces the cached
 * profile and userAccount with what the server returns, and passes the result to
 * handleProtectedOperationResult of the OTP base class. otpPurpose records why an OTP was
 * requested, and onOtpResultReceived and onOtpResultFailed end that flow. Facebook connect and
 * disconnect show Processing, then derive the state from the resulting profile.
 */
package com.belrelia.sdk.ui.content.account.info

import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseViewModel
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile
import com.belrelia.sdk.usecases.user.social.facebook.ConnectFacebook
import com.belrelia.sdk.usecases.user.social.facebook.DisconnectFacebook
import kotlinx.coroutines.launch

/**
 * The signed-in account's details: the name, e-mail and zip code form and its save (an OTP-protected
 * action), and the Facebook link; [emailPattern] gives the pattern e-mails must match.
 */
internal class AccountInfoViewModel(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val saveUserProfile: SaveUserProfile,
    private val connectFacebook: ConnectFacebook,
    private val disconnectFacebook: DisconnectFacebook,
    private val stringProvider: () -> String,
) : OtpProtectedActionBaseViewModel() {

    enum class OtpPurpose { UpdateEmail, UpdatePhoneNumber }

    enum class FBState { Connected, Disconnected, Processing }

    enum class Notification { PhoneNumberUpdated }

    /** The account as the screen shows it. */
    class UserAccount(profile: AXSUserProfile) {
        val firstName = profile.firstName
        val lastName = profile.lastName
        val email = profile.email
        val otpSetUp: Boolean? = profile.otpSetUp
        val phone: AXSAccountPhoneNumber? = profile.phone
        /** Accounts protected by OTP confirm a new e-mail from their mailbox. */
        val emailVerificationSupported = profile.otpSetUp
        val token: AXSAccessToken = profile.token
    }

    /**
     * Null when nobody is signed in. In that case save returns at once and userAccount holds null.
     */
    private var profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile

    val userAccount = AppLiveData(profile?.let(::UserAccount))
    val notification = AppLiveData<Notification?>(null)
    /**
     * The account counts as Connected exactly when the profile carries a Facebook token.
     */
    val fbState = AppLiveData(if (profile?.facebookInfo?.token != null) FBState.Connected else FBState.Disconnected)

    /** An account with a password of its own keeps a way in without Facebook; one without creates a password first. */
    val fbDisconnectAvailable: Boolean
        get() = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.hasPassword == true

    var otpPurpose: OtpPurpose? = null

    val inputForm = InputForm()
    /**
     * Both name fields start from the profile, or empty when there is none, and fail when blank.
     */
    val firstName = inputForm.register(profile?.firstName.orEmpty()).require { it.isNotBlank() }
    val lastName = inputForm.register(profile?.lastName.orEmpty()).require { it.isNotBlank() }
    val email = inputForm.register(profile?.email.orEmpty())
        .validateBy { if (Regex(stringProvider()).matches(it)) null else CODE_EMAIL }
        .require { it.isNotBlank() }
    val zipCode = inputForm.register(profile?.location?.postalCode.orEmpty())
        .validateBy { if (it.all { char -> char.isLetterOrDigit() || char == ' ' }) null else CODE_ZIP_CODE }
        .require { it.isNotBlank() }

    fun isInputValid(): Boolean = inputForm.validate()

    fun save() {
        val current = profile ?: return
        // The comparison is against the cached profile, which show() refreshes after each
        // successful save.
        val emailChanged = email.value != current.email
        // An e-mail change sets the OTP purpose. Other edits leave any earlier purpose as it was.
        if (emailChanged) otpPurpose = OtpPurpose.UpdateEmail
        // Unchanged fields are sent as null. For example, if only the first name goes from "Ann"
        // to "Anna", the last name, e-mail and location are null. The location is rebuilt from the
        // stored city and country with the new zip code.
        val update = ProfileUpdateInfo(
            firstName = firstName.value.takeIf { it != current.firstName },
            lastName = lastName.value.takeIf { it != current.lastName },
            email = email.value.takeIf { emailChanged },
            location = AXSUserProfile.Location(current.location?.city, current.location?.countryCode, zipCode.value)
                .takeIf { zipCode.value != current.location?.postalCode }
        )
        // load runs the block in the model's scope and reports its progress through `state`.
        state.load(scope) {
            val result = saveUserProfile(SaveUserProfile.Request(update))
            // Only a returned profile replaces the shown one. When no profile comes back, the form
            // keeps the user's input.
            result.data?.let(::show)
            handleProtectedOperationResult(result)
        }
    }

    /** The OTP screen keeps its cookie for the next protected call: the save is tried again. */
    fun retryOperationWithOtp(otpCookie: String?) {
        save()
    }

    fun onOtpResultReceived() {
        // Only the phone-number purpose raises the banner and is cleared here.
        if (otpPurpose == OtpPurpose.UpdatePhoneNumber) {
            notification.value = Notification.PhoneNumberUpdated
            otpPurpose = null
        }
        // The profile is read again after the OTP step, so the screen shows whatever the confirmed
        // change left.
        getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile?.let(::show)
    }

    fun onOtpResultFailed() {
        otpPurpose = null
    }

    fun clearNotification() {
        notification.value = null
    }

    fun connectFacebook(userId: String) = linkFacebook { connectFacebook(ConnectFacebook.Request(userId, "")).data }

    fun disconnectFacebook() = linkFacebook { disconnectFacebook(DisconnectFacebook.Request()).data }

    /**
     * Processing stays until the call returns. A null result leaves the cached profile, so the
     * state falls back to what that profile says. For example, a failed disconnect shows Connected
     * again.
     */
    private fun linkFacebook(call: suspend () -> AXSUserProfile?) {
        fbState.value = FBState.Processing
        scope.launch {
            call()?.let(::show)
            fbState.value = if (profile?.facebookInfo?.token != null) FBState.Connected else FBState.Disconnected
        }
    }

    /**
     * Keeping the cached profile and the screen's account in step means the next save compares
     * against what was actually saved.
     */
    private fun show(saved: AXSUserProfile) {
        profile = saved
        userAccount.value = UserAccount(saved)
    }

    private companion object {
        /**
         * These two codes are the e-mail and zip-code errors that this model raises, and they must
         * stay distinct.
         */
        const val CODE_EMAIL = 1
        const val CODE_ZIP_CODE = 2
    }
}
