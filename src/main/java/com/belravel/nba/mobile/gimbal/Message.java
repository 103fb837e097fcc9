package com.belravel.nba.mobile.gimbal;

import java.io.Serializable;

/**
 * A message a beacon sent, as kept in the message center's inbox.
 */
public class Message implements Serializable {
    public String title;
    public String description;
    public String url;

    public Message(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }
}
