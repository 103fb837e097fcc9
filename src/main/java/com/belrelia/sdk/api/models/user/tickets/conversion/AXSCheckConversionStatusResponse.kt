package com.belrelia.sdk.api.models.user.tickets.conversion

data class AXSCheckConversionStatusResponse(
    val isCompleted: Boolean,
)
