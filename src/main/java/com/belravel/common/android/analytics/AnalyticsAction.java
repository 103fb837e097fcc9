package com.belravel.common.android.analytics;

/**
 * Names of the actions the app reports through AnalyticsManager.registerAction.
 */
public class AnalyticsAction {

    public enum ActionType {
        LOCATION_OPT_IN, LOCATION_OPT_OUT, LOCATION_ALWAYS, LOCATION_NOT_ALLOWED,
        PUSH_OPT_IN, PUSH_OPT_OUT
    }
}
