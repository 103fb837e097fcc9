// Stand-in for the Ooyala video SDK (not served): the web domain the player plays for.
package com.ooyala.android;

public class PlayerDomain {
    private final String domain;

    public PlayerDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain;
    }
}
