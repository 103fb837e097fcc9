package com.belravel.nba.mobile.infogate.data

/** The states (regions) of one country for a fan's profile form. */
data class StateData(val states: List<State> = emptyList()) {
    data class State(val id: String = "", val name: String = "")
}
