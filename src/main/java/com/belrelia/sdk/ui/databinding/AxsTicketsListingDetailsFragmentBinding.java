/*
 * Gives typed references to the views of the axs_tickets_listing_details_fragment layout, so
 * callers do not need their own lookups. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required id under that root in a fixed order. It wraps the nested loader view in its own binding
 * class and hands everything to the private constructor, so each looked-up view in a returned
 * instance is non-null. If any id is absent, bind throws a NullPointerException naming the first
 * missing resource in that order.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSEventInfoView;

/** Binds axs_tickets_listing_details_fragment. */
public final class AxsTicketsListingDetailsFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, cast to FrameLayout in bind and returned by getRoot, so a layout whose
   * root has another type fails with ClassCastException during bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public view fields are final and filled only by the constructor, and bind passes each one only
   * after its findViewById lookup returned non-null.
   */
  @NonNull
  public final TextView axsListingDetailsAdmissionTax;

  @NonNull
  public final TextView axsListingDetailsAdmissionTaxLabel;

  @NonNull
  public final TextView axsListingDetailsConnectionFee;

  /**
   * Typed as ScrollView, so the element carrying this id must be a ScrollView or a subclass;
   * otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView axsListingDetailsContent;

  @NonNull
  public final AXSEventInfoView axsListingDetailsEventInfo;

  @NonNull
  public final TextView axsListingDetailsExpiration;

  /**
   * Not a view but the binding of the nested loader layout, built in bind from the view found
   * under axsListingDetailsLoader; its own fields reach that sub-layout's children.
   */
  @NonNull
  public final AxsTemplateSimpleLoadableScreenBinding axsListingDetailsLoader;

  @NonNull
  public final TextView axsListingDetailsMyPrice;

  @NonNull
  public final TextView axsListingDetailsNotes;

  @NonNull
  public final TextView axsListingDetailsQuantity;

  @NonNull
  public final TextView axsListingDetailsRow;

  @NonNull
  public final TextView axsListingDetailsSeat;

  @NonNull
  public final TextView axsListingDetailsSection;

  @NonNull
  public final TextView axsListingDetailsSubtotal;

  @NonNull
  public final TextView axsListingDetailsTaxOnFee;

  @NonNull
  public final TextView axsListingDetailsTaxOnFeeLabel;

  @NonNull
  public final TextView axsListingDetailsTotalPrice;

  @NonNull
  public final TextView axsListingDetailsTransferringNote;

  /**
   * Private, so instances come only from bind, which has already checked every lookup; arguments
   * are stored as given with no further checks.
   */
  private AxsTicketsListingDetailsFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView axsListingDetailsAdmissionTax, @NonNull TextView axsListingDetailsAdmissionTaxLabel, @NonNull TextView axsListingDetailsConnectionFee, @NonNull ScrollView axsListingDetailsContent, @NonNull AXSEventInfoView axsListingDetailsEventInfo, @NonNull TextView axsListingDetailsExpiration, @NonNull AxsTemplateSimpleLoadableScreenBinding axsListingDetailsLoader, @NonNull TextView axsListingDetailsMyPrice, @NonNull TextView axsListingDetailsNotes, @NonNull TextView axsListingDetailsQuantity, @NonNull TextView axsListingDetailsRow, @NonNull TextView axsListingDetailsSeat, @NonNull TextView axsListingDetailsSection, @NonNull TextView axsListingDetailsSubtotal, @NonNull TextView axsListingDetailsTaxOnFee, @NonNull TextView axsListingDetailsTaxOnFeeLabel, @NonNull TextView axsListingDetailsTotalPrice, @NonNull TextView axsListingDetailsTransferringNote) {
    this.rootView = rootView;
    this.axsListingDetailsAdmissionTax = axsListingDetailsAdmissionTax;
    this.axsListingDetailsAdmissionTaxLabel = axsListingDetailsAdmissionTaxLabel;
    this.axsListingDetailsConnectionFee = axsListingDetailsConnectionFee;
    this.axsListingDetailsContent = axsListingDetailsContent;
    this.axsListingDetailsEventInfo = axsListingDetailsEventInfo;
    this.axsListingDetailsExpiration = axsListingDetailsExpiration;
    this.axsListingDetailsLoader = axsListingDetailsLoader;
    this.axsListingDetailsMyPrice = axsListingDetailsMyPrice;
    this.axsListingDetailsNotes = axsListingDetailsNotes;
    this.axsListingDetailsQuantity = axsListingDetailsQuantity;
    this.axsListingDetailsRow = axsListingDetailsRow;
    this.axsListingDetailsSeat = axsListingDetailsSeat;
    this.axsListingDetailsSection = axsListingDetailsSection;
    this.axsListingDetailsSubtotal = axsListingDetailsSubtotal;
    this.axsListingDetailsTaxOnFee = axsListingDetailsTaxOnFee;
    this.axsListingDetailsTaxOnFeeLabel = axsListingDetailsTaxOnFeeLabel;
    this.axsListingDetailsTotalPrice = axsListingDetailsTotalPrice;
    this.axsListingDetailsTransferringNote = axsListingDetailsTransferringNote;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in XML are not turned into
   * LayoutParams and nothing is attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AxsTicketsListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static AxsTicketsListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams suited to the parent's type but leaves
    // attaching to the step below; that way inflate returns the new root rather than parent, and
    // bind runs on the right view.
    View root = inflater.inflate(R.layout.axs_tickets_listing_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as a root inflated elsewhere, but
   * rootView itself must be a FrameLayout.
   */
  @NonNull
  public static AxsTicketsListingDetailsFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with one
    // break instead of repeating the throw.
    missingId: {
      id = R.id.axsListingDetailsAdmissionTax;
      TextView axsListingDetailsAdmissionTax = rootView.findViewById(id);
      if (axsListingDetailsAdmissionTax == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsAdmissionTaxLabel;
      TextView axsListingDetailsAdmissionTaxLabel = rootView.findViewById(id);
      if (axsListingDetailsAdmissionTaxLabel == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsConnectionFee;
      TextView axsListingDetailsConnectionFee = rootView.findViewById(id);
      if (axsListingDetailsConnectionFee == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsContent;
      ScrollView axsListingDetailsContent = rootView.findViewById(id);
      if (axsListingDetailsContent == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsEventInfo;
      AXSEventInfoView axsListingDetailsEventInfo = rootView.findViewById(id);
      if (axsListingDetailsEventInfo == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsExpiration;
      TextView axsListingDetailsExpiration = rootView.findViewById(id);
      if (axsListingDetailsExpiration == null) {
        break missingId;
      }
      // The loader is first found as a plain View and then wrapped by
      // AxsTemplateSimpleLoadableScreenBinding.bind; any exception from that call propagates
      // before the later ids are checked.
      id = R.id.axsListingDetailsLoader;
      View axsListingDetailsLoaderView = rootView.findViewById(id);
      if (axsListingDetailsLoaderView == null) {
        break missingId;
      }
      AxsTemplateSimpleLoadableScreenBinding axsListingDetailsLoader = AxsTemplateSimpleLoadableScreenBinding.bind(axsListingDetailsLoaderView);
      id = R.id.axsListingDetailsMyPrice;
      TextView axsListingDetailsMyPrice = rootView.findViewById(id);
      if (axsListingDetailsMyPrice == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsNotes;
      TextView axsListingDetailsNotes = rootView.findViewById(id);
      if (axsListingDetailsNotes == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsQuantity;
      TextView axsListingDetailsQuantity = rootView.findViewById(id);
      if (axsListingDetailsQuantity == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsRow;
      TextView axsListingDetailsRow = rootView.findViewById(id);
      if (axsListingDetailsRow == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsSeat;
      TextView axsListingDetailsSeat = rootView.findViewById(id);
      if (axsListingDetailsSeat == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsSection;
      TextView axsListingDetailsSection = rootView.findViewById(id);
      if (axsListingDetailsSection == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsSubtotal;
      TextView axsListingDetailsSubtotal = rootView.findViewById(id);
      if (axsListingDetailsSubtotal == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsTaxOnFee;
      TextView axsListingDetailsTaxOnFee = rootView.findViewById(id);
      if (axsListingDetailsTaxOnFee == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsTaxOnFeeLabel;
      TextView axsListingDetailsTaxOnFeeLabel = rootView.findViewById(id);
      if (axsListingDetailsTaxOnFeeLabel == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsTotalPrice;
      TextView axsListingDetailsTotalPrice = rootView.findViewById(id);
      if (axsListingDetailsTotalPrice == null) {
        break missingId;
      }
      id = R.id.axsListingDetailsTransferringNote;
      TextView axsListingDetailsTransferringNote = rootView.findViewById(id);
      if (axsListingDetailsTransferringNote == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeeded; the FrameLayout cast happens here, after
      // the lookups.
      return new AxsTicketsListingDetailsFragmentBinding((FrameLayout) rootView, axsListingDetailsAdmissionTax, axsListingDetailsAdmissionTaxLabel, axsListingDetailsConnectionFee, axsListingDetailsContent, axsListingDetailsEventInfo, axsListingDetailsExpiration, axsListingDetailsLoader, axsListingDetailsMyPrice, axsListingDetailsNotes, axsListingDetailsQuantity, axsListingDetailsRow, axsListingDetailsSeat, axsListingDetailsSection, axsListingDetailsSubtotal, axsListingDetailsTaxOnFee, axsListingDetailsTaxOnFeeLabel, axsListingDetailsTotalPrice, axsListingDetailsTransferringNote);
    }
    // Example: if the first six views are present and axsListingDetailsLoader is absent, id still
    // equals R.id.axsListingDetailsLoader, so getResourceName yields its full package:id/entry
    // name and the message reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
