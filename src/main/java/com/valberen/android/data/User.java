/*
 * User with a login-or-register entry point whose result goes to a UserLoginResponseHandler; the
 * static method and both handler hooks do nothing.
 */
package com.valberen.android.data;

import android.content.Context;

public class User {

    public static class UserLoginResponseHandler {
        public void onSuccess(User user) {
        }

        public void onFailure(Throwable error, String message) {
        }
    }

    public static void loginOrRegisterUserWithEmail(String email, String password, String name, String zipcode, Context context, UserLoginResponseHandler handler) {
    }
}
