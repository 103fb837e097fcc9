package com.belrelia.sdk.ui.content.auth.base.entrypoint

import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.usecases.locales.GetCurrentRegion

/**
 * The model of a screen where an auth flow starts (sign in, sign up).
 */
abstract class AuthEntryPointViewModel(protected val getCurrentRegion: GetCurrentRegion) : AuthStepViewModel()
