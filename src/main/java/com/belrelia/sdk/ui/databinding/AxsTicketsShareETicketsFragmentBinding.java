/*
 * Gives typed references to the views of the axs_tickets_share_e_tickets_fragment layout, rooted
 * at a LinearLayout. Among them are a RecyclerView list, three Material TextInputLayout fields and
 * several buttons. Both inflate overloads delegate to bind, which looks up the ten ids in a fixed
 * order and builds the instance only if all are found. Otherwise bind throws a
 * NullPointerException naming the first id that was missing.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSEventInfoView;
import com.google.android.material.textfield.TextInputLayout;

/** Binds axs_tickets_share_e_tickets_fragment. */
public final class AxsTicketsShareETicketsFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout that bind cast its argument to; getRoot returns it with that narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView axsShareETicketsContent;

  @NonNull
  public final Button axsShareETicketsContinueBtn;

  @NonNull
  public final AXSEventInfoView axsShareETicketsEvent;

  /**
   * The RecyclerView is exposed as is; nothing here attaches an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView axsShareETicketsList;

  @NonNull
  public final Button axsShareETicketsRecipientAddFromContactsBtn;

  /**
   * The three TextInputLayout fields are the Material wrappers; their inner edit text is reached
   * through the wrapper, not bound here.
   */
  @NonNull
  public final TextInputLayout axsShareETicketsRecipientEmail;

  @NonNull
  public final TextInputLayout axsShareETicketsRecipientFirstName;

  @NonNull
  public final TextInputLayout axsShareETicketsRecipientLastName;

  @NonNull
  public final TextView axsShareETicketsStepOne;

  @NonNull
  public final TextView axsShareETicketsStepTwo;

  private AxsTicketsShareETicketsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ScrollView axsShareETicketsContent, @NonNull Button axsShareETicketsContinueBtn, @NonNull AXSEventInfoView axsShareETicketsEvent, @NonNull RecyclerView axsShareETicketsList, @NonNull Button axsShareETicketsRecipientAddFromContactsBtn, @NonNull TextInputLayout axsShareETicketsRecipientEmail, @NonNull TextInputLayout axsShareETicketsRecipientFirstName, @NonNull TextInputLayout axsShareETicketsRecipientLastName, @NonNull TextView axsShareETicketsStepOne, @NonNull TextView axsShareETicketsStepTwo) {
    this.rootView = rootView;
    this.axsShareETicketsContent = axsShareETicketsContent;
    this.axsShareETicketsContinueBtn = axsShareETicketsContinueBtn;
    this.axsShareETicketsEvent = axsShareETicketsEvent;
    this.axsShareETicketsList = axsShareETicketsList;
    this.axsShareETicketsRecipientAddFromContactsBtn = axsShareETicketsRecipientAddFromContactsBtn;
    this.axsShareETicketsRecipientEmail = axsShareETicketsRecipientEmail;
    this.axsShareETicketsRecipientFirstName = axsShareETicketsRecipientFirstName;
    this.axsShareETicketsRecipientLastName = axsShareETicketsRecipientLastName;
    this.axsShareETicketsStepOne = axsShareETicketsStepOne;
    this.axsShareETicketsStepTwo = axsShareETicketsStepTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsShareETicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView;
   * with false, inflate returns the new root, which bind needs.
   */
  @NonNull
  public static AxsTicketsShareETicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_share_e_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsShareETicketsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing, only the first one here is
      // reported.
      id = R.id.axsShareETicketsContent;
      ScrollView axsShareETicketsContent = rootView.findViewById(id);
      if (axsShareETicketsContent == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsContinueBtn;
      Button axsShareETicketsContinueBtn = rootView.findViewById(id);
      if (axsShareETicketsContinueBtn == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsEvent;
      AXSEventInfoView axsShareETicketsEvent = rootView.findViewById(id);
      if (axsShareETicketsEvent == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsList;
      RecyclerView axsShareETicketsList = rootView.findViewById(id);
      if (axsShareETicketsList == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsRecipientAddFromContactsBtn;
      Button axsShareETicketsRecipientAddFromContactsBtn = rootView.findViewById(id);
      if (axsShareETicketsRecipientAddFromContactsBtn == null) {
        break missingId;
      }
      // The three recipient fields are each looked up under their own id and must be
      // TextInputLayout instances for the implicit casts to succeed.
      id = R.id.axsShareETicketsRecipientEmail;
      TextInputLayout axsShareETicketsRecipientEmail = rootView.findViewById(id);
      if (axsShareETicketsRecipientEmail == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsRecipientFirstName;
      TextInputLayout axsShareETicketsRecipientFirstName = rootView.findViewById(id);
      if (axsShareETicketsRecipientFirstName == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsRecipientLastName;
      TextInputLayout axsShareETicketsRecipientLastName = rootView.findViewById(id);
      if (axsShareETicketsRecipientLastName == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsStepOne;
      TextView axsShareETicketsStepOne = rootView.findViewById(id);
      if (axsShareETicketsStepOne == null) {
        break missingId;
      }
      id = R.id.axsShareETicketsStepTwo;
      TextView axsShareETicketsStepTwo = rootView.findViewById(id);
      if (axsShareETicketsStepTwo == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned non-null; the root must be a LinearLayout for
      // this cast.
      return new AxsTicketsShareETicketsFragmentBinding((LinearLayout) rootView, axsShareETicketsContent, axsShareETicketsContinueBtn, axsShareETicketsEvent, axsShareETicketsList, axsShareETicketsRecipientAddFromContactsBtn, axsShareETicketsRecipientEmail, axsShareETicketsRecipientFirstName, axsShareETicketsRecipientLastName, axsShareETicketsStepOne, axsShareETicketsStepTwo);
    }
    // Example: if axsShareETicketsRecipientEmail is absent, the five earlier lookups pass and the
    // sixth breaks with id set to it. The message reads Missing required view with ID: followed by
    // its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
