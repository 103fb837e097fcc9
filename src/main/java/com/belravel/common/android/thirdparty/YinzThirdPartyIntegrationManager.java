/*
 * Keeps one shared manager with two lists: integrations registered for profile and screen events,
 * and those registered for consent changes. Each call is passed to each integration in the list
 * for that event, in registration order. An integration can sit in both lists, but one added only
 * for consent is never told of profiles or screens. The lists are copy-on-write, so an integration
 * registered while a loop runs is first called on the next event.
 */
package com.belravel.common.android.thirdparty;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands profile changes, incoming intents and the current screen to the registered integrations,
 * and consent changes to those registered for them.
 */
public class YinzThirdPartyIntegrationManager {

    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static YinzThirdPartyIntegrationManager instance;

    private final List<YinzThirdPartyIntegration> profileListeners = new CopyOnWriteArrayList<>();
    private final List<YinzThirdPartyIntegration> consentUpdateListeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so two threads calling it first at the same moment still get the same manager.
     */
    public static synchronized YinzThirdPartyIntegrationManager getInstance() {
        if (instance == null) {
            instance = new YinzThirdPartyIntegrationManager();
        }
        return instance;
    }

    /**
     * Duplicates are found with equals, so registering an integration twice keeps one entry and it
     * is called once per event.
     */
    public void addProfileListener(YinzThirdPartyIntegration integration) {
        if (!profileListeners.contains(integration)) {
            profileListeners.add(integration);
        }
    }

    public void addConsentUpdateListeners(YinzThirdPartyIntegration integration) {
        if (!consentUpdateListeners.contains(integration)) {
            consentUpdateListeners.add(integration);
        }
    }

    public void consentUpdated(Context context) {
        for (YinzThirdPartyIntegration integration : consentUpdateListeners) {
            integration.consentUpdated(context);
        }
    }

    public void linkedProfileAvailable(boolean success, boolean linked, String segment, HashMap<String, String> profileMap) {
        for (YinzThirdPartyIntegration integration : profileListeners) {
            integration.linkedProfileAvailable(success, linked, segment, profileMap);
        }
    }

    /**
     * Gives the screen to each integration, then returns the first Intent one makes of the
     * screen's incoming intent (null when none handles it).
     */
    public Intent onScreenCreated(AppCompatActivity activity) {
        Intent result = null;
        // Every integration gets the screen and a look at its intent, even after an earlier one
        // has produced a result; any later non-null result is dropped.
        for (YinzThirdPartyIntegration integration : profileListeners) {
            integration.setLifecycleObserver(activity);
            Intent handled = integration.handleThirdPartyIntent(activity, activity.getIntent());
            if (result == null) {
                result = handled;
            }
        }
        return result;
    }
}
