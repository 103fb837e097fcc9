/*
 * Gives typed references to the views of the axs_tickets_selectable_ticket_item layout, a
 * LinearLayout row with a checkbox and seat details. Both inflate overloads route through bind,
 * which looks up the five ids in a fixed order. bind constructs the instance only when every
 * lookup returns non-null, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.DoubleTextLayout;

/** Binds axs_tickets_selectable_ticket_item. */
public final class AxsTicketsSelectableTicketItemBinding implements ViewBinding {
  /**
   * Cast from the bind argument, so the row's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsListItemSelectableSellTransferDate;

  /**
   * The layout element under this id must be a CheckBox or a subclass, or the implicit cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox axsListItemSelectableTicketChecked;

  @NonNull
  public final TextView axsListItemSelectableTicketRow;

  @NonNull
  public final TextView axsListItemSelectableTicketSeat;

  /**
   * A custom DoubleTextLayout, so the element under this id must be an instance of that class.
   */
  @NonNull
  public final DoubleTextLayout axsListItemSelectableTicketSection;

  private AxsTicketsSelectableTicketItemBinding(@NonNull LinearLayout rootView, @NonNull TextView axsListItemSelectableSellTransferDate, @NonNull CheckBox axsListItemSelectableTicketChecked, @NonNull TextView axsListItemSelectableTicketRow, @NonNull TextView axsListItemSelectableTicketSeat, @NonNull DoubleTextLayout axsListItemSelectableTicketSection) {
    this.rootView = rootView;
    this.axsListItemSelectableSellTransferDate = axsListItemSelectableSellTransferDate;
    this.axsListItemSelectableTicketChecked = axsListItemSelectableTicketChecked;
    this.axsListItemSelectableTicketRow = axsListItemSelectableTicketRow;
    this.axsListItemSelectableTicketSeat = axsListItemSelectableTicketSeat;
    this.axsListItemSelectableTicketSection = axsListItemSelectableTicketSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsSelectableTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView;
   * inflating with false keeps the new LinearLayout as the view passed to bind.
   */
  @NonNull
  public static AxsTicketsSelectableTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_selectable_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsSelectableTicketItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so all failures share the
    // single throw below.
    missingId: {
      id = R.id.axsListItemSelectableSellTransferDate;
      TextView axsListItemSelectableSellTransferDate = rootView.findViewById(id);
      if (axsListItemSelectableSellTransferDate == null) {
        break missingId;
      }
      id = R.id.axsListItemSelectableTicketChecked;
      CheckBox axsListItemSelectableTicketChecked = rootView.findViewById(id);
      if (axsListItemSelectableTicketChecked == null) {
        break missingId;
      }
      id = R.id.axsListItemSelectableTicketRow;
      TextView axsListItemSelectableTicketRow = rootView.findViewById(id);
      if (axsListItemSelectableTicketRow == null) {
        break missingId;
      }
      id = R.id.axsListItemSelectableTicketSeat;
      TextView axsListItemSelectableTicketSeat = rootView.findViewById(id);
      if (axsListItemSelectableTicketSeat == null) {
        break missingId;
      }
      id = R.id.axsListItemSelectableTicketSection;
      DoubleTextLayout axsListItemSelectableTicketSection = rootView.findViewById(id);
      if (axsListItemSelectableTicketSection == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded.
      return new AxsTicketsSelectableTicketItemBinding((LinearLayout) rootView, axsListItemSelectableSellTransferDate, axsListItemSelectableTicketChecked, axsListItemSelectableTicketRow, axsListItemSelectableTicketSeat, axsListItemSelectableTicketSection);
    }
    // Example: if every view but axsListItemSelectableTicketSection exists, the first four lookups
    // pass and the fifth breaks. The message then ends with that id's package:id/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
