// Stands in for the Gimbal beacon SDK's place manager (not served): keeps the place listeners and whether places
// are monitored; a visit (a beacon sighting, from the device) is handed to the listeners.
package com.gimbal.android;

import java.util.ArrayList;
import java.util.List;

public class PlaceManager {

    private static final PlaceManager instance = new PlaceManager();
    private static final List<PlaceEventListener> listeners = new ArrayList<>();
    private boolean monitoring;

    public static PlaceManager getInstance() {
        return instance;
    }

    public void addListener(PlaceEventListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(PlaceEventListener listener) {
        listeners.remove(listener);
    }

    public void startMonitoring() {
        monitoring = true;
    }

    public void stopMonitoring() {
        monitoring = false;
    }

    /** A visit starts at a place: the listeners are told, then its communications are handed out. */
    public void visitStarted(Visit visit, List<Communication> communications) {
        if (!monitoring) return;
        for (PlaceEventListener listener : new ArrayList<>(listeners)) listener.onVisitStart(visit);
        CommunicationManager.communicate(communications, visit);
    }
}
