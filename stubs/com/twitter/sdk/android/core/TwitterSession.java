// Stand-in for the Twitter kit (not served; a sign-in service): a signed-in Twitter account.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final String userName;

    public TwitterSession(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
