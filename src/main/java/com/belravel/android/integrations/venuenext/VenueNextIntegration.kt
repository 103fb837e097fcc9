package com.belravel.android.integrations.venuenext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.text.TextUtils

import com.venuenext.vnwebsdk.VenueNextWeb
import com.venuenext.vnwebsdk.analytics.AnalyticsEnabledStatusProvider
import com.venuenext.vnwebsdk.models.User
import com.belravel.common.android.consents.YCConsentManager
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.DLog

import java.util.HashMap
import java.util.Locale

object VenueNextIntegration: YinzThirdPartyIntegration(){
    private val TAG = "VenueNext"
    /**
     * Starts with no base context; setContext swaps the wrapper and clearContext nulls its base,
     * so an Activity is held only between those calls.
     */
    private var context: MutableContextWrapper = MutableContextWrapper(null)
    /**
     * Set only after VenueNextWeb.initialize; deep links, profile updates, logout and login
     * forwarding are all ignored while false.
     */
    var initialized = false
    private var provider:String? = null
    var user: User? = null
        private set

    // Initializes VenueNext and registers this integration for profile and consent updates.
    fun initVenueNext(orgName: String, instanceName: String, appContext: Application){
        // Listeners are registered before initialized is set, so any callback that arrives before
        // then is dropped by the initialized checks.
        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(this)
        YinzThirdPartyIntegrationManager.getInstance().addConsentUpdateListeners(this)
        VenueNextWeb.initialize(orgName, instanceName)
        initialized = true

        // Probe for the private key asset; a missing asset is ignored.
        try {
            appContext.assets.open("${instanceName}_${orgName}_pkcs8_private_key.pem").use { }
        } catch (e: Exception) {}
        VenueNextWeb.setPrivateKeyAssetName("${instanceName}_${orgName}_pkcs8_private_key.pem")

        // Applies the current consent state once at startup, so analytics status is set before any
        // consent change arrives.
        consentUpdated(appContext)
    }

    override fun consentUpdated(context: Context?) {
        super.consentUpdated(context)
        // With a null context the base class still runs, but the VenueNext analytics status stays
        // as it was.
        if (context != null) {
            val analyticsEnabledStatusProvider = AnalyticsEnabledStatusProvider()
            analyticsEnabledStatusProvider.setEnabledStatus(
                context,
                YCConsentManager.getInstance(context).getVenueNextConsentStatus()
            )
        }
    }

    // Turns an incoming VenueNext deep link into an intent for VenueNextActivity.
    // Make sure to start any returned intent.
    override fun handleThirdPartyIntent(context: Context, intent: Intent): Intent? {
        // Returns null unless VenueNext is initialized and recognises the URI, so the caller knows
        // the intent was not handled here.
        if(initialized && intent.data != null && VenueNextWeb.canHandleDeepLink(intent.data!!)){
            DLog.v(TAG, "Launch intent from onCreate()")
            val launchIntent = Intent(context, VenueNextActivity::class.java)
            // VenueNextActivity must read the URI back under this exact key.
            launchIntent.putExtra("VenueNext Deeplink data", intent.data!!)
            return launchIntent
        }
        return null
    }

    fun setContext(context: MutableContextWrapper) {
        this.context = context
    }

    fun clearContext(){
        context.baseContext = null
    }

    fun setLoginProvider(provider: String?) {
        this.provider = provider
    }

    // Creates the VenueNext user from a linked YC profile, or logs the user out when the profile is not linked.
    @Deprecated("Should be using ticketing SDKs to get user info not YC Backend")
    override fun linkedProfileAvailable(success: Boolean, linked: Boolean, segment: String?, profileMap: HashMap<String, String>?) {
        DLog.v(YinzThirdPartyIntegration.TAG, "Calling segmentProfileAvailable from $TAG.")
        super.linkedProfileAvailable(success, linked, segment, profileMap)

        // All parameters are filled out, and VenueNext has been initialized.
        if (initialized && success && !TextUtils.isEmpty(segment)) {
            if (linked) {
                DLog.v(TAG, "User Profile: $profileMap.printToLog")

                // Root locale keeps the match independent of device language; for example, Turkish
                // rules would uppercase "i" to a dotted capital. An "AXS" segment creates no user.
                when (segment?.uppercase(Locale.ROOT)) {
                    "AXS" -> {
                    }
                    "SEATGEEK" -> createUser(sgCRMID, email, firstName, lastName, provider)
                    "TICKETMASTER_ARCHTICS" -> createUser(sdkID, email, firstName, lastName, provider)
                    else -> createUser(sdkID, email, firstName, lastName, provider)
                }
            } else {
                DLog.v(TAG, "Error fetching user profile.")
                VenueNextWeb.logUserOut()
                // An unlinked profile ends the VenueNext session and finishes the attached screen,
                // if it is an Activity.
                if (context.baseContext != null) {
                    val baseContext = context.baseContext
                    if (baseContext is Activity) {
                        baseContext.finish()
                    }
                }
            }
        }
    }

    /**
     * User has successfully logged out from BelraVel Backend. Clear all user data from Venuenext.
     */
    override fun ycSSOLogout() {
        super.ycSSOLogout()
        DLog.v(TAG, "Successfully logged out from VN to remove old user data")
        if (initialized) VenueNextWeb.logUserOut()
    }

    @Deprecated("Should be using ticketing SDKs to get user info not YC Backend")
    override fun handleYCLoginIntent(intent: Intent?) {
        // Without an attached context, an initialized SDK and a non-null intent, the base class
        // handles the intent instead.
        if (initialized && context.baseContext != null && intent != null) {
            DLog.v(TAG, "Start Login/SSO flow")
            // The intent is passed on only when the attached context implements the listener;
            // otherwise nothing receives it.
            if (context.baseContext is VNIntegrationListener)
                (context.baseContext as VNIntegrationListener).newYCLoginIntentAvailable(intent) // A login intent is available.
        } else {
            super.handleYCLoginIntent(intent)
        }
    }

    @Deprecated("Use setUser() and getUser() now")
    private fun createUser(id: String, email: String, fname: String, lname: String, provider: String?){
        // Create a new VenueNext user object with our info.
        user = User(id, email, fname, lname, null, provider)
        // The user is stored even when no listener is attached; only the notification is skipped.
        if (context.baseContext != null) {
            //Now that the VenueNext user object exists, notify the listener
            //that it should continue with the login flow.
            if (context.baseContext is VNIntegrationListener)
                (context.baseContext as VNIntegrationListener).newVNUserAvailable(user) // We have VenueNext-consumable user data.
        }
    }

    /**
     * Create the Venuenext user object with info passed from ticketing
     */
    private fun setUser(id:String?, email:String?, fName:String?, lName:String? , phoneNumber:String?) {
        // A null id clears the user, whatever the other fields hold.
        user = if(id == null) null else User(id, email, fName, lName, phoneNumber)
    }

    /**
     * This method will be called upon successful authentication of user with ticketing partner if applicable
     */
    override fun ticketingProviderLogin(type: TicketingProviderType, accessToken: String, userID: String, email: String?, fName: String?, lName: String?, phoneNumber: String?) {
        super.ticketingProviderLogin(type, accessToken, userID, email, fName, lName, phoneNumber)
        DLog.v(YinzThirdPartyIntegration.TAG, "Calling ticketingProviderLogin from $TAG.")

        setUser(userID, email, fName, lName, phoneNumber)
    }

    /**
     * This method will be called upon successful logout from ticketing partner
     */
    override fun ticketingProviderLogout(type: TicketingProviderType?) {
        super.ticketingProviderLogout(type)
        DLog.v(YinzThirdPartyIntegration.TAG, "Calling ticketingProviderLogout from $TAG.")
        // Ticketing logout always clears the stored user.
        setUser(null, null, null, null, null)
    }

    // Experience types for intents.
    enum class VenueNextExperienceType {
        PRODUCT, WALLET, ORDER, MENU, LOGIN, VN_VERSION
    }

    // Implement this to get notified when items arrive from VenueNext.
    interface VNIntegrationListener {
        fun newVNUserAvailable(user: User?) // We have VenueNext-consumable user data.
        fun newYCLoginIntentAvailable(ycSSOLoginIntent: Intent?) // A login intent is available.
    }
}
