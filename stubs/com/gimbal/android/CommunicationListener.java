// Stands in for the Gimbal beacon SDK's communication listener (not served): handed the communications of a
// visit or a push, returns those to notify; told which notification was opened.
package com.gimbal.android;

import java.util.Collection;
import java.util.List;

public abstract class CommunicationListener {

    public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Visit visit) {
        return communications;
    }

    public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Push push) {
        return communications;
    }

    public void onNotificationClicked(List<Communication> communications) {
    }
}
