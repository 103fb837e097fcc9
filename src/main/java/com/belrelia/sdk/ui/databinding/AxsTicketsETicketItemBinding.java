/*
 * Binds a FrameLayout list item whose only required child, found under axsETicketListItemDetails,
 * is wrapped by AxsTicketsBaseTicketDetailsItemBinding.bind rather than stored as a view. inflate
 * creates the tree and calls bind. bind either returns the outer binding holding that nested
 * binding or throws when the child is absent.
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

/** Binds axs_tickets_e_ticket_item. */
public final class AxsTicketsETicketItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AxsTicketsBaseTicketDetailsItemBinding axsETicketListItemDetails;

  private AxsTicketsETicketItemBinding(@NonNull FrameLayout rootView, @NonNull AxsTicketsBaseTicketDetailsItemBinding axsETicketListItemDetails) {
    this.rootView = rootView;
    this.axsETicketListItemDetails = axsETicketListItemDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsETicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsETicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the item itself. A true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.axs_tickets_e_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsETicketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsETicketListItemDetails;
      View axsETicketListItemDetailsView = rootView.findViewById(id);
      if (axsETicketListItemDetailsView == null) {
        break missingId;
      }
      // Reached only with a non-null child view. Any exception from the nested bind passes out
      // unchanged.
      AxsTicketsBaseTicketDetailsItemBinding axsETicketListItemDetails = AxsTicketsBaseTicketDetailsItemBinding.bind(axsETicketListItemDetailsView);
      return new AxsTicketsETicketItemBinding((FrameLayout) rootView, axsETicketListItemDetails);
    }
    // Only the failed child lookup leads here, so the message always names
    // axsETicketListItemDetails by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
