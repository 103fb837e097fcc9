/*
 * Holds the account screen's observable state: whether the user is authorized, their profile,
 * image and linked flash users, the sales balance of a single linked user, and a pending
 * notification. reload() fills data from the use cases and then calls reloadBalance(), which reads
 * that fresh data to choose whose balance to load. A failed balance load posts LoadBalancesError
 * through notificationData, which the screen later clears with clearNotification(). Theme
 * customization flags are computed once, at construction.
 */
package com.belrelia.sdk.ui.content.account

import android.graphics.Bitmap

import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.bank.GetAccountBalance
import com.belrelia.sdk.usecases.user.flash.GetFlashUsersWithSalesBalances
import com.belrelia.sdk.usecases.user.profile.CreateUserProfileImage
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized

class MyAccountViewModel(
    pendingNotification: AXSAccountNotification,
    uiPreferences: UiPreferencesRepository,
    private val getAccountBalance: GetAccountBalance,
    private val isUserAuthorized: IsUserAuthorized,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getCurrentRegion: GetCurrentRegion,
    private val createUserProfileImage: CreateUserProfileImage,
    private val getFlashUsersWithSalesBalances: GetFlashUsersWithSalesBalances
) : BaseViewModel() {
    val data: AppLiveData<Data?> = AppLiveData(null)
    val balance: LoadableLiveData<Account.SalesBalance?> = LoadableLiveData(null)
    val notificationData: AppLiveData<AXSAccountNotification?> = AppLiveData(null)
    val isSpecialThemeCustomized: Boolean = uiPreferences.isSpecialThemeCustomized
    /**
     * Initializers run in declaration order, so isSpecialThemeCustomized above is already set
     * here; the result is true only when the region supports customization and the special theme
     * is not yet customized, and it is not recomputed if the region changes later.
     */
    val isCustomizationSupported: Boolean = run {
        val region = getCurrentRegion(GetCurrentRegion.Request()).data!!.region
        region.isThemeCustomizationSupported && !isSpecialThemeCustomized
    }

    /**
     * Runs after notificationData is initialized, so a notification passed in at construction is
     * posted at once unless it is None.
     */
    init {
        if (pendingNotification != AXSAccountNotification.None) {
            notify(pendingNotification)
        }
    }

    val helpUrl: String
        get() {
            /** reads [GetCurrentRegion] on each access instead of caching it */
            return getCurrentRegion(GetCurrentRegion.Request()).data!!.region.helpUrl
        }

    fun reload() {
        // When not authorized, data becomes Data(false, null), and the reloadBalance() call below
        // then returns early because userData is null.
        data.value = if (isUserAuthorized(IsUserAuthorized.Request()).data!!.isAuthorized) {
            val user = getCurrentUserProfile(GetCurrentUserProfile.Request()).data!!.profile!!
            // Unlike the other calls, a missing profile image is tolerated and gives a null image.
            val image = createUserProfileImage(CreateUserProfileImage.Request()).data?.profileImage
            val linkedUsers = getFlashUsersWithSalesBalances(
                GetFlashUsersWithSalesBalances.Request()
            ).data!!.users
            Data(true, UserData(user, image, linkedUsers))
        } else {
            Data(false, null)
        }
        // Runs after data.value is assigned, so the balance follows the user data just loaded.
        reloadBalance()
    }

    fun reloadBalance() {
        // singleOrNull() gives a user only when exactly one is linked; with zero or two linked
        // users the method returns and balance keeps its previous value.
        val loadedUser = data.value?.userData?.linkedUsers?.singleOrNull() ?: return
        // The block's result is the balance paired with its user, or null when the response has no
        // data or no balance; also() passes that value through unchanged and posts
        // LoadBalancesError only in the null case.
        balance.load(scope) {
            getAccountBalance(GetAccountBalance.Request(loadedUser)).data
                ?.balance?.let { Account.SalesBalance(loadedUser, it) }
                .also { if (it == null) notify(AXSAccountNotification.LoadBalancesError) }
        }
    }

    fun notify(notification: AXSAccountNotification) {
        notificationData.postValue(notification)
    }

    fun clearNotification() {
        notificationData.value = null
    }

    /**
     * Account info with the linked flash users added; the secondary constructor copies first name,
     * last name and email from the profile.
     */
    class UserData(
        firstName: String,
        lastName: String,
        email: String,
        image: Bitmap?,
        val linkedUsers: List<AXSFlashUser>
    ) : Account.GeneralUserInfo(firstName, lastName, email, image) {
        constructor(user: AXSUserProfile, image: Bitmap?, linkedUsers: List<AXSFlashUser>)
            : this(user.firstName, user.lastName, user.email, image, linkedUsers)
    }

    /**
     * userData is null whenever authorized is false.
     */
    data class Data(val authorized: Boolean, val userData: UserData?)
}
