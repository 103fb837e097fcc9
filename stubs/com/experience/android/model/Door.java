package com.experience.android.model;

/** Stand-in for the Experience SDK's doors (the page of its screen to open first). */
public enum Door {
    UPGRADES
}
