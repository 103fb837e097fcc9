package com.belravel.nba.mobile.hub.data;

/** A member's group in the member hub, bound with the member in the hub cards header. */
public class Group {
}
