/*
 * Converts the details screen's one required argument, notificationId, between a Bundle and a
 * typed object. fromBundle throws IllegalArgumentException if the key is missing or holds null,
 * and toBundle writes the same key, so the two round-trip.
 */
package com.belrelia.sdk.ui.content.notifications.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationDetailsFragmentArgs(
    val notificationId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailsFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel its contents
            // with this module's classes.
            bundle.classLoader = NotificationDetailsFragmentArgs::class.java.classLoader
            val notificationId: String?
            if (bundle.containsKey("notificationId")) {
                notificationId = bundle.getString("notificationId")
                if (notificationId == null) {
                    throw IllegalArgumentException("Argument \"notificationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notificationId\" is missing and does not have an android:defaultValue")
            }
            return NotificationDetailsFragmentArgs(notificationId)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("notificationId", this.notificationId)
        return result
    }
}
