/*
 * Place with id and name getters, both of which return null.
 */
package com.dorrizo.usercontext.protocol;

public class Place {
    public String getId() {

        return null;
    }

    public String getPlaceName() {

        return null;
    }
}
