/*
 * Parses the token first, then one of three status processors builds the requirement list. No
 * token, or a migration status other than the two handled, goes to the failed processor; Success
 * and MigrationRequired each go to their own. The token is saved to the cache manager and the
 * session is built only when a requirement list comes back. A refused answer therefore never
 * replaces the last used token.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSMigrationStatus
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthFailedStatus
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthMigrationRequiredStatus
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthSuccessStatus

/**
 * Turns a sign-in answer into an [AuthSession] by its migration status; the token is kept as the
 * last one used.
 */
class ProcessAuthResponseStatus(
    private val parseToken: ParseAccessToken,
    private val configManager: CacheManager,
    private val successStatus: ProcessAuthSuccessStatus,
    private val migrationRequiredStatus: ProcessAuthMigrationRequiredStatus,
    private val failedStatus: ProcessAuthFailedStatus
) : SyncUseCase<ProcessAuthResponseStatus.Request, ProcessAuthResponseStatus.Response>() {

    override fun execute(request: Request): Result<Response> {
        val response = request.response
        val token = parseToken(ParseAccessToken.Request(response)).data?.token
        // Order matters: the token check comes first, so an answer with a Success status but no
        // access token still goes to the failed branch.
        val status = when {
            token == null -> failedStatus(ProcessAuthFailedStatus.Request())
            response.migrationStatus == AXSMigrationStatus.Success ->
                successStatus(ProcessAuthSuccessStatus.Request(response))
            response.migrationStatus == AXSMigrationStatus.MigrationRequired ->
                migrationRequiredStatus(ProcessAuthMigrationRequiredStatus.Request(response))
            else -> failedStatus(ProcessAuthFailedStatus.Request())
        }
        // A processor giving no requirements ends the call here with its error. An empty list is
        // still data and goes on.
        val requirements = status.data?.requirements ?: return Result(error = status.error)
        configManager.lastUsedToken = token
        // The session takes the email, login hash, user id and the OAuth MFA token straight from
        // the answer. AuthFlow later needs that user id to change a password.
        return Result(
            Response(AuthSession(response.email, token!!, requirements, response.loginHash, response.oauth.mfaToken, response.userId))
        )
    }

    data class Request(val response: AXSSignInResponse)
    data class Response(val session: AuthSession)
}
