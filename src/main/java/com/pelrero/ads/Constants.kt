/*
 * Reads four ad-server settings from string resources at construction and holds them as read-only
 * strings.
 */
package com.pelrero.ads

import android.content.Context

internal class Constants(context: Context) {
    /**
     * Each value is looked up once here, so a later configuration change does not update this
     * instance.
     */
    val adserverUrl : String = context.getString(R.string.freewheel_adserverUrl)
    val profile : String = context.getString(R.string.freewheel_profile)
    val siteSectionId : String = context.getString(R.string.freewheel_siteSectionId)
    val defaultVideoAssetId : String = context.getString(R.string.freewheel_defaultVideoAssetId)
}
