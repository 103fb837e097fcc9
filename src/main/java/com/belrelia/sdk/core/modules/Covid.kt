/*
 * Declares a Koin module that wires the COVID agreement use cases, key builders and UI manager,
 * each registered as a factory so every resolution builds a new instance. Constructor arguments
 * come from get(), which Koin resolves by the expected type from the loaded modules, so resolving
 * fails if any argument type has no definition. Two definitions read outside state when resolved:
 * the SDK config client id and the Android Context used for WorkManager.
 */
package com.belrelia.sdk.core.modules

import android.content.Context
import androidx.work.WorkManager
import com.belrelia.sdk.background.ScheduleCovidAgreementSavingInBackground
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.managers.covid.CovidUIManager
import com.belrelia.sdk.usecases.user.covid.accepted.HasAcceptedCovidAgreement
import com.belrelia.sdk.usecases.user.covid.accepted.HasAcceptedCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.accepted.HasAcceptedCovidAgreementForUser
import com.belrelia.sdk.usecases.user.covid.keys.BuildCovidAgreementKey
import com.belrelia.sdk.usecases.user.covid.keys.BuildCovidAgreementLegacyKey
import com.belrelia.sdk.usecases.user.covid.keys.order.BuildCovidAgreementKeyForOrder
import com.belrelia.sdk.usecases.user.covid.keys.order.BuildCovidAgreementLegacyKeyForOrder
import com.belrelia.sdk.usecases.user.covid.keys.user.BuildCovidAgreementKeyForUser
import com.belrelia.sdk.usecases.user.covid.keys.user.BuildCovidAgreementLegacyKeyForUser
import com.belrelia.sdk.usecases.user.covid.save.PostCovidAgreement
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreement
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreementForUser
import com.belrelia.sdk.usecases.user.covid.schedule.ScheduleCovidAgreementSaving
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreement
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForUser
import com.belrelia.sdk.usecases.user.covid.support.IsCovidPromptSupportedForRegion
import org.koin.dsl.module

@ExcludeFromCoverage
val covidModule = module {
    factory { HasAcceptedCovidAgreement(get()) }

    factory { HasAcceptedCovidAgreementForOrder(get(), get(), get()) }
    factory { HasAcceptedCovidAgreementForUser(get(), get(), get()) }

    // The client id is read each time this factory runs, not when the module is built, so
    // AXSSDK.config must be set before anything needing this key builder is resolved.
    factory { BuildCovidAgreementKey(AXSSDK.config.clientId) }
    factory { BuildCovidAgreementLegacyKey() }

    factory { BuildCovidAgreementKeyForOrder(get()) }
    factory { BuildCovidAgreementKeyForUser(get()) }
    factory { BuildCovidAgreementLegacyKeyForOrder(get()) }
    factory { BuildCovidAgreementLegacyKeyForUser(get()) }

    factory { IsCovidPromptSupportedForRegion() }

    factory { ShouldShowCovidAgreement() }

    // Bound under the ScheduleCovidAgreementSaving type, so callers asking for that type get the
    // WorkManager-backed class, and a Context definition must exist in the graph.
    factory<ScheduleCovidAgreementSaving> { ScheduleCovidAgreementSavingInBackground(WorkManager.getInstance(get<Context>())) }
    factory { SaveCovidAgreement(get(), get(), get()) }
    factory { PostCovidAgreement(get(), get()) }

    factory { ShouldShowCovidAgreementForOrder(get(), get(), get()) }
    factory { ShouldShowCovidAgreementForUser(get(), get(), get()) }

    factory { SaveCovidAgreementForOrder(get(), get()) }
    factory { SaveCovidAgreementForUser(get(), get()) }
    // Each of the five arguments is resolved by its parameter type, so every one of those types
    // needs a definition.
    factory { CovidUIManager(get(), get(), get(), get(), get()) }
}
