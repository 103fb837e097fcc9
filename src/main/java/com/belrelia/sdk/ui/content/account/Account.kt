package com.belrelia.sdk.ui.content.account

import android.graphics.Bitmap
import com.belrelia.sdk.models.AXSFlashUser

/**
 * What the account screens show of a user and get back from simple operations.
 */
object Account {

    /** The sales balance of a flash account; null while it loads or when it could not be loaded. */
    data class SalesBalance(val user: AXSFlashUser, val balance: Float?)

    open class GeneralUserInfo(val firstName: String, val lastName: String, val email: String, val image: Bitmap?)

    sealed class SimpleResponse {
        object Success : SimpleResponse()
        class Error(val message: String?) : SimpleResponse()
    }
}
