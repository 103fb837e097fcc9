/*
 * Fetches one inbox notification by id as soon as the view model is created and exposes the result
 * as loadable live data. Calling reload repeats the fetch, and each notification that is found is
 * also marked as read.
 */
package com.belrelia.sdk.ui.content.notifications.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.notifications.GetNotificationById
import com.belrelia.sdk.usecases.notifications.MarkNotificationAsRead
import kotlinx.coroutines.launch

class NotificationDetailsViewModel(
    private val notificationId: String,
    private val getNotificationById: GetNotificationById,
    private val markNotificationAsRead: MarkNotificationAsRead,
) : BaseViewModel() {

    val notification = LoadableLiveData<AXSInboxNotification>(null)

    init {
        reload()
    }

    fun reload() {
        notification.load(viewModelScope) {
            val notification = getNotificationById(GetNotificationById.Request(notificationId))
                .data?.notification
            // A lookup with no data yields null and skips marking as read. Marking runs in a
            // coroutine started with launch, and the notification is the value the load block
            // returns.
            if (notification != null) {
                launch { markNotificationAsRead(MarkNotificationAsRead.Request(notification)) }
            }
            notification
        }
    }
}
