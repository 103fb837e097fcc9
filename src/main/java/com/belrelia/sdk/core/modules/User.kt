/*
 * Wires the user feature into Koin: user use cases, the user API client, its repository, a cookie
 * provider and an attributes parser. Each `get()` is resolved by the constructor's parameter type
 * when an instance is first requested, so declaration order here does not matter. `single`
 * definitions are built once and shared by every caller, while `factory` definitions build a fresh
 * object on each injection. The module must be loaded into a Koin application before any of these
 * types are resolved.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.api.deserializers.user.UserPreferenceResponseDeserializer
import com.belrelia.sdk.api.deserializers.user.UserProfileInfoSerializer
import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.api.models.user.UserPreferenceResponse
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.user.UserApi
import com.belrelia.sdk.repositories.impl.user.UserApiRepository
import com.belrelia.sdk.repositories.impl.user.UserAttributesParserImpl
import com.belrelia.sdk.repositories.impl.user.cookies.WebkitCookieProvider
import com.belrelia.sdk.repositories.user.UserAttributesParser
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.repositories.user.cookies.CookieProvider
import com.belrelia.sdk.usecases.user.auth.SignOut
import com.belrelia.sdk.usecases.user.flash.GenerateMobileIdUserQR
import com.belrelia.sdk.usecases.user.flash.GetDefaultFlashUser
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId
import com.belrelia.sdk.usecases.user.flash.GetFlashUsersWithSalesBalances
import com.belrelia.sdk.usecases.user.flash.IsFlashAccountVerified
import com.belrelia.sdk.usecases.user.flash.ReloadFlashAccounts
import com.belrelia.sdk.usecases.user.profile.ChangePassword
import com.belrelia.sdk.usecases.user.profile.CreateNewPassword
import com.belrelia.sdk.usecases.user.profile.CreateUserProfileImage
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.GetRecentTransferredContactList
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile
import com.belrelia.sdk.usecases.user.social.facebook.ConnectFacebook
import com.belrelia.sdk.usecases.user.social.facebook.DisconnectFacebook
import org.koin.dsl.module

val userModule = module {
    // `single` keeps one `IsUserAuthorized` for the container's lifetime, so every injection point
    // receives the same instance.
    single {
        IsUserAuthorized(get())
    }

    single {
        GetCurrentUserProfile(get())
    }

    // A new `ReloadUserProfile` is built on each request; each of the three `get()` calls needs a
    // matching definition in a loaded module, or resolution fails when this factory runs.
    factory {
        ReloadUserProfile(
            get(),
            get(),
            get()
        )
    }

    factory {
        SaveUserProfile(
            get(),
            get(),
            get()
        )
    }

    factory {
        CreateUserProfileImage(
            get()
        )
    }

    factory {
        ChangePassword(
            get(),
            get()
        )
    }

    factory {
        CreateNewPassword(
            get(),
            get()
        )
    }

    factory {
        GetRecentTransferredContactList(
            get(),
            get()
        )
    }

    factory {
        ReloadFlashAccounts(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        IsFlashAccountVerified(
            get(),
            get()
        )
    }

    factory {
        GetDefaultFlashUser(
            get()
        )
    }

    factory {
        GetFlashUserByMemberId(
            get()
        )
    }

    factory {
        GenerateMobileIdUserQR(
            get(),
            get(),
            get()
        )
    }

    factory {
        ConnectFacebook(
            get(),
            get()
        )
    }

    factory {
        DisconnectFacebook(
            get(),
            get()
        )
    }

    factory {
        GetFlashUsersWithSalesBalances(
            get()
        )
    }

    factory {
        SignOut(
            get(),
            get()
        )
    }

    // The explicit `UserApi` type binds this singleton under that type, so the two repository
    // `get()` calls below can resolve it.
    single<UserApi> {
        buildApi(::UserApi) {
            // Registers custom handling for two model classes: `UserPreferenceResponse` is read
            // through a deserializer and `ProfileUpdateInfo` is written through a serializer.
            registerTypeAdapter(UserPreferenceResponse::class.java, UserPreferenceResponseDeserializer())
            registerTypeAdapter(ProfileUpdateInfo::class.java, UserProfileInfoSerializer())
        }
    }

    // Bound to the `UserRepository` interface only, so callers asking for `UserApiRepository`
    // itself do not match this definition.
    single<UserRepository> {
        UserApiRepository(
            get(),
            get()
        )
    }

    // No dependencies; each request creates a separate `WebkitCookieProvider` instance.
    factory<CookieProvider> {
        WebkitCookieProvider()
    }

    factory<UserAttributesParser> {
        UserAttributesParserImpl()
    }
}
