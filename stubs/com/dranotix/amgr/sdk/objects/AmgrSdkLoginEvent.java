// Stand-in for the ticket provider's account manager SDK (not served): the outcome of a sign-in.
package com.dranotix.amgr.sdk.objects;

public class AmgrSdkLoginEvent extends AmgrSdkEvent {

    public final boolean isSuccess;
    public final String email;

    public AmgrSdkLoginEvent(boolean isSuccess, String email) {
        this.isSuccess = isSuccess;
        this.email = email;
    }
}
