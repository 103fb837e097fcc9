package com.belravel.common.android.bus.events;

/**
 * Posted with the push registration key and device id of an opted-in device.
 */
public class PushNotificationRegistrationEvent {

    public final String registrationKey;
    public final String deviceId;

    public PushNotificationRegistrationEvent(String registrationKey, String deviceId) {
        this.registrationKey = registrationKey;
        this.deviceId = deviceId;
    }
}
