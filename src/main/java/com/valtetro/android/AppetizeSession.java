package com.valtetro.android;

import android.content.Context;

import com.valtetro.android.data.User;
import com.valtetro.android.proxy.CustomNavigationProxy;

public class AppetizeSession {

    /**
     * Always returns null, so calling any method on the result throws NullPointerException unless
     * the caller checks first.
     */
    public static AppetizeSession getInstance(Context context) {
        return null;
    }

    public void setAppetizeSettings(AppetizeSettings settings) {
    }

    public void setMenuProxy(Object proxy) {
    }

    public void setCustomNavigationProxy(CustomNavigationProxy proxy) {
    }

    public void openAppetizeVenuesModule(Context context) {
    }

    public void setSuggestedSeatString(String seat) {
    }

    /**
     * Has an empty body, so the handler is never called back.
     */
    public void loginOrRegisterUserWithEmail(String email, String name, String zipcode, boolean tryToLinkSalesforceAccountsInSameGroup, Context context, User.UserLoginResponseHandler hander) {
    }
}
