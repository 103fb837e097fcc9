/*
 * User type whose login results go to a UserLoginResponseHandler, which callers implement with
 * success and failure callbacks.
 */
package com.valtetro.android.data;

public class User {
    public interface UserLoginResponseHandler {

        public void onSuccess(User user);

        public void onFailure(Throwable error, String message);
    }
}
