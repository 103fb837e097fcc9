/*
 * Settings passed to CustomNavigationProxy.setupActionBar; it has no members.
 */
package com.valtetro.android.proxy;

public class ActionBarSettings {
}
