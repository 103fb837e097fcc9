/*
 * Holds the inbox notifications as loadable live data, fetched as one page of up to 100 rows.
 * reload replaces the list with the result of the GetNotifications use case. deleteNotification
 * edits the local copy first, then calls the delete use case on IO and, only on success, reloads
 * from the UI context.
 */
package com.belrelia.sdk.ui.content.notifications

import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.IO
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.UI
import com.belrelia.sdk.usecases.notifications.DeleteNotification
import com.belrelia.sdk.usecases.notifications.GetNotifications
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationInboxViewModel(private val getNotifications: GetNotifications, private val deleteNotification: DeleteNotification) : BaseViewModel() {
    companion object {
        private const val PAGE = 1
        private const val ROWS = 100
    }

    val notifications = LoadableLiveData<List<AXSInboxNotification>?>(null)
    var askedForAuth = false

    fun reload() {
        notifications.load(scope) {
            // A response with null data leaves the list null.
            getNotifications(GetNotifications.Request(PAGE, ROWS)).data?.notifications
        }
    }

    fun deleteNotification(notification: AXSInboxNotification) {
        // Drop the item locally right away; reload once the server confirms the deletion
        notifications.setValue(notifications.data?.toMutableList()?.apply { remove(notification) }, false)
        scope.launch(IO) {
            // On failure no reload happens, so the item stays hidden locally until the next
            // reload.
            if (deleteNotification(DeleteNotification.Request(notification)).success) {
                withContext(UI) {
                    reload()
                }
            }
        }
    }
}
