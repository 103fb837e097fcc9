/*
 * Process-wide session obtained through getInstance, which lazily creates one instance under the
 * class lock and ignores its context. It holds settings, null until setAppetizeSettings is called,
 * and a navigation proxy that is never null. Venues open by starting an activity from the caller's
 * context.
 */
package com.valtetro.android;

import android.content.Context;
import android.content.Intent;

import com.valtetro.android.data.User;
import com.valtetro.android.proxy.CustomNavigationProxy;

/**
 * Stands in for the ordering SDK's session: holds the app's settings and navigation proxy and opens the venues
 * module (AppetizeVenuesActivity, a plain stand-in screen with no ordering server behind it).
 */
public class AppetizeSession {

    private static AppetizeSession instance;

    private AppetizeSettings settings;
    private CustomNavigationProxy navigationProxy = new CustomNavigationProxy();

    public static synchronized AppetizeSession getInstance(Context context) {
        if (instance == null) instance = new AppetizeSession();
        return instance;
    }

    public void setAppetizeSettings(AppetizeSettings settings) {
        this.settings = settings;
    }

    public AppetizeSettings getAppetizeSettings() {
        return settings;
    }

    public void setMenuProxy(Object proxy) {
    }

    public void setCustomNavigationProxy(CustomNavigationProxy proxy) {
        // A null proxy is replaced with a fresh default CustomNavigationProxy, so callers of
        // getCustomNavigationProxy need no null check.
        navigationProxy = proxy == null ? new CustomNavigationProxy() : proxy;
    }

    public CustomNavigationProxy getCustomNavigationProxy() {
        return navigationProxy;
    }

    public void openAppetizeVenuesModule(Context context) {
        context.startActivity(new Intent(context, AppetizeVenuesActivity.class));
    }

    public void setSuggestedSeatString(String seat) {
    }

    /**
     * Does nothing with its arguments, and the handler is never called.
     */
    public void loginOrRegisterUserWithEmail(String email, String name, String zipcode, boolean tryToLinkSalesforceAccountsInSameGroup, Context context, User.UserLoginResponseHandler hander) {
    }
}
