/*
 * Supplies a Koin view model owner in which the fragment is both the view model store and the
 * saved-state registry.
 */
package com.belrelia.sdk.ui.template.tickets.details

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class FragmentViewModelOwner(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
