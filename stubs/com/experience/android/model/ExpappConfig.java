/*
 * Each setter only stores its value in the matching public field.
 */
package com.experience.android.model;

/** Stand-in for the Experience SDK's settings of the app. */
public class ExpappConfig {

    public String subdomain;
    public String appId;
    public String appName;
    public String appSource;
    public boolean devMode;

    public void setSubdomain(String subdomain) { this.subdomain = subdomain; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppSource(String appSource) { this.appSource = appSource; }
    public void setDevMode(boolean devMode) { this.devMode = devMode; }
}
