/*
 * Constructs GetLivestreamUrl with two dependencies resolved from the supplied Koin scope, each
 * matched to the type of the constructor parameter in that position.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.livestream.GetLivestreamUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetLivestreamUrlFactory : Function2<Scope, DefinitionParameters, GetLivestreamUrl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLivestreamUrl =
        GetLivestreamUrl(
            scope.get(),
            scope.get(),
        )
}
