/*
 * Who is using the SDK: app, client, device and platform, plus optional user, push and external
 * ids.
 */
package com.belrelia.sdk.models

data class AXSIdentity(
    val axsAppId: String,
    val clientId: String,
    val deviceId: String,
    val platform: String,
    val userProfileId: String? = null,
    val pushToken: String? = null,
    val externalIdentity: Map<String, String>? = null,
)
