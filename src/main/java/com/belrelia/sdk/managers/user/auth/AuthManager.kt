/*
 * Holds eight sign-in, sign-up, sign-out and email use cases given at construction and adds no
 * behaviour of its own, so this class imposes no order on their calls.
 */
package com.belrelia.sdk.managers.user.auth

import com.belrelia.sdk.usecases.user.auth.SendMigrateEmail
import com.belrelia.sdk.usecases.user.auth.SendResetPasswordEmail
import com.belrelia.sdk.usecases.user.auth.SignIn
import com.belrelia.sdk.usecases.user.auth.SignOut
import com.belrelia.sdk.usecases.user.auth.SignUp
import com.belrelia.sdk.usecases.user.auth.social.SignInWithApple
import com.belrelia.sdk.usecases.user.auth.social.SignInWithBlizzard
import com.belrelia.sdk.usecases.user.auth.social.SignInWithFacebook

class AuthManager(
    @JvmField val signIn: SignIn,
    @JvmField val signUp: SignUp,
    @JvmField val signInWithFacebook: SignInWithFacebook,
    @JvmField val signInWithBlizzard: SignInWithBlizzard,
    @JvmField val signInWithApple: SignInWithApple,
    @JvmField val sendMigrateEmail: SendMigrateEmail,
    @JvmField val signOut: SignOut,
    @JvmField val sendResetPasswordEmail: SendResetPasswordEmail,
)
