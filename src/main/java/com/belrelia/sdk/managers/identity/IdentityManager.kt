/*
 * Bundles seven identity use-case objects, passed in through the constructor, into one internal
 * holder. It adds no logic of its own, so each call goes straight to whichever use case a caller
 * reads from a field.
 */
package com.belrelia.sdk.managers.identity

import com.belrelia.sdk.usecases.identity.GetCurrentIdentity
import com.belrelia.sdk.usecases.identity.LinkExternalIdentity
import com.belrelia.sdk.usecases.identity.LinkIdentity
import com.belrelia.sdk.usecases.identity.PostCurrentIdentity
import com.belrelia.sdk.usecases.identity.PostIdentity
import com.belrelia.sdk.usecases.identity.PostIdentityLocation
import com.belrelia.sdk.usecases.identity.UpdateLocationForIdentity

internal class IdentityManager(
    @JvmField val getCurrentIdentity: GetCurrentIdentity,
    @JvmField val linkIdentity: LinkIdentity,
    @JvmField val linkExternalIdentity: LinkExternalIdentity,
    @JvmField val postCurrentIdentity: PostCurrentIdentity,
    @JvmField val postIdentity: PostIdentity,
    @JvmField val updateLocationForIdentity: UpdateLocationForIdentity,
    @JvmField val postIdentityLocation: PostIdentityLocation,
)
