/*
 * Recognizes push intents by their extras. Constructing the interceptor posts the stored push
 * registration on the bus when the user has opted in. intercept logs every extra, then reports
 * whether either of two known keys is present.
 */
package com.belravel.nba.mobile.application;

import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.bus.Bus;
import com.belravel.common.android.bus.events.PushNotificationRegistrationEvent;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

public class AXSPushInterceptor extends BetterC2DMManager.PushInterceptor {

    private final static String[] intentKeys = {"com.belrelia.android.api.push.PUSHTYPE", "com.belrelia.android.api.push.ALERT"};

    public AXSPushInterceptor() {
        super("AXSPushInterceptor");
        // HAS_OPTED_IN and the registration values are read only here in the constructor, so a
        // later opt-in is not posted by an existing instance.
        if (BetterC2DMManager.HAS_OPTED_IN) {
            PushNotificationRegistrationEvent pushNotificationRegistrationEvent = new PushNotificationRegistrationEvent(BetterC2DMManager.REGISTRATION_KEY, BetterC2DMManager.REGISTRATION_DEVICE_ID);
            Bus.getBus(true).post(pushNotificationRegistrationEvent);
        }
    }

    @Override
    public boolean intercept(Intent pushIntent) {
        Bundle intentBundle = pushIntent.getExtras();
        for (String key : intentBundle.keySet()) {
            DLog.v("AXSPUSH_DEBUG", "intent extra key: " + key + " value: " + intentBundle.get(key));
        }
        // Returns true at the first key found; an intent carrying neither key yields false.
        for (String searchKey : intentKeys) {
            if (pushIntent.hasExtra(searchKey)) {
                return true;
            }
        }
        return false;
    }
}
