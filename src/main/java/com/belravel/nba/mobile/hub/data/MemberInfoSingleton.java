package com.belravel.nba.mobile.hub.data;

/** The signed-in season ticket member's information, once the member hub has loaded it (null until then). */
public enum MemberInfoSingleton {
    INSTANCE;

    private MemberInformation information;

    public MemberInformation getInformation() {
        return information;
    }
}
