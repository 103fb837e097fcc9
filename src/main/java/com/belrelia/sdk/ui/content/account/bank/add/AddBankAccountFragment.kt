/*
 * Collects a new bank account for the member id from the nav arguments. Each text field is bound
 * to its field in AddBankAccountViewModel together with a mapper from validation code to message.
 * The two spinners write their picks into the model, and the add button calls addAccount. The
 * form's ready stream enables the button. The loader stream swaps the button for a progress
 * indicator, shows an error, or goes back once the response is Success.
 */
package com.belrelia.sdk.ui.content.account.bank.add

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.account.Account
import com.belrelia.sdk.ui.databinding.AxsAccountBankAddAccountFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A new bank account of a flash account: the form, its errors, and back to the balance once added.
 */
internal class AddBankAccountFragment : BaseFragment<AxsAccountBankAddAccountFragmentBinding>() {

    private val args: AddBankAccountFragmentArgs by navArgs()

    /**
     * The model is built with the member id, so the account is added to that flash account.
     */
    private val model: AddBankAccountViewModel by viewModel { parametersOf(args.memberId) }

    init {
        configureFragment { }
    }

    /**
     * Wraps the inflated view in its generated view binding; the `binding` used below is this
     * object.
     */
    override fun bind(view: View) = AxsAccountBankAddAccountFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps a field's error code to a message. Each of the three format codes has its own text,
        // and any other code falls back to the empty-field message.
        val errorText = { code: Int ->
            getString(when (code) {
                AddBankAccountViewModel.CODE_ROUTING_NUMBER_WRONG_FORMAT -> R.string.axs_add_bank_account_error_routing_number
                AddBankAccountViewModel.CODE_ACCOUNT_NUMBER_WRONG_FORMAT -> R.string.axs_add_bank_account_error_account_number
                AddBankAccountViewModel.CODE_ZIP_CODE_WRONG_FORMAT -> R.string.axs_shared_account_field_validation_error_zip_code
                else -> R.string.axs_add_bank_account_error_empty
            })
        }
        with(binding) {
            model.firstName.bind(viewLifecycleOwner, axsAddBankAccountFirstName, errorText)
            model.lastName.bind(viewLifecycleOwner, axsAddBankAccountLastName, errorText)
            model.routingNumber.bind(viewLifecycleOwner, axsAddBankAccountRoutingNumber, errorText)
            model.accountNumber.bind(viewLifecycleOwner, axsAddBankAccountAccountNumber, errorText)
            model.address1.bind(viewLifecycleOwner, axsAddBankAccountAddress1, errorText)
            model.address2.bind(viewLifecycleOwner, axsAddBankAccountAddress2, errorText)
            model.city.bind(viewLifecycleOwner, axsAddBankAccountCity, errorText)
            model.zipCode.bind(viewLifecycleOwner, axsAddBankAccountZipCode, errorText)
            // Account types come straight from the enum in declaration order. Android's spinner
            // reports its initial selection, so the model gets the first type even if the user
            // never opens the spinner.
            setUp(axsAddBankAccountAccountType, AXSBankAccount.Type.values().toList()) { model.accountType.value = it }
            // The picked state is stored as the string from the resource array, not as its
            // position.
            setUp(axsAddBankAccountAccountState, resources.getStringArray(R.array.axs_add_bank_account_states).toList()) {
                model.state.value = it
            }
            axsAddBankAccountAddBtn.setOnClickListener { model.addAccount() }
        }

        // The add button is enabled only while every registered field passes.
        model.inputForm.ready.observe(viewLifecycleOwner) { binding.axsAddBankAccountAddBtn.isEnabled = it }
        model.loader.observe(viewLifecycleOwner) { state ->
            binding.axsAddBankAccountAddProgress.makeVisibleOrInvisible(state.isLoading)
            binding.axsAddBankAccountAddBtn.makeVisibleOrInvisible(!state.isLoading)
            // A result counts only once loading has finished. During a new attempt the previous
            // error is hidden, and a previous success is not acted on again.
            val result = state.data.takeIf { !state.isLoading }
            binding.axsAddBankAccountError.makeVisibleOrGone(result is Account.SimpleResponse.Error)
            if (result is Account.SimpleResponse.Error) {
                // An error without a message falls back to the generic retry text.
                binding.axsAddBankAccountError.text = result.message ?: getString(R.string.axs_app_unknown_error_action_retry)
            }
            // After a successful add the screen goes back to the balance screen, which reloads its
            // accounts when its view is created again.
            if (result == Account.SimpleResponse.Success) navigateUp()
        }
    }

    /** The spinner offers [values] and hands the one picked to [onPicked]. */
    private fun <T> setUp(spinner: Spinner, values: List<T>, onPicked: (T) -> Unit) {
        // The adapter shows each value's toString(), so enum types appear by their constant names.
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, values)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The adapter holds the same list, so position indexes values directly.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onPicked(values[position])
            // When the selection is cleared, the model keeps the last value it was given.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
