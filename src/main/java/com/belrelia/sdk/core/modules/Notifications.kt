/*
 * Declares the Koin bindings for notifications: the use cases are factories built from injected
 * dependencies, while the notifications API client and its repository are singletons shared by
 * them. The in-app scheduler binding chooses a real or a disabled scheduler each time it is looked
 * up.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.api.deserializers.notifications.NotificationDeserializer
import com.belrelia.sdk.api.deserializers.notifications.NotificationsCountDeserializer
import com.belrelia.sdk.api.deserializers.notifications.NotificationsDeserializer
import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.notifications.SdkInAppNotificationScheduler
import com.belrelia.sdk.repositories.impl.notifications.NotificationsApi
import com.belrelia.sdk.repositories.impl.notifications.NotificationsApiRepository
import com.belrelia.sdk.repositories.impl.notifications.NotificationsCountResponse
import com.belrelia.sdk.repositories.impl.notifications.NotificationsResponse
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.notifications.DeleteNotification
import com.belrelia.sdk.usecases.notifications.GetNotificationById
import com.belrelia.sdk.usecases.notifications.GetNotificationOwner
import com.belrelia.sdk.usecases.notifications.GetNotifications
import com.belrelia.sdk.usecases.notifications.GetUnreadNotificationsCount
import com.belrelia.sdk.usecases.notifications.MarkNotificationAsRead
import com.belrelia.sdk.usecases.notifications.SetPushNotificationsToken
import com.belrelia.sdk.usecases.notifications.manager.DisabledInAppNotificationScheduler
import com.belrelia.sdk.usecases.notifications.manager.InAppNotificationScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val notificationsModule = module {
    // Each factory builds a new use-case instance on every injection; each get() resolves a
    // constructor argument by type, so every argument type needs a binding in some loaded module.
    factory { GetNotificationOwner(get(), get(), get()) }
    factory { SetPushNotificationsToken(get(), get(), get()) }
    factory { GetUnreadNotificationsCount(get(), get()) }
    factory { GetNotifications(get(), get()) }
    factory { GetNotificationById(get(), get()) }
    factory { DeleteNotification(get(), get()) }
    factory { MarkNotificationAsRead(get(), get()) }
    single {
        // Built once and reused; the config callback registers deserializers for single inbox
        // notifications, notification list responses and unread-count responses.
        buildApi(
            buildApi = ::NotificationsApi,
            onConfigBuilder = {
                registerTypeAdapter(AXSInboxNotification::class.java, NotificationDeserializer())
                registerTypeAdapter(NotificationsResponse::class.java, NotificationsDeserializer())
                registerTypeAdapter(NotificationsCountResponse::class.java, NotificationsCountDeserializer())
            }
        )
    }
    // Bound to the interface, so anything asking for NotificationsRepository receives this
    // API-backed implementation.
    single<NotificationsRepository> { NotificationsApiRepository(get()) }
    // Scheduling is disabled when no day-of-event intent is configured
    factory<InAppNotificationScheduler> {
        // Because this is a factory, the config is read on every resolution, so an intent set
        // later is picked up by later injections.
        AXSSDK.config.dayOfEventPushNotificationIntent?.let { dayOfEventIntent ->
            SdkInAppNotificationScheduler(
                context = androidContext(),
                getMostActualEvent = get(),
                getEventStartTime = get(),
                intent = dayOfEventIntent,
            )
        } ?: DisabledInAppNotificationScheduler()
    }
}
