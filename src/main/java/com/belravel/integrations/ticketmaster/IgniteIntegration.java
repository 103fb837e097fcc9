package com.belravel.integrations.ticketmaster;

import android.content.MutableContextWrapper;

import com.dranotix.amgr.sdk.app.AmgrGlobal;

/**
 * The ticket provider's account SDK as the app starts it: the team look TMConfigManager gave
 * TicketMasterIntegration, the app's context for the SDK, and whether a provider account is signed in
 * (the gate of TMIgniteGateResolver).
 */
public class IgniteIntegration extends TicketMasterIntegration {

    private static MutableContextWrapper context;

    public static void initIgniteIntegration(MutableContextWrapper contextWrapper) {
        context = contextWrapper;
    }

    public static MutableContextWrapper getContext() {
        return context;
    }

    public static boolean isSignedIn() {
        return AmgrGlobal.getInstance().getSignedInEmail() != null;
    }
}
