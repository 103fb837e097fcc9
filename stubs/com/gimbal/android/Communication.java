// Stands in for the Gimbal beacon SDK's communication (not served): a message a place sends, with its link and
// the time it is to be delivered.
package com.gimbal.android;

public class Communication {

    private final String title;
    private final String description;
    private final String url;
    private final long deliveryDate;

    public Communication(String title, String description, String url, long deliveryDate) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.deliveryDate = deliveryDate;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getURL() {
        return url;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }
}
