/*
 * Holds thirteen string descriptors of the app, the device and the network, each set through its
 * own setter. The class has no getters, and SDKConfiguration keeps an instance as its environment
 * field. Every field stays null until its setter runs.
 */
package com.telrilor.sdk.payload;

public class EnvironmentInfo {
    private String applicationVersion;
    private String oSVersion;
    private String oSName;
    private String makeName;
    private String makeVersion;
    private String phoneNumber;
    private String deviceID;
    private String deviceToken;
    private String platform;
    private String httpUserAgent;
    private String programCode;
    private String appSourceCode;
    private String IPAddress;

    /**
     * Each setter stores its argument as given, with no checks, so null or empty values pass
     * through and a second call replaces the first.
     */
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setoSVersion(String oSVersion) {
        this.oSVersion = oSVersion;
    }

    public void setoSName(String oSName) {
        this.oSName = oSName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public void setMakeVersion(String makeVersion) {
        this.makeVersion = makeVersion;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setHttpUserAgent(String httpUserAgent) {
        this.httpUserAgent = httpUserAgent;
    }

    public void setProgramCode(String programCode) {
        this.programCode =programCode;
    }

    public void setAppSourceCode(String appSourceCode) {
        this.appSourceCode=appSourceCode;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress =IPAddress;
    }
}
