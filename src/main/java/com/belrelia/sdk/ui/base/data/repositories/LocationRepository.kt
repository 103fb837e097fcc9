package com.belrelia.sdk.ui.base.data.repositories

import android.content.Context

/**
 * Where the SDK screens keep the locations a user searched ([com.belrelia.sdk.ui.base.data.LocationSearchHistoryItem]);
 * no screen of this SDK reads them yet.
 */
class LocationRepository(context: Context)
