/*
 * Models an order: a member, one event and a list of tickets. It flattens to ContentValues, where
 * tickets become a JSON array of ids and the event becomes its id. The cursor constructor restores
 * only the two ids. Event and tickets must therefore be set before toContentValues or any ticket
 * filter is called.
 */
package com.belrelia.sdk.core.models.flashseats;

import android.content.ContentValues;
import android.database.Cursor;

import com.belrelia.sdk.core.enums.flashseats.TicketState;
import com.belrelia.sdk.core.managers.ResourceManager;
import com.belrelia.sdk.core.models.BaseModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Order extends BaseModel {

  /**
   * The primitive reads 0 when unset, while memberId is boxed and can be null.
   */
  private long orderId;
  private Long memberId;
  private Event event;
  private List<Ticket> tickets;

  public long getOrderId() {
    return orderId;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  public Long getMemberId() {
    return memberId;
  }

  public void setMemberId(Long memberId) {
    this.memberId = memberId;
  }

  public Event getEvent() {
    return event;
  }

  public void setEvent(Event event) {
    this.event = event;
  }

  public List<Ticket> getTickets() {
    return tickets;
  }

  /**
   * Keeps list order and compares enum constants by identity. It needs tickets to be non-null.
   */
  public List<Ticket> getTickets(TicketState ticketState) {
    List<Ticket> ticketList = new ArrayList<Ticket>();
    for (Ticket ticket: tickets) {
      if (ticket.getState() == ticketState)
        ticketList.add(ticket);
    }
    return ticketList;
  }

  public void setTickets(List<Ticket> tickets) {
    this.tickets = tickets;
  }

  public Order() {

  }

  /**
   * Only order_id and member_id are read from the cursor. Event and tickets stay null until the
   * setters fill them.
   */
  public Order(Cursor c) {
    orderId = c.getLong(c.getColumnIndex("order_id"));
    memberId = c.getLong(c.getColumnIndex("member_id"));
  }

  @Override
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("order_id", orderId);
    cv.put("member_id", memberId);
    List<Long> ticketIds = new ArrayList<Long>();
    // Only ticket ids are stored, in list order. The ticket objects themselves are not written
    // here.
    for (Ticket ticket: tickets) {
      ticketIds.add(ticket.getTicketId());
    }
    cv.put("ticket_ids", ResourceManager.getInstance().getGsonInstance().toJson(ticketIds));
    cv.put("event_id", event.getEventId());

    return cv;
  }

  /**
   * Selects the same tickets as getTickets(TicketState.Available), but returns them in a HashSet,
   * so iteration order need not match list order.
   */
  public Set<Ticket> availableTickets() {
    Set<Ticket> availableTickets = new HashSet<Ticket>();
    for (Ticket ticket : getTickets()) {
      if (ticket.getState() == TicketState.Available) availableTickets.add(ticket);
    }
    return availableTickets;
  }

  public Set<Ticket> transferredTickets() {
    Set<Ticket> transferredTickets = new HashSet<Ticket>();
    for (Ticket ticket : getTickets()) {
      // Both Forwarded and Received tickets count as transferred, whichever way they moved.
      Boolean isTransferredTicket = (ticket.getState() == TicketState.Forwarded || ticket.getState() == TicketState.Received);
      if (isTransferredTicket) transferredTickets.add(ticket);
    }
    return transferredTickets;
  }
}
