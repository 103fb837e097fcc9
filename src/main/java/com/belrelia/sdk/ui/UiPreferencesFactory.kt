/*
 * Builds a UiPreferencesRepository inside a Koin scope, so a definition can hand construction to
 * it.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for UiPreferencesRepository.
 */
internal object UiPreferencesFactory {
    /**
     * androidContext() needs an Android context registered when Koin starts, and get() resolves
     * the second argument by type.
     */
    operator fun invoke(scope: Scope, params: DefinitionParameters): UiPreferencesRepository =
        UiPreferencesRepository(scope.androidContext(), scope.get())
}
