package com.belrelia.sdk.usecases.user.covid.keys

import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The key of acceptances kept before keys named the app: the subject alone.
 */
class BuildCovidAgreementLegacyKey : SyncUseCase<BuildCovidAgreementKey.Request, BuildCovidAgreementKey.Response>() {

    override fun execute(request: BuildCovidAgreementKey.Request): Result<BuildCovidAgreementKey.Response> =
        Result(BuildCovidAgreementKey.Response(BuildCovidAgreementKey.KEY_PREFIX + request.subject))
}
