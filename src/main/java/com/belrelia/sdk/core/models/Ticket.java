package com.belrelia.sdk.core.models;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A seat of a product, as the server describes it ("name").
 */
public class Ticket {
  private String ticketId;
  private String name;

  public Ticket(LinkedTreeMap data) {
    name = (String) data.get("name");
  }

  public String getName() {
    return name;
  }

  public String getTicketId() {
    return ticketId;
  }

  public void setTicketId(String ticketId) {
    this.ticketId = ticketId;
  }
}
