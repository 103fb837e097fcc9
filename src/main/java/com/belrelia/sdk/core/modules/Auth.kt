/*
 * Registers authentication-related use cases, APIs and repositories in a Koin module, which must
 * be loaded into Koin before any of these types can be resolved. Most entries use factory, so each
 * resolution builds a new object. The auth flow, the two APIs and the two repositories use single
 * and are shared. Constructors taking get() have each argument looked up by its declared type when
 * the definition runs. Entries ending in Definition are handed the resolving scope and the call's
 * parameters instead.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.impl.token.RefreshTokenApi
import com.belrelia.sdk.repositories.impl.user.auth.AuthApi
import com.belrelia.sdk.repositories.token.AccessTokenRepository
import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.auth.AuthFlow
import com.belrelia.sdk.usecases.user.auth.ConfirmedPartnerSignIn
import com.belrelia.sdk.usecases.user.auth.FinishAuthProcess
import com.belrelia.sdk.usecases.user.auth.GetAccountValidationStatus
import com.belrelia.sdk.usecases.user.auth.IsUserMigrationRequired
import com.belrelia.sdk.usecases.user.auth.ObtainNewAccessToken
import com.belrelia.sdk.usecases.user.auth.ParseAccessToken
import com.belrelia.sdk.usecases.user.auth.ParseOAuth
import com.belrelia.sdk.usecases.user.auth.ProcessAuthResponseStatus
import com.belrelia.sdk.usecases.user.auth.RemoveRequirement
import com.belrelia.sdk.usecases.user.auth.SaveMarketingConsent
import com.belrelia.sdk.usecases.user.auth.SendMigrateEmail
import com.belrelia.sdk.usecases.user.auth.SendResetPasswordEmail
import com.belrelia.sdk.usecases.user.auth.SendVerificationEmail
import com.belrelia.sdk.usecases.user.auth.SetNewPassword
import com.belrelia.sdk.usecases.user.auth.SignIn
import com.belrelia.sdk.usecases.user.auth.SignUp
import com.belrelia.sdk.usecases.user.auth.UpdateAccountMigrationRequirement
import com.belrelia.sdk.usecases.user.auth.otp.RequestOtp
import com.belrelia.sdk.usecases.user.auth.otp.SubmitVerificationCode
import com.belrelia.sdk.usecases.user.auth.response.AddMfaRequirements
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthFailedStatus
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthMigrationRequiredStatus
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthSuccessStatus
import com.belrelia.sdk.usecases.user.auth.social.SignInWithApple
import com.belrelia.sdk.usecases.user.auth.social.SignInWithBlizzard
import com.belrelia.sdk.usecases.user.auth.social.SignInWithFacebook
import com.belrelia.sdk.usecases.user.auth.social.SignInWithSocial
import com.belrelia.sdk.usecases.user.cookies.ClearCookie
import com.belrelia.sdk.usecases.user.cookies.SaveTokenToCookie
import com.belrelia.sdk.usecases.user.flash.DoesUserHaveFlashAccountInCurrentRegion
import com.belrelia.sdk.usecases.user.flash.LoadFlashAccounts
import com.belrelia.sdk.usecases.user.flash.UpdateProfileWithFlashUsers
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile
import com.belrelia.sdk.usecases.user.profile.ParseProfileResponse
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile

import org.koin.dsl.module

/**
 * Internal, so only code in the same compiled module can reference it, and its definitions exist
 * only once it is passed to Koin's startup.
 */
internal val authModule = module {
    //Use Cases - Response
    factory { AddMfaRequirementsDefinition(this, it) }
    // Takes no arguments, so it resolves without touching any other definition; factory still
    // builds a new instance on every request.
    factory { ProcessAuthFailedStatus() }
    factory { ProcessAuthMigrationRequiredStatusDefinition(this, it) }
    factory { ProcessAuthSuccessStatusDefinition(this, it) }

    //Use Cases - Authentication
    single { AuthFlowDefinition(this, it) }

    // Both get() calls run when this factory is invoked, not when the module loads, so a missing
    // type fails only at the first request for this use case.
    factory { ConfirmedPartnerSignIn(get(), get()) }
    // Here this is the Koin Scope and it is the ParametersHolder, so the definition function can
    // resolve its own dependencies and read any values passed through parametersOf.
    factory { FinishAuthProcessDefinition(this, it) }
    factory { GetAccountValidationStatus(get()) }
    factory { IsUserMigrationRequired(get()) }
    factory { ObtainNewAccessToken(get()) }
    factory { ParseAccessTokenDefinition(this, it) }
    factory { ParseOAuth() }
    factory { ProcessAuthResponseStatusDefinition(this, it) }
    factory { RemoveRequirement() }
    factory { SaveMarketingConsentDefinition(this, it) }
    factory { SendMigrateEmail(get()) }
    factory { SendResetPasswordEmail(get()) }
    factory { SendVerificationEmail(get()) }
    factory { UpdateAccountMigrationRequirementDefinition(this, it) }
    factory { SetNewPassword(get()) }
    factory { SignInDefinition(this, it) }
    factory { SignUpDefinition(this, it) }
    factory { SignInWithAppleDefinition(this, it) }
    factory { SignInWithBlizzardDefinition(this, it) }
    factory { SignInWithFacebookDefinition(this, it) }
    factory { SignInWithSocialDefinition(this, it) }

    //Use Cases - Flash Accounts
    factory { LoadFlashAccounts(get()) }
    // Each get() is matched by the constructor parameter's type, so this use case receives
    // whichever single or factory in the loaded modules provides that type.
    factory { DoesUserHaveFlashAccountInCurrentRegion(get(), get()) }
    factory { UpdateProfileWithFlashUsers(get(), get()) }

    //Use Cases - OTP
    factory { RequestOtp(get()) }
    factory { SubmitVerificationCodeDefinition(this, it) }

    //Use Cases - User Profile
    factory { LoadUserProfileDefinition(this, it) }
    factory { StoreUserProfileDefinition(this, it) }
    factory { ParseProfileResponseDefinition(this, it) }

    //Use Cases - Cookies
    factory { SaveTokenToCookie(get(), get()) }
    // ClearCookie and SaveTokenToCookie are factories, so the container keeps no instance of them
    // between calls; any shared state comes only from the objects they are given.
    factory { ClearCookie(get()) }

    //Apis
    single { AuthApiDefinition(this, it) }
    // single keeps one instance for the lifetime of the Koin application, so every use case that
    // asks for this API receives the same object.
    single { RefreshTokenApiDefinition(this, it) }

    //Repositories
    single { AuthRepositoryDefinition(this, it) }
    // Also a single, so any state this token repository holds is seen by every consumer that
    // resolves it and lasts as long as the Koin application.
    single { AccessTokenRepositoryDefinition(this, it) }
}
