/*
 * Registers the identity use cases with Koin, along with their backing API and repository, so
 * callers obtain them by type. Use cases are factories built anew on each request, while the API
 * and repository are shared singles; each get() argument is resolved from the Koin graph at build
 * time.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.identity.IdentityRepository
import com.belrelia.sdk.repositories.impl.identity.IdentityApi
import com.belrelia.sdk.repositories.impl.identity.IdentityApiRepository
import com.belrelia.sdk.usecases.identity.GenerateIdentity
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity
import com.belrelia.sdk.usecases.identity.LinkExternalIdentity
import com.belrelia.sdk.usecases.identity.LinkIdentity
import com.belrelia.sdk.usecases.identity.PostCurrentIdentity
import com.belrelia.sdk.usecases.identity.PostIdentity
import com.belrelia.sdk.usecases.identity.PostIdentityLocation
import com.belrelia.sdk.usecases.identity.PublishIdentity
import com.belrelia.sdk.usecases.identity.StoreIdentity
import com.belrelia.sdk.usecases.identity.UpdateLocationForIdentity
import org.koin.dsl.module

val identityModule = module {
    factory {
        // The client id is read from AXSSDK.config each time this factory runs, so the config must
        // be set before the first request.
        GenerateIdentity(AXSSDK.config.shortClientId, get())
    }
    factory {
        StoreIdentity(get())
    }
    factory {
        PublishIdentity(get(), get())
    }
    factory {
        GetCurrentIdentity(get(), get(), get())
    }
    factory {
        LinkIdentity(get(), get(), get(), get())
    }
    factory {
        LinkExternalIdentity(get(), get())
    }
    factory {
        PostCurrentIdentity(get(), get())
    }
    factory {
        PostIdentity(get(), get())
    }
    factory {
        UpdateLocationForIdentity(get(), get())
    }
    factory {
        PostIdentityLocation(get(), get())
    }
    single {
        buildApi(::IdentityApi)
    }
    // Declared as the interface type so requests for IdentityRepository resolve to this one shared
    // instance.
    single<IdentityRepository> {
        IdentityApiRepository(get(), get())
    }
}
