package com.belrelia.sdk.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.belrelia.sdk.core.managers.ResourceManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Products are any article that is for sale.
 */
public class Product extends BaseModel {

  private List<Ticket> tickets = new ArrayList<>();
  private List<Event> events = new ArrayList<>();
  private String productCode;
  private String productId;
  private Boolean mobileTicketsEnabled;
  private String mobileTicketsEnabledMessage;

  /**
   * Constructor.
   */
  public Product() {

  }

  /**
   * Construct a Product from previously saved data.
   *
   * @param c The cursor pointing to the saved data
   */
  public Product(Cursor c) {
    // Restores only the scalar columns; tickets and events stay empty lists until set through the
    // setters.
    productCode = c.getString(c.getColumnIndex("product_code"));
    productId = c.getString(c.getColumnIndex("product_id"));
    // Only a stored 1 maps to true; any other value reads back as false, never null.
    mobileTicketsEnabled = c.getInt(c.getColumnIndex("mobile_tickets_enabled")) == 1;
    mobileTicketsEnabledMessage =
            c.getString(c.getColumnIndex("mobile_tickets_enabled_message"));
  }

  /**
   * Constructor.
   *
   * @param orderId The order id specific to the user
   * @param productData The data returned from the server
   */
  public Product(String orderId, LinkedTreeMap productData) {
    productCode = (String) productData.get("eventCode");
    // Product ids are scoped to the order, e.g. order "1234" with event code "ABC" gives
    // "1234:ABC".
    productId = String.format("%s:%s", orderId, productCode);
    // A missing key leaves this null rather than false.
    mobileTicketsEnabled = (Boolean) productData.get("mobileTicketsEnabled");
    mobileTicketsEnabledMessage = (String) productData.get("mobileTicketsEnabledMessage");
    // The server data must hold both an "event" and a "seats" list; a missing list makes the loop
    // throw.
    setUpEvents((ArrayList) productData.get("event"));
    setUpTickets((ArrayList) productData.get("seats"));
  }

  public String getProductId() {
    return productId;
  }

  public String getProductCode() {
    return productCode;
  }

  public Boolean getMobileTicketsEnabled() {
    return mobileTicketsEnabled;
  }

  public String getMobileTicketsEnabledMessage() {
    return mobileTicketsEnabledMessage;
  }

  public List<Ticket> getTickets() {
    return tickets;
  }

  public List<Event> getEvents() {
    return events;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setEvents(List<Event> events) {
    this.events = events;
  }

  public void setTickets(List<Ticket> tickets) {
    this.tickets = tickets;
  }

  /**
   * Sets up the list of Events.
   *
   * @param events The list of Events from the server
   */
  private void setUpEvents(ArrayList<LinkedTreeMap> events) {
    for (LinkedTreeMap aEvent : events) {
      Event event = new Event(aEvent);
      this.events.add(event);
    }
  }

  /**
   * Sets up the list of Tickets.
   *
   * @param tickets The list of Tickets from the server
   */
  private void setUpTickets(ArrayList<LinkedTreeMap> tickets) {
    for (LinkedTreeMap ticket : tickets) {
      this.tickets.add(new Ticket(ticket));
    }
  }

  /**
   * Converts this Product into ContentValues for storage.
   *
   * @return The new ContentValues object
   */
  @Override
  public ContentValues toContentValues() {
    Gson gson = ResourceManager.getInstance().getGsonInstance();
    ContentValues cv = new ContentValues();
    cv.put("product_id", productId);
    cv.put("product_code", productCode);
    cv.put("mobile_tickets_enabled", mobileTicketsEnabled);
    cv.put("mobile_tickets_enabled_message", mobileTicketsEnabledMessage);
    cv.put("ticket_ids", gson.toJson(tickets));
    cv.put("event_ids", gson.toJson(events));
    ArrayList<String> ticketIds = new ArrayList<>();
    for (Ticket t : tickets) {
      // Assigns each ticket its id as a side effect, so productId and every ticket name must be
      // set first; e.g. product "1234:ABC" and name "a12" give "1234:ABC:A12".
      t.setTicketId(String.format("%s:%s", productId, t.getName().toUpperCase()));
      ticketIds.add(t.getTicketId());
    }
    cv.put("ticket_ids", gson.toJson(ticketIds));
    ArrayList<String> eventIds = new ArrayList<>();
    // Events are stored by id only.
    for (Event t : events) {
      eventIds.add(t.getEventId());
    }
    cv.put("event_ids", gson.toJson(eventIds));
    return cv;
  }
}
