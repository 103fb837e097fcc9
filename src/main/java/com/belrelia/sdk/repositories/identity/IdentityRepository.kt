/*
 * Sends the app identity, its link and its location reports to the backend; each of these returns
 * an AXSCall whose error type is AXSApiError.
 */
package com.belrelia.sdk.repositories.identity

import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.models.proximity.AXSRegion
import com.belrelia.sdk.models.proximity.AXSRegionAction

interface IdentityRepository {
    /**
     * Gives back the value last stored through setIdentityPublished.
     */
    val isIdentityPublished: Boolean
    fun setIdentityPublished(published: Boolean)
    fun updateIdentity(identity: AXSIdentity): AXSCall<Unit, AXSApiError>
    fun linkIdentity(identity: AXSIdentity): AXSCall<Unit, AXSApiError>
    fun updateLocationForIdentity(identity: AXSIdentity, location: AXSLocation): AXSCall<Unit, AXSApiError>
    fun postIdentityLocation(action: AXSRegionAction, region: AXSRegion, timestamp: Long): AXSCall<Unit, AXSApiError>
}
