/*
 * Starts [profile] with the stored user profile, and [reload] fetches a fresh one. The gate, phone
 * and code screens share this model and read the profile's token from it.
 */
package com.belrelia.sdk.ui.content.auth.otp.gate

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile

/** In front of a protected action: the signed-in user's profile, as kept and as reloaded. */
class OtpGateViewModel(
    getCurrentUserProfile: GetCurrentUserProfile,
    private val reloadUserProfile: ReloadUserProfile,
) : BaseViewModel() {

    val profile = LoadableLiveData<AXSUserProfile>(getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile)

    fun reload() {
        // force makes it load even though data is already there. If the reload returns nothing,
        // the profile already held is kept.
        profile.load(scope, force = true) { reloadUserProfile(ReloadUserProfile.Request()).data ?: profile.data }
    }
}
