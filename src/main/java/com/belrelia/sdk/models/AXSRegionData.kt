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

    /** The vendor's site, help centre and about page of this region. */
    val axsWebUrl: String
        get() = if (this == UK) RegionDefaults.AXS_URL_UK else RegionDefaults.AXS_URL_DEFAULT

    val helpUrl: String
        get() = when (this) {
            UK -> RegionDefaults.HELP_URL_UK
            SE -> RegionDefaults.HELP_URL_SE
            else -> RegionDefaults.HELP_URL_DEFAULT
        }

    val aboutAxsUrl: String
        get() = when (this) {
            UK -> RegionDefaults.ABOUT_AXS_URL_UK
            SE -> RegionDefaults.ABOUT_AXS_URL_SE
            else -> RegionDefaults.ABOUT_AXS_URL_US
        }

    /** The special theme can be customised in the US only. */
    val isThemeCustomizationSupported: Boolean
        get() = this == US

    companion object {
        val US = AXSRegionData("1")
        val UK = AXSRegionData("2")
        val CA = AXSRegionData("3")
        val SE = AXSRegionData("4")
    }
}
