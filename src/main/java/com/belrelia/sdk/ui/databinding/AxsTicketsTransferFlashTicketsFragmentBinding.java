/*
 * Binds the nineteen views of the flash tickets transfer layout, the root plus eighteen children,
 * and holds them together. The inflate methods build the view tree, can add it to a parent, then
 * pass it to bind. bind finds each required child by id, checking them in the alphabetical order
 * of their id names, and builds the binding only when every one is present. If any is missing it
 * throws NullPointerException naming the first missing id. The root is cast to LinearLayout, so
 * the layout's top view must be one.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.ExtendSpinner;
import com.belrelia.sdk.ui.template.AXSEventInfoView;
import com.google.android.material.textfield.TextInputLayout;

/** Binds axs_tickets_transfer_flash_tickets_fragment. */
public final class AxsTicketsTransferFlashTicketsFragmentBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot; every public field below is found somewhere
   * beneath it, not only among its direct children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id alone; its place in the layout has no effect on the lookup.
   */
  @NonNull
  public final Button axsTransferFlashTicketsClearBtn;

  /**
   * A ScrollView wraps the content, but that does not hide views inside it: findViewById searches
   * the whole subtree, so nested views are still found from the root.
   */
  @NonNull
  public final ScrollView axsTransferFlashTicketsContent;

  @NonNull
  public final Button axsTransferFlashTicketsContinueBtn;

  /**
   * The event header widget; its setupWithEvent call fills the title and formatted start date, and
   * the binding itself sets no content on it.
   */
  @NonNull
  public final AXSEventInfoView axsTransferFlashTicketsEvent;

  /**
   * The binding only holds the list; a layout manager and an adapter must still be attached before
   * it shows any rows.
   */
  @NonNull
  public final RecyclerView axsTransferFlashTicketsList;

  @NonNull
  public final LinearLayout axsTransferFlashTicketsListGroup;

  @NonNull
  public final LinearLayout axsTransferFlashTicketsRecentTransferredContactGroup;

  @NonNull
  public final ProgressBar axsTransferFlashTicketsRecentTransferredContactLoader;

  /**
   * Typed as ExtendSpinner, so a view of another class under this id fails with ClassCastException
   * when bind assigns it, not with the missing-view error.
   */
  @NonNull
  public final ExtendSpinner axsTransferFlashTicketsRecentTransferredContactSpinner;

  @NonNull
  public final Button axsTransferFlashTicketsRecipientAddFromContactsBtn;

  /**
   * The binding holds the TextInputLayout wrapper, not the text field; the entered text is reached
   * through its getEditText(). The same holds for the first name, last name and message fields.
   */
  @NonNull
  public final TextInputLayout axsTransferFlashTicketsRecipientEmail;

  @NonNull
  public final TextInputLayout axsTransferFlashTicketsRecipientFirstName;

  @NonNull
  public final LinearLayout axsTransferFlashTicketsRecipientGroup;

  @NonNull
  public final TextInputLayout axsTransferFlashTicketsRecipientLastName;

  @NonNull
  public final TextInputLayout axsTransferFlashTicketsRecipientMessage;

  /**
   * The two step labels and the description are plain TextViews; the binding sets no text on them.
   */
  @NonNull
  public final TextView axsTransferFlashTicketsStepOne;

  @NonNull
  public final TextView axsTransferFlashTicketsStepOneDescription;

  @NonNull
  public final TextView axsTransferFlashTicketsStepTwo;

  /**
   * Private so that bind is the only path in, which guarantees every field passed here has been
   * checked as non-null.
   */
  private AxsTicketsTransferFlashTicketsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button axsTransferFlashTicketsClearBtn, @NonNull ScrollView axsTransferFlashTicketsContent, @NonNull Button axsTransferFlashTicketsContinueBtn, @NonNull AXSEventInfoView axsTransferFlashTicketsEvent, @NonNull RecyclerView axsTransferFlashTicketsList, @NonNull LinearLayout axsTransferFlashTicketsListGroup, @NonNull LinearLayout axsTransferFlashTicketsRecentTransferredContactGroup, @NonNull ProgressBar axsTransferFlashTicketsRecentTransferredContactLoader, @NonNull ExtendSpinner axsTransferFlashTicketsRecentTransferredContactSpinner, @NonNull Button axsTransferFlashTicketsRecipientAddFromContactsBtn, @NonNull TextInputLayout axsTransferFlashTicketsRecipientEmail, @NonNull TextInputLayout axsTransferFlashTicketsRecipientFirstName, @NonNull LinearLayout axsTransferFlashTicketsRecipientGroup, @NonNull TextInputLayout axsTransferFlashTicketsRecipientLastName, @NonNull TextInputLayout axsTransferFlashTicketsRecipientMessage, @NonNull TextView axsTransferFlashTicketsStepOne, @NonNull TextView axsTransferFlashTicketsStepOneDescription, @NonNull TextView axsTransferFlashTicketsStepTwo) {
    this.rootView = rootView;
    this.axsTransferFlashTicketsClearBtn = axsTransferFlashTicketsClearBtn;
    this.axsTransferFlashTicketsContent = axsTransferFlashTicketsContent;
    this.axsTransferFlashTicketsContinueBtn = axsTransferFlashTicketsContinueBtn;
    this.axsTransferFlashTicketsEvent = axsTransferFlashTicketsEvent;
    this.axsTransferFlashTicketsList = axsTransferFlashTicketsList;
    this.axsTransferFlashTicketsListGroup = axsTransferFlashTicketsListGroup;
    this.axsTransferFlashTicketsRecentTransferredContactGroup = axsTransferFlashTicketsRecentTransferredContactGroup;
    this.axsTransferFlashTicketsRecentTransferredContactLoader = axsTransferFlashTicketsRecentTransferredContactLoader;
    this.axsTransferFlashTicketsRecentTransferredContactSpinner = axsTransferFlashTicketsRecentTransferredContactSpinner;
    this.axsTransferFlashTicketsRecipientAddFromContactsBtn = axsTransferFlashTicketsRecipientAddFromContactsBtn;
    this.axsTransferFlashTicketsRecipientEmail = axsTransferFlashTicketsRecipientEmail;
    this.axsTransferFlashTicketsRecipientFirstName = axsTransferFlashTicketsRecipientFirstName;
    this.axsTransferFlashTicketsRecipientGroup = axsTransferFlashTicketsRecipientGroup;
    this.axsTransferFlashTicketsRecipientLastName = axsTransferFlashTicketsRecipientLastName;
    this.axsTransferFlashTicketsRecipientMessage = axsTransferFlashTicketsRecipientMessage;
    this.axsTransferFlashTicketsStepOne = axsTransferFlashTicketsStepOne;
    this.axsTransferFlashTicketsStepOneDescription = axsTransferFlashTicketsStepOneDescription;
    this.axsTransferFlashTicketsStepTwo = axsTransferFlashTicketsStepTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsTransferFlashTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params from the file are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsTransferFlashTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so the inflated root comes back, rather than the
    // parent it would return when attaching.
    View root = inflater.inflate(R.layout.axs_tickets_transfer_flash_tickets_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null; a null parent throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsTransferFlashTicketsFragmentBinding bind(@NonNull View rootView) {
    // After a break this holds the id whose lookup failed, which the error message below turns
    // into a resource name.
    int id;
    // The labelled block lets every failed lookup jump straight to the single error path; only a
    // fall-through to the return skips it.
    missingId: {
      id = R.id.axsTransferFlashTicketsClearBtn;
      Button axsTransferFlashTicketsClearBtn = rootView.findViewById(id);
      if (axsTransferFlashTicketsClearBtn == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsContent;
      // The lookups run in the alphabetical order of the id names, not in layout order, so with
      // several views missing the first one alphabetically is reported. For example, if both the
      // spinner and the step two label are missing, the message names the spinner.
      ScrollView axsTransferFlashTicketsContent = rootView.findViewById(id);
      if (axsTransferFlashTicketsContent == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsContinueBtn;
      Button axsTransferFlashTicketsContinueBtn = rootView.findViewById(id);
      if (axsTransferFlashTicketsContinueBtn == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsEvent;
      // The generic findViewById casts to the declared type at this assignment; a view of a
      // different class under this id throws ClassCastException instead of returning null.
      AXSEventInfoView axsTransferFlashTicketsEvent = rootView.findViewById(id);
      if (axsTransferFlashTicketsEvent == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsList;
      RecyclerView axsTransferFlashTicketsList = rootView.findViewById(id);
      if (axsTransferFlashTicketsList == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsListGroup;
      LinearLayout axsTransferFlashTicketsListGroup = rootView.findViewById(id);
      if (axsTransferFlashTicketsListGroup == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecentTransferredContactGroup;
      LinearLayout axsTransferFlashTicketsRecentTransferredContactGroup = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecentTransferredContactGroup == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecentTransferredContactLoader;
      ProgressBar axsTransferFlashTicketsRecentTransferredContactLoader = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecentTransferredContactLoader == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecentTransferredContactSpinner;
      // Each lookup walks the subtree from the root again, so the cost grows with the eighteen
      // searches times the number of views in the layout.
      ExtendSpinner axsTransferFlashTicketsRecentTransferredContactSpinner = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecentTransferredContactSpinner == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecipientAddFromContactsBtn;
      Button axsTransferFlashTicketsRecipientAddFromContactsBtn = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecipientAddFromContactsBtn == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecipientEmail;
      // A null here means no view with this id exists anywhere under the root; views that are
      // hidden or gone are still found.
      TextInputLayout axsTransferFlashTicketsRecipientEmail = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecipientEmail == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecipientFirstName;
      TextInputLayout axsTransferFlashTicketsRecipientFirstName = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecipientFirstName == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecipientGroup;
      LinearLayout axsTransferFlashTicketsRecipientGroup = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecipientGroup == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecipientLastName;
      TextInputLayout axsTransferFlashTicketsRecipientLastName = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecipientLastName == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsRecipientMessage;
      TextInputLayout axsTransferFlashTicketsRecipientMessage = rootView.findViewById(id);
      if (axsTransferFlashTicketsRecipientMessage == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsStepOne;
      TextView axsTransferFlashTicketsStepOne = rootView.findViewById(id);
      if (axsTransferFlashTicketsStepOne == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsStepOneDescription;
      TextView axsTransferFlashTicketsStepOneDescription = rootView.findViewById(id);
      if (axsTransferFlashTicketsStepOneDescription == null) {
        break missingId;
      }
      id = R.id.axsTransferFlashTicketsStepTwo;
      TextView axsTransferFlashTicketsStepTwo = rootView.findViewById(id);
      if (axsTransferFlashTicketsStepTwo == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups returned non-null. The root cast throws
      // ClassCastException when the layout's top view is not a LinearLayout.
      return new AxsTicketsTransferFlashTicketsFragmentBinding((LinearLayout) rootView, axsTransferFlashTicketsClearBtn, axsTransferFlashTicketsContent, axsTransferFlashTicketsContinueBtn, axsTransferFlashTicketsEvent, axsTransferFlashTicketsList, axsTransferFlashTicketsListGroup, axsTransferFlashTicketsRecentTransferredContactGroup, axsTransferFlashTicketsRecentTransferredContactLoader, axsTransferFlashTicketsRecentTransferredContactSpinner, axsTransferFlashTicketsRecipientAddFromContactsBtn, axsTransferFlashTicketsRecipientEmail, axsTransferFlashTicketsRecipientFirstName, axsTransferFlashTicketsRecipientGroup, axsTransferFlashTicketsRecipientLastName, axsTransferFlashTicketsRecipientMessage, axsTransferFlashTicketsStepOne, axsTransferFlashTicketsStepOneDescription, axsTransferFlashTicketsStepTwo);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the exception
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
