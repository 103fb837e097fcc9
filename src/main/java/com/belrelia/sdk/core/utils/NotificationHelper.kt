/*
 * Posts an auto-cancelling notification on the SDK's channel with the app's icon, and lets the
 * caller adjust the builder before it is shown.
 */
package com.belrelia.sdk.core.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belrelia.sdk.core.R

/**
 * Shows the SDK's notifications on its own channel; a tap opens [PendingIntent] given.
 */
object NotificationHelper {

    private const val CHANNEL_ID = "com.belrelia.sdk.notifications"

    fun showNotification(
        context: Context,
        title: String,
        text: String?,
        notificationId: Int,
        intent: PendingIntent,
        configurator: ((NotificationCompat.Builder) -> Unit)?
    ) {
        // Channels exist only from Android 8. Creating an existing channel again does not reset
        // the user's settings for it, so this can run before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.axs_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)
        // The configurator runs after the defaults, so it can override any of them.
        configurator?.invoke(builder)
        // Posting with an id that is already showing replaces that notification.
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }
}
