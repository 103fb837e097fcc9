/*
 * A ticket's state: available, forwarded or received.
 */
package com.belrelia.sdk.core.enums.flashseats;

public enum TicketState {
  Available,
  Forwarded,
  Received
}
