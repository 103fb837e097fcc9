package com.belravel.common.android.thirdparty;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * Base of the third-party integrations that YinzThirdPartyIntegrationManager calls. The base keeps
 * the linked profile's fields for the subclasses; the other hooks do nothing unless overridden.
 */
public class YinzThirdPartyIntegration {

    public static final String TAG = "YinzThirdPartyIntegration";

    protected String sgCRMID;
    protected String sdkID;
    protected String email;
    protected String firstName;
    protected String lastName;

    public void consentUpdated(Context context) {
    }

    /**
     * Returns the Intent to start for an incoming intent this integration handles, else null.
     */
    public Intent handleThirdPartyIntent(Context context, Intent intent) {
        return null;
    }

    public void linkedProfileAvailable(boolean success, boolean linked, String segment, HashMap<String, String> profileMap) {
        if (success && linked && profileMap != null) {
            sgCRMID = profileMap.get("sgCRMID");
            sdkID = profileMap.get("sdkID");
            email = profileMap.get("email");
            firstName = profileMap.get("firstName");
            lastName = profileMap.get("lastName");
        } else {
            ycSSOLogout();
        }
    }

    public void ycSSOLogout() {
        sgCRMID = null;
        sdkID = null;
        email = null;
        firstName = null;
        lastName = null;
    }

    public void handleYCLoginIntent(Intent intent) {
    }

    public void ticketingProviderLogin(TicketingProviderType type, String accessToken, String userID, String email, String firstName, String lastName, String phoneNumber) {
    }

    public void ticketingProviderLogout(TicketingProviderType type) {
    }

    public void setLifecycleObserver(AppCompatActivity activity) {
    }
}
