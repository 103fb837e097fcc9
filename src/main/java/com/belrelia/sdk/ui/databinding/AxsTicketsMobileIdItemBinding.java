/*
 * Gives a typed reference to the axs_tickets_mobile_id_item layout, whose only bound content is a
 * nested ticket-details layout exposed through its own binding class. inflate delegates to bind,
 * which wraps the nested view or throws a NullPointerException naming the missing id.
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

/** Binds axs_tickets_mobile_id_item. */
public final class AxsTicketsMobileIdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object, not a view, built in bind from the view under axsMobileIdItemDetails.
   */
  @NonNull
  public final AxsTicketsBaseTicketDetailsItemBinding axsMobileIdItemDetails;

  private AxsTicketsMobileIdItemBinding(@NonNull FrameLayout rootView, @NonNull AxsTicketsBaseTicketDetailsItemBinding axsMobileIdItemDetails) {
    this.rootView = rootView;
    this.axsMobileIdItemDetails = axsMobileIdItemDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsMobileIdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsMobileIdItemDetails;
      // Looked up as a plain View because only its subtree is bound, by
      // AxsTicketsBaseTicketDetailsItemBinding.bind on the next line.
      View axsMobileIdItemDetailsView = rootView.findViewById(id);
      if (axsMobileIdItemDetailsView == null) {
        break missingId;
      }
      AxsTicketsBaseTicketDetailsItemBinding axsMobileIdItemDetails = AxsTicketsBaseTicketDetailsItemBinding.bind(axsMobileIdItemDetailsView);
      return new AxsTicketsMobileIdItemBinding((FrameLayout) rootView, axsMobileIdItemDetails);
    }
    // With a single lookup, id here is always R.id.axsMobileIdItemDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
