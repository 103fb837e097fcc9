package com.belrelia.sdk.api.models.user.auth

/**
 * The sign-in answer's code: whether the account is signed in, must be migrated first, or is refused.
 */
enum class AXSMigrationStatus(val code: Int) {
    Success(0),
    MigrationRequired(1),
    Failed(2);

    companion object {
        fun fromInt(code: Int) = values().find { it.code == code }
    }
}
