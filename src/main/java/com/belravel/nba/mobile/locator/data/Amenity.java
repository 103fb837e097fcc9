package com.belravel.nba.mobile.locator.data;

/** A kind of place at the venue that the map marks: a stand, a restroom, a lift, an exit... */
public class Amenity {

    public enum Type { ATM, EAT, ELE, ESC, FAM, GUE, MED, MEN, MER, MET, RAM, SMK, STA, TEL, UNI, WOM, WTR, ENT, WHL }

    public Type type;

    /** Refreshment stands have a menu of food and beverages (MenuActivity). */
    public boolean hasMenu() {
        return type == Type.EAT;
    }
}
