/*
 * Fetches the state list for one country on the IO dispatcher and parses the JSON body into
 * StateData with Gson, returning null whenever the request fails, the body is missing, parsing
 * yields null or anything throws.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lucidappeal.appmold.R
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.infogate.data.StateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

private const val TAG = "SSOFormNetworkHelper"

suspend fun getStateList(context: Context, countryId:String): StateData? = withContext(Dispatchers.IO) {
    try{
        // The URL is the state_path resource text with the country id and ".json" appended, so
        // countryId "12" yields that text followed by "12.json"; the id is neither encoded nor
        // checked.
        val path = context.resources.getString(R.string.state_path)+countryId+".json"
        Log.d(TAG, "Get state list")
        val client = OkConnectionFactory.getCachedClient()
        val request = Request.Builder().url(path).build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            val type = object : TypeToken<StateData>() {}.type
            val content = response.body!!.string()
            DLog.v(TAG, "State list response $content")
            val stateData = Gson().fromJson<StateData>(content, type)
            if (stateData != null) {
                // Only a non-null parse result escapes the trailing null.
                return@withContext stateData
            }
        } else {
            Log.w(TAG, "Failed to fetch state data from: $path")
            response.close()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Log.w(TAG, e)
    }
    null
}
