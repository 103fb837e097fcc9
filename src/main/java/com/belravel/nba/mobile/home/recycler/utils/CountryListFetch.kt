/*
 * Downloads a country list on the IO dispatcher from a URL held in a string resource and parses
 * the JSON body into CountryData with Gson. Callers get null on any failure: an unsuccessful
 * response, a null body, a null parse result or any thrown exception, so they must check for null
 * rather than catch errors.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lucidappeal.appmold.R
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.infogate.data.CountryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

private const val TAG = "SSOFormNetworkHelper"

/**
 * withContext moves the blocking execute call off the caller's thread, and the block's final null
 * is the result unless the success branch returns early.
 */
suspend fun getCountryList(context: Context): CountryData? = withContext(Dispatchers.IO) {
    try{
        val path = context.resources.getString(R.string.country_path)
        Log.d(TAG, "Get country list")
        val client = OkConnectionFactory.getCachedClient()
        val request = Request.Builder().url(path).build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            val type = object : TypeToken<CountryData>() {}.type
            val content = response.body!!.string()
            DLog.v(TAG, "Country list response $content")
            val countryData = Gson().fromJson<CountryData>(content, type)
            if (countryData != null) {
                return@withContext countryData
            }
        } else {
            Log.w(TAG, "Failed to fetch country data from: $path")
            response.close()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Log.w(TAG, e)
    }
    null
}
