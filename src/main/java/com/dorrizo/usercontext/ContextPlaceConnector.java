/*
 * Connector for place-event listeners; adding and removing a listener both do nothing.
 */
package com.dorrizo.usercontext;

public class ContextPlaceConnector {

    public void addPlaceEventListener(PlaceEventListener placeEventListener) {

    }

    public void removePlaceEventListener(PlaceEventListener placeEventListener) {

    }
}
