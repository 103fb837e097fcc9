/*
 * Registers the auth use cases with Koin as singletons, each created on its first request. All but
 * the first are built by Definition objects, which receive the definition's scope and parameters.
 */
@file:JvmName("AuthKt")

package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.GetAccountValidationStatus
import org.koin.core.module.Module
import org.koin.dsl.module

val authModule: Module = module {
    single { GetAccountValidationStatus(get()) }
    // Koin binds each single under the return type of the object's invoke.
    single { SetNewPasswordDefinition(this, it) }
    single { SaveMarketingConsentDefinition(this, it) }
    single { SendVerificationEmailDefinition(this, it) }
    single { SignInWithSocialDefinition(this, it) }
    single { SignInWithAppleDefinition(this, it) }
    single { SendResetPasswordEmailDefinition(this, it) }
    single { AuthFlowDefinition(this, it) }
    single { IsUserMigrationRequiredDefinition(this, it) }
    single { UpdateAccountMigrationRequirementDefinition(this, it) }
    single { RemoveRequirementDefinition(this, it) }
    single { ProcessAuthResponseStatusDefinition(this, it) }
}
