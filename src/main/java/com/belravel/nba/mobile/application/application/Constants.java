/*
 * String keys shared across the app, covering user preferences, registration state, API
 * environment, the proximity activity, and notification actions with their parameter.
 */
package com.belravel.nba.mobile.application.application;

public class Constants {
    public static final String USER_PREFERENCES = "userPreferences";
    public static final String REGISTRATION_COMPLETE ="registrationComplete";
    public static final String API_ENVIRONMENT = "apiEnvironment";
    public static final String PROXIMITY_ACTIVITY_KEY = "proximityActivityKey";
    public static final String NOTIFICATION_ACTION = "action_notification";
    public static final String NOTIFICATION_ACTION_PARAM_CID = "actionNotificationParamCid";
}
