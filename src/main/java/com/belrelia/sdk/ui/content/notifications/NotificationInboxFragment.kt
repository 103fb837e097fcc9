/*
 * Displays inbox notifications in a pull-to-refresh list with loading, error and empty states,
 * swipe-left deletion and tap-to-open details. The inbox view model's notifications state decides
 * which of the progress, error, empty and list views are visible and fills a simple adapter. The
 * shared auth view model's state decides whether to reload the inbox or send the user to
 * authorization. The askedForAuth flag, kept in the inbox model, allows that redirect only once,
 * and a later unauthorized state closes the screen. Each row shows a relative age from formatTime
 * and an optional Picasso-loaded image.
 */
package com.belrelia.sdk.ui.content.notifications

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelia.sdk.core.utils.secondsAgo
import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.base.utils.ext.getThemeColor
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.resetAdapter
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState
import com.belrelia.sdk.ui.databinding.AxsNotificationItemBinding
import com.belrelia.sdk.ui.databinding.AxsNotificationsFragmentBinding
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationInboxFragment : BaseFragment<AxsNotificationsFragmentBinding>() {
    companion object {
        private const val MINUTE = 60
        private const val HOUR = 60 * MINUTE
        private const val DAY = 24 * HOUR

        /**
         * Returns null when either argument is missing, otherwise picks the largest unit the
         * elapsed seconds reach and truncates by integer division; e.g. 7200 is not below DAY
         * (86400), so the hours branch gives 7200 / 3600 = 2, used both as plural quantity and
         * format argument, while 150 gives 2 minutes and any value below 60, including negatives,
         * gives the "recently" text.
         */
        private fun formatTime(seconds: Int?, context: Context?): String? {
            if (seconds == null || context == null) return null
            return when {
                seconds < MINUTE -> context.getString(R.string.axs_notifications_time_recently)
                seconds < HOUR ->
                    context.getQuantityString(
                        R.plurals.axs_notifications_time_minutes_format,
                        seconds / MINUTE,
                        (seconds / MINUTE)
                    )
                seconds < DAY ->
                    context.getQuantityString(
                        R.plurals.axs_notifications_time_hours_format,
                        seconds / HOUR,
                        (seconds / HOUR)
                    )
                else ->
                    context.getQuantityString(
                        R.plurals.axs_notifications_time_days_format,
                        seconds / DAY,
                        (seconds / DAY)
                    )
            }
        }
    }

    /**
     * The inbox model is scoped to this fragment, while the auth model comes from Koin's
     * sharedViewModel and so is shared with the host activity.
     */
    private val model: NotificationInboxViewModel by viewModel()
    private val authModel: SharedAuthViewModel by sharedViewModel()

    init {
        configureFragment {
            setLayout(R.layout.axs_notifications_fragment)
            setTitle(R.string.axs_notifications_title)
            setHomeIcon(R.drawable.axs_ic_toolbar_close)
            setToolbarVisible(true)
            setBotBarVisible(false)
        }
    }

    override fun bind(view: View): AxsNotificationsFragmentBinding {
        return AxsNotificationsFragmentBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.axsNotificationsListRoot.setOnRefreshListener {
            model.reload()
        }
        binding.axsNotificationsListRoot.setColorSchemeColors(
            requireContext().getThemeColor(R.attr.colorPrimaryVariant)
        )

        binding.axsNotificationsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.axsNotificationsList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The adapter starts empty and is filled only by the notifications observer below; each
        // item's stable id is the hash of its notification id.
        val adapter =
            SimpleRecyclerViewAdapter<AXSInboxNotification>(mutableListOf(), { it.id.hashCode().toLong() }) {
                NotificationHolder(it)
            }
        binding.axsNotificationsList.adapter = adapter

        binding.axsNotificationsListLoader.axsLoadableScreenReloadBtn.setOnClickListener {
            model.reload()
        }
        // The progress view shows only while the first load has no data yet, and the error group
        // shows only when loading ended with no data. The list root shows whenever data exists, so
        // a refresh over existing data keeps the list on screen.
        model.notifications.observe(
            viewLifecycleOwner,
            { state ->
                binding.axsNotificationsListLoader.axsLoadableScreenProgress
                    .makeVisibleOrGone((state.isLoading && state.data == null))
                binding.axsNotificationsListLoader.axsLoadableScreenErrorGroup
                    .makeVisibleOrGone((!state.isLoading && state.data == null))
                binding.axsNotificationsListRoot.makeVisibleOrGone((state.data != null))
                // The refresh spinner is cleared only once loading ends, so a pull-to-refresh
                // keeps spinning while a reload is running.
                if (!state.isLoading) {
                    binding.axsNotificationsListRoot.isRefreshing = false
                }

                // With an empty result, the no-notifications group is shown, the list is hidden
                // and its adapter is reset after the empty data set is applied.
                if (!state.isLoading && state.data != null) {
                    binding.axsNotificationsListNoNotificationsGroup.makeVisibleOrGone(state.data!!.isEmpty())
                    binding.axsNotificationsList.makeVisibleOrGone(state.data!!.isNotEmpty())
                    adapter.setData(state.data!!)
                    adapter.notifyDataSetChanged()
                    if (state.data!!.isEmpty()) {
                        binding.axsNotificationsList.resetAdapter()
                    }
                }
            }
        )

        // The auth model refreshes its state before the observer is attached, and that observer
        // then drives the first inbox load.
        authModel.updateAuthState()
        authModel.authState.observe(
            viewLifecycleOwner,
            Observer {
                // The flag is set before navigating to authorization, so when the user comes back
                // still unauthorized the screen closes instead of redirecting again.
                if (it == AuthorizationState.Authorized) {
                    model.reload()
                } else {
                    if (model.askedForAuth) {
                        navigateUp()
                    } else {
                        model.askedForAuth = true
                        getNavController().navigate(
                            NotificationInboxFragmentDirections.actionAxsNotificationsToAuth()
                        )
                    }
                }
            }
        )

        initSwipeGestures()
    }

    @Suppress("MagicNumber")
    private fun initSwipeGestures() {
        // Drag flags of 0 turn off reordering, so onMove never applies and only left swipes are
        // handled.
        ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                // A holder with no bound item deletes nothing. Otherwise the deletion goes to the
                // model, and the list changes only through the notifications observer.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    if (direction == ItemTouchHelper.LEFT) {
                        (viewHolder as NotificationHolder).itemData?.let {
                            model.deleteNotification(it)
                        }
                    }
                }
            }
        ).attachToRecyclerView(binding.axsNotificationsList)
    }

    /**
     * The holder is an inner class so its click handler can reach the fragment's navigation
     * controller; a tap opens the details screen with the bound notification's id.
     */
    inner class NotificationHolder(parent: ViewGroup) : SimpleViewHolder<AXSInboxNotification>(
        R.layout.axs_notification_item,
        parent
    ) {

        init {
            itemView.setOnClickListener {
                itemData?.let {
                    getNavController().navigate(
                        NotificationInboxFragmentDirections.actionAxsNotificationsToNotificationDetails(it.id)
                    )
                }
            }
        }

        /**
         * The activated state marks unread rows for the item layout to style. The date text stays
         * null when the notification has no creation date.
         */
        override fun bind(item: AXSInboxNotification) {
            super.bind(item)
            val itemBinding = AxsNotificationItemBinding.bind(itemView)
            itemView.isActivated = !item.read
            itemBinding.axsListItemNotificationTitle.text = item.title
            itemBinding.axsListItemNotificationDate.text =
                item.createdAt.date?.let { formatTime(it.secondsAgo(), context) }

            // The image view is hidden for a null or empty URL, and nothing is loaded into it.
            itemBinding.axsListItemNotificationImage.makeVisibleOrGone(!item.imageUrl.isNullOrEmpty())
            item.imageUrl?.let {
                if (it.isNotEmpty()) {
                    Picasso.get()
                        .load(it)
                        .into(itemBinding.axsListItemNotificationImage)
                }
            }
        }
    }
}
