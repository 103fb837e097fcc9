/*
 * Describes the device and the host app. create reads these from the system and uses an empty
 * device id when Android gives no ANDROID_ID.
 */
package com.belrelia.sdk.models

import android.content.Context
import android.os.Build
import android.provider.Settings

data class AXSDeviceInfo(
    val deviceId: String,
    val model: String,
    val osVersion: String,
    val appPackage: String,
) {
    companion object {
        fun create(context: Context) = AXSDeviceInfo(
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            model = Build.MODEL,
            osVersion = Build.VERSION.RELEASE,
            appPackage = context.packageName,
        )
    }
}
