/*
 * Base Fragment for SDK screens. Subclasses fill a ScreenConfig through configureFragment, and the
 * lifecycle then creates, binds and decorates the view. onCreateView inflates the configured
 * layout, or else the generated binding class found by reflection on the subclass's type argument,
 * or else returns a blank View. onViewCreated stores the result of bind and sets the activity's
 * support action bar. The binding lives only between onViewCreated and onDestroyView. Permission
 * requests are wrapped so subclasses get a single granted flag.
 */
package com.belrelia.sdk.ui.base.template

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.base.utils.getNavController
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.ParameterizedType

/**
 * Base screen of the SDK: builds its view from the configured layout (or from the binding class
 * it is declared with), binds it, and applies title, home icon, toolbar and menu to the host.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {

    /**
     * In every resource field, zero means nothing is set, and the matching step is skipped.
     */
    class ScreenConfig {
        @LayoutRes
        @set:JvmName("assignLayout")
        var layout: Int = 0
        /**
         * An alias of layout: writing either one changes both.
         */
        var layoutId: Int
            get() = layout
            set(value) { layout = value }
        @StringRes
        var titleRes: Int = 0
        @DrawableRes
        var homeIconRes: Int = 0
        var showToolbar: Boolean = true
        var showBotBar: Boolean = true
        @MenuRes
        var menuRes: Int = 0

        fun setLayout(@LayoutRes res: Int) { layout = res }
        fun setTitle(@StringRes res: Int) { titleRes = res }
        fun setHomeIcon(@DrawableRes res: Int) { homeIconRes = res }
        fun setToolbarVisible(visible: Boolean) { showToolbar = visible }
        fun setBotBarVisible(visible: Boolean) { showBotBar = visible }
    }

    /**
     * Must be filled through configureFragment before onCreateView, where the layout is read. The
     * action bar values are applied only in onViewCreated.
     */
    protected val configuration = ScreenConfig()
    private var _binding: B? = null

    /**
     * Throws a NullPointerException before onViewCreated, after onDestroyView, or when bind
     * returned null.
     */
    val binding: B get() = _binding!!

    /**
     * lifecycleScope follows the fragment, not its view, so its coroutines outlive onDestroyView
     * and must not touch binding then.
     */
    protected val scope: CoroutineScope get() = lifecycleScope

    /** The plain navigation controller of this screen's host. */
    protected val rawNavController: NavController get() = findNavController()

    protected fun configureFragment(configurer: ScreenConfig.() -> Unit) {
        configuration.configurer()
        // Runs on every configure, so clearing menuRes in a later call also drops the fragment
        // from the options menu.
        setHasOptionsMenu(configuration.menuRes != 0)
    }

    /** Binds the created view; screens without views of their own keep the default. */
    open fun bind(view: View): B? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A configured layout wins over the binding class, and it is inflated without attaching,
        // as onCreateView requires.
        if (configuration.layout != 0) return inflater.inflate(configuration.layout, container, false)
        // With neither a layout nor a generated binding type argument, the screen gets an empty
        // View.
        val bindingClass = bindingClass()
            ?: return View(inflater.context)
        // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) and keeps only
        // the root. That binding instance is dropped; the one kept comes from bind(view).
        return (bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as ViewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default bind returns null, so binding stays unusable unless the subclass overrides
        // bind.
        _binding = bind(view)
        (activity as? AppCompatActivity)?.supportActionBar?.let { bar ->
            if (configuration.titleRes != 0) bar.setTitle(configuration.titleRes)
            if (configuration.homeIconRes != 0) bar.setHomeAsUpIndicator(configuration.homeIconRes)
            // Visibility is set on every view creation, but title and icon change only when set,
            // so a previous screen's title and icon remain otherwise.
            if (configuration.showToolbar) bar.show() else bar.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding does not keep the destroyed view while the fragment stays, for
        // example on the back stack.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (configuration.menuRes != 0) inflater.inflate(configuration.menuRes, menu)
    }

    /** Back press from the host; true when the screen handled it. */
    open fun onBackPressed(): Boolean = false

    /** Toolbar home from the host; true when the screen handled it. */
    open fun onHomePressed(): Boolean {
        // Home always counts as handled, whatever navigateUp manages.
        navigateUp()
        return true
    }

    open fun navigateUp() {
        // When the controller cannot go up, the whole activity is finished.
        if (!getNavController().navigateUp()) requireActivity().finish()
    }

    fun requestPermissions(requestCode: Int, permission: String) = requestPermissions(requestCode, arrayOf(permission))

    @Suppress("DEPRECATION")
    fun requestPermissions(requestCode: Int, permissions: Array<String>) {
        // all on an empty array is true, so an empty request reports granted without asking.
        if (permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            // Already granted permissions skip the system dialog and call back synchronously,
            // before requestPermissions returns.
            onRequestPermissionsResult(requestCode, true)
        } else {
            // Uses Fragment's deprecated request; the answer arrives in the three-argument
            // callback below.
            requestPermissions(permissions, requestCode)
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted only if results exist and every one is granted; an empty result, as when the
        // request is interrupted, counts as denied.
        onRequestPermissionsResult(requestCode, grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Receives the outcome from both paths, immediately or after the system dialog.
     */
    open fun onRequestPermissionsResult(requestCode: Int, granted: Boolean) {}

    /** The binding class this screen is declared with, when it is a generated one. */
    private fun bindingClass(): Class<*>? {
        var type: Class<*>? = javaClass
        // Walks up from the concrete class, so a subclass of a subclass still finds the type
        // argument given higher up; the walk stops at BaseFragment.
        while (type != null && type != BaseFragment::class.java) {
            // Only the first type argument of each generic superclass is examined.
            val argument = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            // Type variables fail the Class check and interfaces are skipped, since only a
            // generated binding class has the static inflate used above.
            if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument) && !argument.isInterface) return argument
            type = type.superclass
        }
        return null
    }
}
