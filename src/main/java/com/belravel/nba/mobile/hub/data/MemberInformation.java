package com.belravel.nba.mobile.hub.data;

/** What the member hub knows of the member. */
public class MemberInformation {

    private Member member;

    public Member getMember() {
        return member;
    }
}
