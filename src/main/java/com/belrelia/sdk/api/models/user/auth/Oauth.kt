/*
 * Token set that Gson maps from snake_case keys; both tokens may be null and mfaToken defaults to
 * null.
 */
package com.belrelia.sdk.api.models.user.auth

import com.google.gson.annotations.SerializedName

data class Oauth(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("mfa_token")
    val mfaToken: String? = null,
)
