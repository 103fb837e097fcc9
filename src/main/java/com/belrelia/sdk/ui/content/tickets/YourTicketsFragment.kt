/*
 * Lists the user's orders from the activity-shared AppViewModel's order history and makes the
 * screen depend on sign-in through SharedAuthViewModel. When the view is created it refreshes the
 * auth state. If authorized, it shows the e-mail and reloads the history. If not, it opens sign-in
 * once and leaves on the next unauthorized state. Legal links resolve their URL in a coroutine and
 * open it with an ACTION_VIEW intent, and order rows open AXSOrderDetailsActivity.
 */
package com.belrelia.sdk.ui.content.tickets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.content.auth.AuthFragmentArgs
import com.belrelia.sdk.ui.content.auth.AuthMode
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.base.AuthorizationState
import com.belrelia.sdk.ui.content.tickets.details.AXSOrderDetailsActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's orders, as the host's order history loads them; a tap opens the order's tickets. Below them, whose
 * tickets these are and the legal pages (terms, privacy, patents).
 */
internal class YourTicketsFragment : BaseFragment<ViewBinding>() {

    init {
        configureFragment {
            layout = R.layout.axs_tickets_your_tickets_fragment
            // The menu supplies the notifications and account items handled in
            // onOptionsItemSelected.
            menuRes = R.menu.axs_menu_your_tickets
        }
    }

    /** The notifications item opens the inbox; the account item asks the host to open my account. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.axs_menu_your_tickets_notifications) {
            findNavController().navigate(R.id.action_axs_your_tickets_to_notifications)
            return true
        }
        // Any other item goes to the default handling.
        if (item.itemId != R.id.axs_menu_your_tickets_account) return super.onOptionsItemSelected(item)
        // Sent as an in-app broadcast, so opening the account is left to whatever receives it.
        InAppBroadcast.NavigateToMyAccount.send(requireContext())
        return true
    }

    /**
     * Scoped to the activity, so this fragment and any other screen sharing it read the same order
     * history task.
     */
    private val appModel by sharedViewModel<AppViewModel>()
    /**
     * Scoped to this fragment, so askedForAuth outlives a recreation of the view, for example when
     * sign-in returns here.
     */
    private val model by viewModel<YourTicketsViewModel>()
    private val authModel: SharedAuthViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SimpleRecyclerViewAdapter<AXSOrder>(emptyList()) { OrderHolder(it) }
        view.findViewById<RecyclerView>(R.id.axsYourTicketsList).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val user = view.findViewById<TextView>(R.id.axsYourTicketsUser)
        // Signed out, the first visit opens sign-in; coming back still signed out leaves the screen.
        authModel.updateAuthState()
        // Without askedForAuth, an unauthorized state after returning from sign-in would open
        // sign-in again, over and over.
        authModel.authState.observe(viewLifecycleOwner, Observer {
            if (it == AuthorizationState.Authorized) {
                user.text = getString(R.string.axs_your_tickets_user_format, model.getUserEmail())
                // Each authorized state, including the one seen again after re-observing, triggers
                // a reload.
                appModel.reloadOrderHistory(allowCache = true)
            } else if (model.askedForAuth) {
                navigateUp()
            } else {
                model.askedForAuth = true
                findNavController().navigate(R.id.action_axs_your_tickets_to_auth, AuthFragmentArgs(AuthMode.SignIn).toBundle())
            }
        })
        // The patents URL is a plain value. Terms and privacy ask the view model for legal data
        // inside the coroutine.
        openOnClick(view.findViewById(R.id.axsYourTicketsPatents)) { model.patentsUrl }
        openOnClick(view.findViewById(R.id.axsYourTicketsTerms)) { model.loadLegal { it.termsUrl } }
        openOnClick(view.findViewById(R.id.axsYourTicketsPrivacy)) { model.loadLegal { it.privacyPolicyUrl } }
        appModel.orderHistoryTask.observe(viewLifecycleOwner, Observer { state ->
            val orders = state.data?.orders.orEmpty()
            // The list is replaced in full on each state, and becomes empty while there is no
            // data.
            adapter.setData(orders)
            adapter.notifyDataSetChanged()
            view.findViewById<View>(R.id.axsYourTicketsProgress).makeVisibleOrGone(state.isLoading)
            // The empty message shows only after loading ends with no orders, so it never appears
            // next to the progress indicator.
            view.findViewById<View>(R.id.axsYourTicketsEmpty).makeVisibleOrGone(!state.isLoading && orders.isEmpty())
        })
    }

    /** A legal link: opens the page [url] gives in the browser, when there is one. */
    private fun openOnClick(link: View, url: suspend () -> String?) = link.setOnClickListener {
        // Tied to the view lifecycle, so a lookup still running is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            url()?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }

    private class OrderHolder(parent: ViewGroup) :
        SimpleViewHolder<AXSOrder>(R.layout.axs_tickets_your_tickets_item, parent) {

        override fun bind(item: AXSOrder) {
            super.bind(item)
            itemView.findViewById<TextView>(R.id.axsYourTicketsItemTitle).text = item.event.title
            itemView.findViewById<TextView>(R.id.axsYourTicketsItemCount).text = itemView.resources
                .getQuantityString(R.plurals.axs_your_tickets_count_format, item.totalTicketsCount, item.totalTicketsCount)
            itemView.setOnClickListener {
                // Started from the row's own context, with the bound order in the intent.
                it.context.startActivity(AXSOrderDetailsActivity.getIntent(it.context, item))
            }
        }
    }
}
