/*
 * Pairs a boxed Long ticket id with its TicketState; both are set only in the constructor.
 */
package com.belrelia.sdk.core.models.flashseats;

import com.belrelia.sdk.core.enums.flashseats.TicketState;

public class Ticket {
  private Long ticketId;
  private TicketState state;

  public Ticket(Long ticketId, TicketState state) {
    this.ticketId = ticketId;
    this.state = state;
  }

  public Long getTicketId() {
    return ticketId;
  }

  public TicketState getState() {
    return state;
  }
}
