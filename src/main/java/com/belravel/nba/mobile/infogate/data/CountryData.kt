package com.belravel.nba.mobile.infogate.data

/** The countries a fan's profile form offers, as the sign-on forms' country list gives them. */
data class CountryData(val countries: List<Country> = emptyList()) {
    data class Country(val id: String = "", val name: String = "")
}
