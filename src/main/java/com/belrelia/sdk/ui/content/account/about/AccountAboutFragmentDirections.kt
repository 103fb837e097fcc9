/*
 * Builds the single action from the about screen to the web page screen, putting its url and title
 * as strings under the keys "url" and "title".
 */
package com.belrelia.sdk.ui.content.account.about

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.R

/**
 * Navigation actions from the about screen; only the companion functions create them.
 */
class AccountAboutFragmentDirections private constructor() {
  private data class ActionAxsAccountAboutToWebPage(
    val url: String,
    val title: String
  ) : NavDirections {
    /**
     * A new Bundle is built on every call, so changing the returned bundle does not change this
     * action.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

    override fun getActionId(): Int = R.id.action_axs_account_about_to_web_page
  }

  companion object {
    /**
     * The title is optional. When it is omitted, an empty title string is still put in the bundle.
     */
    fun actionAxsAccountAboutToWebPage(url: String, title: String = ""): NavDirections =
        ActionAxsAccountAboutToWebPage(url, title)
  }
}
