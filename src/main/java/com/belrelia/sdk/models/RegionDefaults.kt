/*
 * Holds compile-time link constants grouped by kind, each with a default or per-region variants;
 * because they are const in an internal object, they are inlined at use sites within this module
 * only.
 */
package com.belrelia.sdk.models

/**
 * Region-specific default URLs.
 */
internal object RegionDefaults {
    const val AXS_URL_DEFAULT = "https://www.vendor.example/"
    const val AXS_URL_UK = "https://www.vendor.example/uk"

    /**
     * Help centre links differ only in the locale segment of the path.
     */
    const val HELP_URL_DEFAULT = "https://support.vendor.example/hc/en-us"
    const val HELP_URL_UK = "https://support.vendor.example/hc/en-gb"
    const val HELP_URL_SE = "https://support.vendor.example/hc/sv"

    /**
     * Each locale has its own article id, so these cannot be built by swapping the locale in a
     * help URL.
     */
    const val DISTIL_HELP_URL_US = "https://support.vendor.example/hc/en-us/articles/360016420459-I-can-t-access-the-site-or-I-can-t-log-into-my-account-What-should-I-do-"
    const val DISTIL_HELP_URL_UK = "https://support.vendor.example/hc/en-gb/articles/360016408960-I-can-t-access-the-site-or-I-can-t-log-into-my-account-What-should-I-do-"

    const val ABOUT_AXS_URL_US = "https://solutions.vendor.example/about/"
    const val ABOUT_AXS_URL_UK = "https://solutions.vendor.example/uk/"
    const val ABOUT_AXS_URL_SE = "https://solutions.vendor.example/sv/"

    const val PATENTS_URL_DEFAULT = "https://solutions.vendor.example/patents/"
}
