/*
 * Replaces the cast button's dialog with a bottom sheet that lists selectable routes while no
 * route is connected, and defers to the stock MediaRouteButton dialog once one is. The MediaRouter
 * instance is captured in the constructor and read on each click to decide which path to take.
 * Route rows select their route when tapped, and a Cancel row with an empty listener is appended
 * last. The sheet is shown through the support fragment manager of the Activity found by
 * unwrapping the view's context.
 */
package com.belravel.nba.mobile.video.chromecast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import com.belrelia.app.R
import com.belravel.nba.mobile.video.ima.BottomSheetDialog

class CustomCastButton : MediaRouteButton {
    private val router : MediaRouter

    constructor(c : Context) : this(c, null)

    constructor(c : Context, attr : AttributeSet?) : super(c, attr) {
        router = MediaRouter.getInstance(c)
        setAlwaysVisible(false)
    }

    override fun showDialog(): Boolean {

        // When no route is connected, offer the non-default routes in a bottom sheet instead of the stock dialog
        var isConnected = router.routes.any { it.connectionState == 2 }
        if(!isConnected) {
            // The default and Bluetooth routes are left out, and only enabled routes matching the selector are offered.
            var selectableRoutes = router.routes.filter {
                !it.isDefault && !it.isBluetooth && it.isEnabled && it.matchesSelector(routeSelector)
            }
            var options = ArrayList(selectableRoutes.map { route ->
                if (route.iconUri != null) {
                    BottomSheetDialog.ListItem(
                        route.iconUri,
                        route.name ?: route.description ?: "cast device",
                        -1,
                        View.OnClickListener { route.select() }
                    )
                } else {
                    BottomSheetDialog.ListItem(
                        context,
                        R.drawable.cast_ic_notification_0,
                        route.name ?: route.description ?: "cast device",
                        -1,
                        View.OnClickListener { route.select() }
                    )
                }
            })
            options.add(
                BottomSheetDialog.ListItem(
                    context,
                    com.lucidappeal.appmold.R.drawable.ic_close,
                    "Cancel",
                    -1,
                    View.OnClickListener { }
                )
            )

            val dialog: BottomSheetDialog = BottomSheetDialog.build(context, options)
            dialog.show((getActivity() as FragmentActivity).supportFragmentManager, "cast dialog")
            return true
        } else
            return super.showDialog()
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity, and returns
     * null if the chain ends first.
     */
    private fun getActivity(): Activity? {
        var context = getContext()
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
