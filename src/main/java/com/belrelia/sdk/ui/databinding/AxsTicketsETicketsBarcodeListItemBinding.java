/*
 * Binds a FrameLayout root with one ImageView and two TextViews. bind searches for the three
 * children in a fixed order, stops at the first one absent and reports its resource name in a
 * NullPointerException. When all three exist, it casts the root and builds the binding through the
 * private constructor. The inflate overloads only create the view tree from
 * axs_tickets_e_tickets_barcode_list_item before handing it to bind.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_tickets_e_tickets_barcode_list_item. */
public final class AxsTicketsETicketsBarcodeListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ImageView, so the view under this id must be an ImageView or a subclass. Any other
   * class throws ClassCastException during bind.
   */
  @NonNull
  public final ImageView axsETicketListItemBarcode;

  @NonNull
  public final TextView axsETicketListItemMissingDescription;

  @NonNull
  public final TextView axsETicketListItemMissingTitle;

  private AxsTicketsETicketsBarcodeListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView axsETicketListItemBarcode, @NonNull TextView axsETicketListItemMissingDescription, @NonNull TextView axsETicketListItemMissingTitle) {
    this.rootView = rootView;
    this.axsETicketListItemBarcode = axsETicketListItemBarcode;
    this.axsETicketListItemMissingDescription = axsETicketListItemMissingDescription;
    this.axsETicketListItemMissingTitle = axsETicketListItemMissingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsETicketsBarcodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container, and it stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsETicketsBarcodeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_e_tickets_barcode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsETicketsBarcodeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if only axsETicketListItemMissingTitle is absent, the first two lookups pass, the
      // third breaks, and id then names that title.
      id = R.id.axsETicketListItemBarcode;
      ImageView axsETicketListItemBarcode = rootView.findViewById(id);
      if (axsETicketListItemBarcode == null) {
        break missingId;
      }
      id = R.id.axsETicketListItemMissingDescription;
      TextView axsETicketListItemMissingDescription = rootView.findViewById(id);
      if (axsETicketListItemMissingDescription == null) {
        break missingId;
      }
      id = R.id.axsETicketListItemMissingTitle;
      TextView axsETicketListItemMissingTitle = rootView.findViewById(id);
      if (axsETicketListItemMissingTitle == null) {
        break missingId;
      }
      // The FrameLayout cast comes after the three lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new AxsTicketsETicketsBarcodeListItemBinding((FrameLayout) rootView, axsETicketListItemBarcode, axsETicketListItemMissingDescription, axsETicketListItemMissingTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
