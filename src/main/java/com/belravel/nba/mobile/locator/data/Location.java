package com.belravel.nba.mobile.locator.data;

/** A place on the venue's map: its amenity, and where it is, as fractions of the map's width and height. */
public class Location {

    public Amenity parentAmenity;
    public float x;
    public float y;
}
