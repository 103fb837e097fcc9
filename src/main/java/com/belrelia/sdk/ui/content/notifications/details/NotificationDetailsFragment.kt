/*
 * Shows one inbox notification chosen by a navigation argument. The id is read from the fragment
 * arguments and passed to the view model, and the fragment observes the view model's loadable
 * state to switch between the progress, error and content views. When data arrives, the fragment
 * fills in the title, the HTML message and an optional Picasso image. The reload button asks the
 * view model to fetch again, and the init block configures the layout and toolbar before any view
 * exists.
 */
package com.belrelia.sdk.ui.content.notifications.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.makeGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.databinding.AxsNotificationDetailsFragmentBinding
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationDetailsFragment : BaseFragment<AxsNotificationDetailsFragmentBinding>() {

    private val args: NotificationDetailsFragmentArgs by navArgs()
    /**
     * Koin passes the id to the view model as a constructor parameter, and args are read lazily
     * from the fragment arguments when model is first created.
     */
    private val model: NotificationDetailsViewModel by viewModel { parametersOf(args.notificationId) }

    override fun bind(view: View): AxsNotificationDetailsFragmentBinding {
        return AxsNotificationDetailsFragmentBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.axsNotificationDetailsLoader.axsLoadableScreenReloadBtn.setOnClickListener { model.reload() }

        model.notification.observe(viewLifecycleOwner) { res ->
            binding.axsNotificationDetailsLoader.axsLoadableScreenErrorGroup.makeVisibleOrGone(!res.isLoading && res.data == null)
            binding.axsNotificationDetailsLoader.axsLoadableScreenProgress.makeVisibleOrGone(res.isLoading)
            binding.axsNotificationDetailsContent.makeVisibleOrGone(res.data != null)

            if (!res.isLoading && res.data != null) {
                val notification = res.data
                binding.axsNotificationDetailsTitle.text = notification!!.title
                binding.axsNotificationDetailsMessage.setHtmlText(notification.message)

                // A null or blank URL counts as having no image, so the image view is hidden
                // instead of being loaded.
                val imgUrl = (notification.imageUrl?.takeIf { it.isNotBlank() })
                if (imgUrl != null) {
                    Picasso.get()
                        .load(imgUrl)
                        .into(binding.axsNotificationDetailsImage)
                } else {
                    binding.axsNotificationDetailsImage.makeGone()
                }
            }
        }
    }

    init {
        configureFragment {
            setLayout(com.belrelia.sdk.ui.R.layout.axs_notification_details_fragment)
            setTitle(com.belrelia.sdk.ui.R.string.axs_notification_details_title)
            setHomeIcon(com.belrelia.sdk.ui.R.drawable.axs_ic_toolbar_close)
            setToolbarVisible(true)
            setBotBarVisible(false)
        }
    }
}
