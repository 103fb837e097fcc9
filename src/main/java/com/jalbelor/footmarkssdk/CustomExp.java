/*
 * Custom experience carrying a text and a notification title and description, all fixed at
 * construction; its type is always ExperienceTypeCustom.
 */
package com.jalbelor.footmarkssdk;

public class CustomExp extends Experience {

    private String text;
    private String notificationTitle;
    private String notificationDescription;

    public CustomExp(String text, String notificationTitle, String notificationDescription) {
        super(ExperienceType.ExperienceTypeCustom);
        this.text = text;
        this.notificationTitle = notificationTitle;
        this.notificationDescription = notificationDescription;
    }

    public String getText(){
        return this.text;
    }

    /**
     * Takes a conversion action such as FMConvertedAction.Opened and a flag, and does nothing with
     * either.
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
