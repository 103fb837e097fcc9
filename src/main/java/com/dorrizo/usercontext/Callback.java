/*
 * Result callback whose success and failure hooks do nothing unless a subclass overrides them.
 */
package com.dorrizo.usercontext;

public class Callback<T> {
    public void success(Void res) {

    }

    public void failure(int error, String message) {

    }
}
