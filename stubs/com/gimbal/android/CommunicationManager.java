// Stands in for the Gimbal beacon SDK's communication manager (not served): hands a visit's communications to
// the listeners while receiving.
package com.gimbal.android;

import java.util.ArrayList;
import java.util.List;

public class CommunicationManager {

    private static final CommunicationManager instance = new CommunicationManager();
    private static final List<CommunicationListener> listeners = new ArrayList<>();
    private static boolean receiving;

    public static CommunicationManager getInstance() {
        return instance;
    }

    public static void addListener(CommunicationListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(CommunicationListener listener) {
        listeners.remove(listener);
    }

    public static void startReceivingCommunications() {
        receiving = true;
    }

    public static void stopReceivingCommunications() {
        receiving = false;
    }

    static void communicate(List<Communication> communications, Visit visit) {
        if (!receiving) return;
        for (CommunicationListener listener : new ArrayList<>(listeners)) {
            // Unlike the Gimbal SDK, which notifies for the communications the listener returns,
            // this stub drops the returned collection.
            listener.presentNotificationForCommunications(communications, visit);
        }
    }
}
