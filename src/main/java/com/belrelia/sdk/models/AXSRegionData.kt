package com.belrelia.sdk.models

data class AXSRegionData(
    val regionId: String,
)
