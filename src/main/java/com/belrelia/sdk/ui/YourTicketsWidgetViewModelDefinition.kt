/*
 * A Koin definition that builds a YourTicketsWidgetViewModel by resolving eight dependencies by
 * type from the scope: the SDK config, five user and ticket use cases, the refund manager and an
 * AXSYourTicketsState. The definition parameters are ignored, so every argument comes from the
 * scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.managers.user.tickets.refund.TicketsRefundManager
import com.belrelia.sdk.ui.template.tickets.AXSYourTicketsState
import com.belrelia.sdk.ui.template.tickets.YourTicketsWidgetViewModel
import com.belrelia.sdk.usecases.user.auth.SendMigrateEmail
import com.belrelia.sdk.usecases.user.flash.IsFlashAccountVerified
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object YourTicketsWidgetViewModelDefinition :
    Function2<Scope, DefinitionParameters, YourTicketsWidgetViewModel> {

    /**
     * The arguments are passed by position, so their order must match the constructor. If the
     * constructor parameters are reordered or retyped, these gets must change with them.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = YourTicketsWidgetViewModel(
        scope.get<AXSSDK.Config>(),
        scope.get<ReloadUserProfile>(),
        scope.get<GetCachedOrderHistory>(),
        scope.get<GetCurrentUserProfile>(),
        scope.get<IsFlashAccountVerified>(),
        scope.get<SendMigrateEmail>(),
        scope.get<TicketsRefundManager>(),
        scope.get<AXSYourTicketsState>()
    )
}
