// Stand-in for the VenueNext web SDK (not served): the user an order is placed for.
package com.venuenext.vnwebsdk.models;

public class User {

    public final String id;
    public final String email;
    public final String firstName;
    public final String lastName;
    public final String phoneNumber;
    public final String provider;

    public User(String id, String email, String firstName, String lastName, String phoneNumber, String provider) {
        this.id = id;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.provider = provider;
    }

    public User(String id, String email, String firstName, String lastName, String phoneNumber) {
        this(id, email, firstName, lastName, phoneNumber, null);
    }
}
