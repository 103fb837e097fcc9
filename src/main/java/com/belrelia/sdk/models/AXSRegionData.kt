package com.belrelia.sdk.models

import com.belrelia.sdk.core.base.CurrencyFormat
import java.io.Serializable
import java.util.Currency
import java.util.Locale

data class AXSRegionData(
    val regionId: String,
) : Serializable {
    private val locale: Locale
        get() = when (this) {
            UK -> Locale.UK
            CA -> Locale.CANADA
            SE -> Locale("sv", "SE")
            else -> Locale.US
        }

    val patentsUrl: String
        get() = RegionDefaults.PATENTS_URL_DEFAULT

    /** How amounts are written in this region, in its own currency unless [currencyCode] names another. */
    fun getCurrencyFormat(currencyCode: String? = null): CurrencyFormat =
        CurrencyFormat(locale, currencyCode?.let { Currency.getInstance(it) } ?: Currency.getInstance(locale))

    companion object {
        val US = AXSRegionData("1")
        val UK = AXSRegionData("2")
        val CA = AXSRegionData("3")
        val SE = AXSRegionData("4")
    }
}
