/*
 * Builds the account start screen from three streams of MyAccountViewModel. The user data decides
 * which of the sign-in row, the account rows and the sales-balance row show, and fills the name
 * line. The balance stream fills the amount in the currency of the balance user's region. The
 * notification stream drives a banner that is cleared on tap. Each row click navigates through
 * MyAccountFragmentDirections. The model is created once with the "notification" argument, and
 * onResume reloads it so that returning from another screen refreshes all three streams.
 */
package com.belrelia.sdk.ui.content.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.content.auth.AuthMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The start of the account screens: who is signed in (or a sign-in row), the sales balance and
 * the account's screens.
 */
internal class MyAccountFragment : BaseFragment<ViewBinding>() {

    private val model: MyAccountViewModel by viewModel {
        // When the fragment has no arguments, or nothing under "notification", the model gets
        // None, so it always receives a non-null notification.
        parametersOf(arguments?.getSerializable("notification") ?: AXSAccountNotification.None)
    }

    init {
        configureFragment {
            layout = R.layout.axs_my_account_fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<TextView>(R.id.axsMyAccountName)
        val balance = view.findViewById<TextView>(R.id.axsMyAccountBalance)
        val notification = view.findViewById<TextView>(R.id.axsMyAccountNotification)
        val signIn = view.findViewById<View>(R.id.axsMyAccountSignIn)
        val accountRows = view.findViewById<View>(R.id.axsMyAccountRows)

        // Sign-in opens the auth flow already set to SignIn mode.
        signIn.setOnClickListener { navigate(MyAccountFragmentDirections.actionAxsMyAccountToAuth(AuthMode.SignIn)) }
        view.findViewById<View>(R.id.axsMyAccountInfo).setOnClickListener {
            navigate(MyAccountFragmentDirections.actionAxsMyAccountToAccountInfo())
        }
        val salesBalances = view.findViewById<View>(R.id.axsMyAccountSalesBalances)
        salesBalances.setOnClickListener {
            // One linked account opens its balance; several open the list of balances.
            val user = model.balance.data?.user
            // While the balance state has no data, for example before it has loaded, the click
            // also goes to the list. Otherwise it opens the balance of data.user by its member id
            // and region.
            navigate(if (user != null) MyAccountFragmentDirections.actionAxsMyAccountToSalesBalance(user.memberId, user.region)
                else MyAccountFragmentDirections.actionAxsMyAccountToSalesBalancesList())
        }
        view.findViewById<View>(R.id.axsMyAccountAppearance).setOnClickListener {
            navigate(MyAccountFragmentDirections.actionAxsMyAccountToAppearance())
        }
        view.findViewById<View>(R.id.axsMyAccountAbout).setOnClickListener {
            navigate(MyAccountFragmentDirections.actionAxsMyAccountToAccountAbout())
        }
        notification.setOnClickListener { model.clearNotification() }

        // A null data value hides every user-dependent row and clears the name, because each check
        // below compares a nullable value.
        model.data.observe(viewLifecycleOwner) { data ->
            val user = data?.userData
            // The sign-in row shows only when authorized is explicitly false, so while data is
            // null neither it nor the account rows are visible.
            signIn.makeVisibleOrGone(data?.authorized == false)
            accountRows.makeVisibleOrGone(user != null)
            // The `== true` check hides the row when there is no user, when linkedUsers is null,
            // or when the list is empty.
            salesBalances.makeVisibleOrGone(user?.linkedUsers?.isNotEmpty() == true)
            // Setting the text to null when there is no user clears any name left from a previous
            // user.
            name.text = user?.let { getString(R.string.axs_my_account_user_format, it.firstName, it.lastName, it.email) }
        }
        // The text is null, so the field is empty, both when there is no balance data and when the
        // balance itself is null (still loading or failed).
        model.balance.observe(viewLifecycleOwner) { state ->
            balance.text = state.data?.let { data -> data.balance?.let { data.user.region.getCurrencyFormat().format(it) } }
        }
        model.notificationData.observe(viewLifecycleOwner) {
            // A null value hides the banner. Any non-null value shows it, None included.
            notification.makeVisibleOrGone(it != null)
            // LoggedOut shows the logged-out message and LoadBalancesError shows the retry prompt.
            // Any other value, None included, shows the OK text.
            notification.setText(when (it) {
                AXSAccountNotification.LoggedOut -> R.string.axs_my_account_logged_out
                AXSAccountNotification.LoadBalancesError -> R.string.axs_app_unknown_error_action_retry
                else -> R.string.axs_app_ok
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Signing in, out or linking accounts happens on other screens: show the user as they are now.
        model.reload()
    }

    /**
     * Every row click goes through this helper to the fragment's nav controller.
     */
    private fun navigate(directions: androidx.navigation.NavDirections) {
        getNavController().navigate(directions)
    }
}
