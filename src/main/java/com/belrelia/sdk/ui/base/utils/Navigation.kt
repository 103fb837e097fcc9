package com.belrelia.sdk.ui.base.utils

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * The navigation of a screen: its graph's controller, plus going back to a destination (or
 * leaving the host when it is not on the back stack) and asking whether the graph has one.
 */
class ScreenNavController(val raw: NavController, private val activity: Activity?) {

    fun navigate(directions: NavDirections) = raw.navigate(directions)

    fun navigateUp(): Boolean = raw.navigateUp()

    /**
     * Pops the back stack up to [destinationId]. When it is not on the back stack the host
     * activity is finished if [finishIfNotFound] is set. Returns whether the destination was
     * reached.
     */
    fun navigateUp(@IdRes destinationId: Int, inclusive: Boolean = false, finishIfNotFound: Boolean = true): Boolean {
        if (raw.popBackStack(destinationId, inclusive)) return true
        if (raw.currentDestination?.id == destinationId && !inclusive) return true
        if (finishIfNotFound) activity?.finish()
        return false
    }

    /** Whether the graph holds a destination with this id. */
    fun has(@IdRes destinationId: Int): Boolean = raw.graph.findNode(destinationId) != null
}

fun Fragment.getNavController(): ScreenNavController = ScreenNavController(findNavController(), activity)

@JvmName("navControllerOf")
fun getNavController(fragment: Fragment): ScreenNavController = fragment.getNavController()

val Fragment.navController: ScreenNavController
    @JvmName("navControllerProperty") get() = getNavController()

val Fragment.rawNavController: NavController get() = findNavController()
