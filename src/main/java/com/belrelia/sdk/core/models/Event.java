package com.belrelia.sdk.core.models;

import com.google.gson.internal.LinkedTreeMap;

/**
 * An event of a product, as the server describes it ("id").
 */
public class Event {
  private String eventId;

  public Event(LinkedTreeMap data) {
    eventId = (String) data.get("id");
  }

  public String getEventId() {
    return eventId;
  }
}
