package com.dorrizo.usercontext;

/**
 * Told of place events; registered on ContextPlaceConnector.
 */
public class PlaceEventListener {
}
