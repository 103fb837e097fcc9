/*
 * Implements IdentityRepository by forwarding to IdentityApi, with the published flag stored in
 * CacheManager. Both location methods post to the same location endpoint with different maps: one
 * sends the given identity's app id with a location, the other sends the cached identity and
 * signed-in user together with a region event.
 */
package com.belrelia.sdk.repositories.impl.identity

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.models.proximity.AXSRegion
import com.belrelia.sdk.models.proximity.AXSRegionAction
import com.belrelia.sdk.repositories.identity.IdentityRepository

class IdentityApiRepository(
    private val api: IdentityApi,
    private val cacheManager: CacheManager
) : IdentityRepository {

    /**
     * Reads and writes the same CacheManager property, so the flag is shared with any other reader
     * of that cache.
     */
    override val isIdentityPublished get() = cacheManager.isIdentityPublished

    override fun setIdentityPublished(published: Boolean) {
        cacheManager.isIdentityPublished = published
    }

    override fun updateIdentity(identity: AXSIdentity) = api.updateIdentity(identity)

    override fun linkIdentity(identity: AXSIdentity) = api.linkIdentity(identity)

    /**
     * Only the identity's axsAppId is sent; its other fields are not part of this body.
     */
    override fun updateLocationForIdentity(identity: AXSIdentity, location: AXSLocation) =
        api.postLocation(mapOf("axsAppId" to identity.axsAppId, "location" to location))

    override fun postIdentityLocation(action: AXSRegionAction, region: AXSRegion, timestamp: Long) =
        api.postLocation(
            mapOf(
                "axsAppId" to cacheManager.identity?.axsAppId,
                "userId" to cacheManager.userProfile?.id,
                "region" to mapOf(
                    "id" to region.id,
                    "typeId" to region.typeId,
                    "action" to action.value,
                    "timestamp" to timestamp,
                    "coordinates" to mapOf("latitude" to region.latitude, "longitude" to region.longitude)
                )
            )
        )
}
