/*
 * Gives a typed reference to the single ticket-details view inside the
 * axs_tickets_mobile_id_content_tickets layout. Both inflate overloads go through bind, which
 * throws a NullPointerException naming the resource if that view is absent.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.tickets.details.AXSMobileIdTicketDetailsView;

/** Binds axs_tickets_mobile_id_content_tickets. */
public final class AxsTicketsMobileIdContentTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AXSMobileIdTicketDetailsView axsMobileIdTicketsView;

  private AxsTicketsMobileIdContentTicketsBinding(@NonNull FrameLayout rootView, @NonNull AXSMobileIdTicketDetailsView axsMobileIdTicketsView) {
    this.rootView = rootView;
    this.axsMobileIdTicketsView = axsMobileIdTicketsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdContentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsMobileIdContentTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams and attaches separately, so bind always
    // receives the new FrameLayout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_content_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdContentTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsMobileIdTicketsView;
      AXSMobileIdTicketDetailsView axsMobileIdTicketsView = rootView.findViewById(id);
      if (axsMobileIdTicketsView == null) {
        break missingId;
      }
      // The root must be a FrameLayout and the found view an AXSMobileIdTicketDetailsView, or the
      // casts throw ClassCastException.
      return new AxsTicketsMobileIdContentTicketsBinding((FrameLayout) rootView, axsMobileIdTicketsView);
    }
    // Only one lookup exists, so id here is always R.id.axsMobileIdTicketsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
