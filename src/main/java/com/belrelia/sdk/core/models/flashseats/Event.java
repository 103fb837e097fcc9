/*
 * Holds a boxed Long event id, which may be null.
 */
package com.belrelia.sdk.core.models.flashseats;

public class Event {
  private Long eventId;

  public Event(Long eventId) {
    this.eventId = eventId;
  }

  public Long getEventId() {
    return eventId;
  }
}
