/*
 * Connects the app to Branch: initBranchIntegration configures the SDK, setLifecycleObserver
 * records the activity, and handleThirdPartyIntent starts a Branch session for an incoming intent.
 * When the session callback delivers referring parameters with a "deeplink" key, that value goes
 * to the app's URL resolver along with the stored activity. setLifecycleObserver must run before
 * handleThirdPartyIntent, because the activity is read when the session starts.
 */
package com.belravel.branch.io

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

import com.lucidappeal.appmold.R
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver

import io.branch.referral.Branch

import org.json.JSONException

object YCBranchIntegration : YinzThirdPartyIntegration(), DefaultLifecycleObserver {

    /**
     * Set only by setLifecycleObserver. Reading it before that throws
     * UninitializedPropertyAccessException, so handleThirdPartyIntent depends on that call having
     * happened.
     */
    private lateinit var activity: AppCompatActivity

    @JvmStatic
    fun initBranchIntegration(context: Context) {
        YinzThirdPartyIntegrationManager.getInstance()
            .addProfileListener(this)
        Branch.enableLogging()
        // The API URL comes from a string resource and is set before the Branch instance is
        // obtained on the next line.
        Branch.setAPIUrl(context.getString(R.string.branch_api_url))

        Branch.getAutoInstance(context)
    }

    override fun setLifecycleObserver(activity: AppCompatActivity) {
        this.activity = activity
        super.setLifecycleObserver(activity)
        activity.lifecycle.addObserver(this)
    }


    override fun handleThirdPartyIntent(context: Context?, intent: Intent?): Intent? {
        // A null intent ends here with null, and no Branch session is started.
        intent?: return null

        Branch.getInstance().initSession(
            { referringParams, error ->
                if (error == null) {
                    Log.d("BRANCH SDK", referringParams.toString())

                    // Walk the keys of the data passed from Branch.
                    val keys = referringParams!!.keys()
                    while (keys.hasNext()) {
                        val key: String = keys.next()
                        val value: Any //Value will be an object
                        try {
                            value = referringParams.get(key)
                            Log.d("BRANCH SDK", "key is: $key" + "value is: $value")

                            // Only the "deeplink" key is acted on; every other key is just logged.
                            if (key == "deeplink") {
                                // Open the deeplink through the URL resolver.
                                val deeplink = referringParams[key]
                                Log.d("BRANCH SDK", "deeplink value is: $value")
                                Log.d("BRANCH SDK", "deeplink value is: ${YCUrl(deeplink.toString())}")
                                BaseApplication.urlResolver.intentForUrl(
                                    deeplink.toString(),
                                    activity,
                                    URLResolver.LaunchType.PUSH_TOP
                                )
                            }
                        } catch (e: JSONException) {
                            Log.d("BRANCH SDK", e.message!!)
                        }
                    }
                } else
                    Log.d("BRANCH SDK", error.message)

            }, intent.data, activity
        )

        // Both paths return null, because the deep link is routed inside the asynchronous session
        // callback rather than through the returned intent.
        return null
    }
}
