/*
 * Binds one ticket item layout to 17 typed view fields plus a ConstraintLayout root, so adapter or
 * screen code can fill a ticket row without repeated lookups. Inflate creates the view tree and
 * passes it to bind. Bind looks up every ID in turn and builds the binding only when none is null.
 * The first absent ID stops the process with an exception naming that ID.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSTicketView;

/**
 * All references are fixed at construction and no field is ever set to null, since bind checks
 * each lookup before calling the constructor.
 */
public final class AxsTicketsBaseTicketDetailsItemBinding implements ViewBinding {
  /**
   * Bind casts its argument to ConstraintLayout, so the layout's top element has to be a
   * ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView axsTicketDetailsItemDigitalSeatBarcode;

  @NonNull
  public final TextView axsTicketDetailsItemDigitalSeatBarcodeDescription;

  @NonNull
  public final ConstraintLayout axsTicketDetailsItemDigitalSeatGroup;

  @NonNull
  public final FrameLayout axsTicketDetailsItemDigitalSeatProgress;

  /**
   * Typed as a Button, so click listeners and enabled state are set on it directly by the code
   * using this binding.
   */
  @NonNull
  public final Button axsTicketDetailsItemDigitalSeatShowBtn;

  @NonNull
  public final TextView axsTicketDetailsItemDigitalSeatTitle;

  @NonNull
  public final TextView axsTicketDetailsItemEntranceInfo;

  @NonNull
  public final LinearLayout axsTicketDetailsItemEntranceInfoGroup;

  @NonNull
  public final TextView axsTicketDetailsItemListed;

  @NonNull
  public final TextView axsTicketDetailsItemListedSeparator;

  @NonNull
  public final TextView axsTicketDetailsItemNeighborghood;

  @NonNull
  public final TextView axsTicketDetailsItemPriceCode;

  @NonNull
  public final TextView axsTicketDetailsItemRefund;

  @NonNull
  public final TextView axsTicketDetailsItemSeatDescription;

  @NonNull
  public final LinearLayout axsTicketDetailsItemSectionGroup;

  /**
   * A custom AXSTicketView type; the lookup's target type is inferred from this declared type.
   */
  @NonNull
  public final AXSTicketView axsTicketDetailsItemTicketDetail;

  @NonNull
  public final ImageView axsTicketDetailsItemVipIcon;

  /**
   * Private; the only caller is bind, after every lookup has proven non-null.
   */
  private AxsTicketsBaseTicketDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView axsTicketDetailsItemDigitalSeatBarcode,
      @NonNull TextView axsTicketDetailsItemDigitalSeatBarcodeDescription,
      @NonNull ConstraintLayout axsTicketDetailsItemDigitalSeatGroup,
      @NonNull FrameLayout axsTicketDetailsItemDigitalSeatProgress,
      @NonNull Button axsTicketDetailsItemDigitalSeatShowBtn,
      @NonNull TextView axsTicketDetailsItemDigitalSeatTitle,
      @NonNull TextView axsTicketDetailsItemEntranceInfo,
      @NonNull LinearLayout axsTicketDetailsItemEntranceInfoGroup,
      @NonNull TextView axsTicketDetailsItemListed,
      @NonNull TextView axsTicketDetailsItemListedSeparator,
      @NonNull TextView axsTicketDetailsItemNeighborghood,
      @NonNull TextView axsTicketDetailsItemPriceCode, @NonNull TextView axsTicketDetailsItemRefund,
      @NonNull TextView axsTicketDetailsItemSeatDescription,
      @NonNull LinearLayout axsTicketDetailsItemSectionGroup,
      @NonNull AXSTicketView axsTicketDetailsItemTicketDetail,
      @NonNull ImageView axsTicketDetailsItemVipIcon) {
    this.rootView = rootView;
    this.axsTicketDetailsItemDigitalSeatBarcode = axsTicketDetailsItemDigitalSeatBarcode;
    this.axsTicketDetailsItemDigitalSeatBarcodeDescription = axsTicketDetailsItemDigitalSeatBarcodeDescription;
    this.axsTicketDetailsItemDigitalSeatGroup = axsTicketDetailsItemDigitalSeatGroup;
    this.axsTicketDetailsItemDigitalSeatProgress = axsTicketDetailsItemDigitalSeatProgress;
    this.axsTicketDetailsItemDigitalSeatShowBtn = axsTicketDetailsItemDigitalSeatShowBtn;
    this.axsTicketDetailsItemDigitalSeatTitle = axsTicketDetailsItemDigitalSeatTitle;
    this.axsTicketDetailsItemEntranceInfo = axsTicketDetailsItemEntranceInfo;
    this.axsTicketDetailsItemEntranceInfoGroup = axsTicketDetailsItemEntranceInfoGroup;
    this.axsTicketDetailsItemListed = axsTicketDetailsItemListed;
    this.axsTicketDetailsItemListedSeparator = axsTicketDetailsItemListedSeparator;
    this.axsTicketDetailsItemNeighborghood = axsTicketDetailsItemNeighborghood;
    this.axsTicketDetailsItemPriceCode = axsTicketDetailsItemPriceCode;
    this.axsTicketDetailsItemRefund = axsTicketDetailsItemRefund;
    this.axsTicketDetailsItemSeatDescription = axsTicketDetailsItemSeatDescription;
    this.axsTicketDetailsItemSectionGroup = axsTicketDetailsItemSectionGroup;
    this.axsTicketDetailsItemTicketDetail = axsTicketDetailsItemTicketDetail;
    this.axsTicketDetailsItemVipIcon = axsTicketDetailsItemVipIcon;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout to match the cast there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the returned root is
   * not added to any container.
   */
  @NonNull
  public static AxsTicketsBaseTicketDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsBaseTicketDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item's own root instead of the container; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.axs_tickets_base_ticket_details_item, parent, false);
    // When attaching, the parent must be non-null or addView throws NullPointerException; a
    // RecyclerView item holder would instead pass false and let the list add the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 17 IDs in declaration order and returns only when all are present under the given root,
   * the root itself included.
   */
  @NonNull
  public static AxsTicketsBaseTicketDetailsItemBinding bind(@NonNull View rootView) {
    // Kept in scope past the labelled block so the error path knows which lookup failed.
    int id;
    // A break from any check below jumps past the return to the throw, carrying the ID last
    // assigned.
    missingId: {
      // The first check; if both the barcode and VIP icon views were absent, the error would name
      // the barcode ID because it is checked earlier.
      id = R.id.axsTicketDetailsItemDigitalSeatBarcode;
      ImageView axsTicketDetailsItemDigitalSeatBarcode = rootView.findViewById(id);
      if (axsTicketDetailsItemDigitalSeatBarcode == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemDigitalSeatBarcodeDescription;
      TextView axsTicketDetailsItemDigitalSeatBarcodeDescription = rootView.findViewById(id);
      if (axsTicketDetailsItemDigitalSeatBarcodeDescription == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemDigitalSeatGroup;
      ConstraintLayout axsTicketDetailsItemDigitalSeatGroup = rootView.findViewById(id);
      if (axsTicketDetailsItemDigitalSeatGroup == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemDigitalSeatProgress;
      FrameLayout axsTicketDetailsItemDigitalSeatProgress = rootView.findViewById(id);
      if (axsTicketDetailsItemDigitalSeatProgress == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemDigitalSeatShowBtn;
      Button axsTicketDetailsItemDigitalSeatShowBtn = rootView.findViewById(id);
      if (axsTicketDetailsItemDigitalSeatShowBtn == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemDigitalSeatTitle;
      TextView axsTicketDetailsItemDigitalSeatTitle = rootView.findViewById(id);
      if (axsTicketDetailsItemDigitalSeatTitle == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemEntranceInfo;
      TextView axsTicketDetailsItemEntranceInfo = rootView.findViewById(id);
      if (axsTicketDetailsItemEntranceInfo == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemEntranceInfoGroup;
      LinearLayout axsTicketDetailsItemEntranceInfoGroup = rootView.findViewById(id);
      if (axsTicketDetailsItemEntranceInfoGroup == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemListed;
      TextView axsTicketDetailsItemListed = rootView.findViewById(id);
      if (axsTicketDetailsItemListed == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemListedSeparator;
      TextView axsTicketDetailsItemListedSeparator = rootView.findViewById(id);
      if (axsTicketDetailsItemListedSeparator == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemNeighborghood;
      TextView axsTicketDetailsItemNeighborghood = rootView.findViewById(id);
      if (axsTicketDetailsItemNeighborghood == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemPriceCode;
      TextView axsTicketDetailsItemPriceCode = rootView.findViewById(id);
      if (axsTicketDetailsItemPriceCode == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemRefund;
      TextView axsTicketDetailsItemRefund = rootView.findViewById(id);
      if (axsTicketDetailsItemRefund == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemSeatDescription;
      TextView axsTicketDetailsItemSeatDescription = rootView.findViewById(id);
      if (axsTicketDetailsItemSeatDescription == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemSectionGroup;
      LinearLayout axsTicketDetailsItemSectionGroup = rootView.findViewById(id);
      if (axsTicketDetailsItemSectionGroup == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemTicketDetail;
      AXSTicketView axsTicketDetailsItemTicketDetail = rootView.findViewById(id);
      if (axsTicketDetailsItemTicketDetail == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsItemVipIcon;
      ImageView axsTicketDetailsItemVipIcon = rootView.findViewById(id);
      if (axsTicketDetailsItemVipIcon == null) {
        break missingId;
      }

      // Every local here is non-null at this point; a root of any class other than
      // ConstraintLayout fails with ClassCastException.
      return new AxsTicketsBaseTicketDetailsItemBinding((ConstraintLayout) rootView,
          axsTicketDetailsItemDigitalSeatBarcode, axsTicketDetailsItemDigitalSeatBarcodeDescription,
          axsTicketDetailsItemDigitalSeatGroup, axsTicketDetailsItemDigitalSeatProgress,
          axsTicketDetailsItemDigitalSeatShowBtn, axsTicketDetailsItemDigitalSeatTitle,
          axsTicketDetailsItemEntranceInfo, axsTicketDetailsItemEntranceInfoGroup,
          axsTicketDetailsItemListed, axsTicketDetailsItemListedSeparator,
          axsTicketDetailsItemNeighborghood, axsTicketDetailsItemPriceCode,
          axsTicketDetailsItemRefund, axsTicketDetailsItemSeatDescription,
          axsTicketDetailsItemSectionGroup, axsTicketDetailsItemTicketDetail,
          axsTicketDetailsItemVipIcon);
    }
    // Converts the stored numeric ID into its resource name so the message points at the absent
    // view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the view's name instead of returning a binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
