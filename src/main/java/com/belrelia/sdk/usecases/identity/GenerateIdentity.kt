package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.models.AXSDeviceInfo
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.usecases.base.SyncUseCase
import java.util.UUID

/**
 * A new identity of this app install: a random app id for this client and device.
 */
class GenerateIdentity(
    private val shortClientId: String,
    private val deviceInfo: AXSDeviceInfo
) : SyncUseCase<GenerateIdentity.Request, AXSIdentity>() {

    override fun execute(request: Request): Result<AXSIdentity> = Result(
        AXSIdentity(UUID.randomUUID().toString(), shortClientId, deviceInfo.deviceId, PLATFORM)
    )

    class Request

    private companion object {
        const val PLATFORM = "Android"
    }
}
