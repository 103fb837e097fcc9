package com.belravel.nba.mobile.hub.data;

/** A season ticket member, as the member hub feed gives it. */
public class Member {
    private String welcomeMessage;

    public String getWelcomeMessage() {
        return welcomeMessage;
    }
}
