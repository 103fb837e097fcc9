/*
 * Event naming a Place and an event type; both getters return null.
 */
package com.dorrizo.usercontext.protocol;

public class PlaceEvent {
    public Place getPlace() {

        return null;
    }

    public Object getEventType() {

        return null;
    }
}
