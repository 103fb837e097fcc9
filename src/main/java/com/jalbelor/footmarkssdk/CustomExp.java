package com.jalbelor.footmarkssdk;

/**
 * Nothing in this class assigns text or the notification fields, so every getter returns null.
 */
public class CustomExp extends Experience {

    private String text;
    private String notificationTitle;
    private String notificationDescription;

    public String getText(){
        return this.text;
    }

    /**
     * Ignores both arguments.
     */
    public void sendConvertedExperience(FMConvertedAction action,boolean convereted) {
    }

    public String getNotificationTitle(){
        return this.notificationTitle;
    }

    public String getNotificationDescription(){
        return this.notificationDescription;
    }
}
