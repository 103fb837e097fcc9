/*
 * Builds the navigation actions that lead away from the notification inbox screen. Callers use the
 * companion factory functions, which hide private data classes implementing NavDirections. Each
 * class pairs a fixed action id with an argument Bundle that is built fresh on every getArguments
 * call. One action carries a notification id, and the other carries an AuthMode that defaults to
 * SignIn.
 */
package com.belrelia.sdk.ui.content.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.auth.AuthMode
import java.io.Serializable

class NotificationInboxFragmentDirections private constructor() {
  private data class ActionAxsNotificationsToNotificationDetails(
    public val notificationId: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_axs_notifications_to_notification_details

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The destination reads the id back under the key "notificationId".
        result.putString("notificationId", this.notificationId)
        return result
      }
  }

  private data class ActionAxsNotificationsToAuth(
    public val mode: AuthMode = AuthMode.SignIn
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_axs_notifications_to_auth

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Put the mode under "mode" as Parcelable if AuthMode implements it, otherwise as
        // Serializable; if it implements neither, the Bundle goes out empty.
        if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        }
        return result
      }
  }

  public companion object {
    public fun actionAxsNotificationsToNotificationDetails(notificationId: String): NavDirections =
        ActionAxsNotificationsToNotificationDetails(notificationId)

    public fun actionAxsNotificationsToAuth(mode: AuthMode = AuthMode.SignIn): NavDirections =
        ActionAxsNotificationsToAuth(mode)
  }
}
