package com.belrelia.sdk.ui.base.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The navigation controller of the graph hosting this fragment. */
fun Fragment.getNavController(): NavController = findNavController()

@JvmName("navControllerOf")
fun getNavController(fragment: Fragment): NavController = fragment.findNavController()

val Fragment.navController: NavController
    @JvmName("navControllerProperty") get() = findNavController()

val Fragment.rawNavController: NavController get() = findNavController()

/** Whether the graph holds a destination with this id. */
fun NavController.has(@IdRes destinationId: Int): Boolean = graph.findNode(destinationId) != null

/**
 * Pops the back stack up to [destinationId]. When it is not on the back stack the host activity
 * is finished if [finishIfNotFound] is set. Returns whether the destination was reached.
 */
fun NavController.navigateUp(@IdRes destinationId: Int, inclusive: Boolean = false, finishIfNotFound: Boolean = true): Boolean {
    if (popBackStack(destinationId, inclusive)) return true
    val current = currentDestination?.id
    if (current == destinationId && !inclusive) return true
    if (finishIfNotFound) hostActivity()?.finish()
    return false
}

private fun NavController.hostActivity(): Activity? {
    var context = NavController::class.java.getDeclaredMethod("getContext")
        .apply { isAccessible = true }.invoke(this) as Context?
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    return context as? Activity
}
