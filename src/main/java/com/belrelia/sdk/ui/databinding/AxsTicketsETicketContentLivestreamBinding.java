/*
 * Binds a LinearLayout root with four TextViews and two Buttons, inflated from
 * axs_tickets_e_ticket_content_livestream. bind finds each child by id in the order the fields are
 * declared and stops at the first one missing. The private constructor stores the views only when
 * all six are found, so code holding an instance can use every public field without null checks.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_tickets_e_ticket_content_livestream. */
public final class AxsTicketsETicketContentLivestreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsETicketLivestreamDescription;

  @NonNull
  public final Button axsETicketLivestreamEnterBtn;

  @NonNull
  public final Button axsETicketLivestreamShareBtn;

  @NonNull
  public final TextView axsETicketLivestreamShareDescription;

  @NonNull
  public final TextView axsETicketLivestreamTitle;

  @NonNull
  public final TextView axsETicketLivestreamUserName;

  /**
   * Private, so bind is the only way to obtain an instance. The found references go into final
   * fields that never change afterwards.
   */
  private AxsTicketsETicketContentLivestreamBinding(@NonNull LinearLayout rootView, @NonNull TextView axsETicketLivestreamDescription, @NonNull Button axsETicketLivestreamEnterBtn, @NonNull Button axsETicketLivestreamShareBtn, @NonNull TextView axsETicketLivestreamShareDescription, @NonNull TextView axsETicketLivestreamTitle, @NonNull TextView axsETicketLivestreamUserName) {
    this.rootView = rootView;
    this.axsETicketLivestreamDescription = axsETicketLivestreamDescription;
    this.axsETicketLivestreamEnterBtn = axsETicketLivestreamEnterBtn;
    this.axsETicketLivestreamShareBtn = axsETicketLivestreamShareBtn;
    this.axsETicketLivestreamShareDescription = axsETicketLivestreamShareDescription;
    this.axsETicketLivestreamTitle = axsETicketLivestreamTitle;
    this.axsETicketLivestreamUserName = axsETicketLivestreamUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout given to bind. When inflate is called with attachToParent
    // false, placing the root in a hierarchy is the caller's job.
    return rootView;
  }

  @NonNull
  public static AxsTicketsETicketContentLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root carries no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsETicketContentLivestreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.axs_tickets_e_ticket_content_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsETicketContentLivestreamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id first and then searches, so when a search yields null the break
      // leaves id pointing at that view.
      id = R.id.axsETicketLivestreamDescription;
      TextView axsETicketLivestreamDescription = rootView.findViewById(id);
      if (axsETicketLivestreamDescription == null) {
        break missingId;
      }
      id = R.id.axsETicketLivestreamEnterBtn;
      Button axsETicketLivestreamEnterBtn = rootView.findViewById(id);
      if (axsETicketLivestreamEnterBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketLivestreamShareBtn;
      Button axsETicketLivestreamShareBtn = rootView.findViewById(id);
      if (axsETicketLivestreamShareBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketLivestreamShareDescription;
      TextView axsETicketLivestreamShareDescription = rootView.findViewById(id);
      if (axsETicketLivestreamShareDescription == null) {
        break missingId;
      }
      id = R.id.axsETicketLivestreamTitle;
      TextView axsETicketLivestreamTitle = rootView.findViewById(id);
      if (axsETicketLivestreamTitle == null) {
        break missingId;
      }
      id = R.id.axsETicketLivestreamUserName;
      TextView axsETicketLivestreamUserName = rootView.findViewById(id);
      if (axsETicketLivestreamUserName == null) {
        break missingId;
      }
      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even though every child was found.
      return new AxsTicketsETicketContentLivestreamBinding((LinearLayout) rootView, axsETicketLivestreamDescription, axsETicketLivestreamEnterBtn, axsETicketLivestreamShareBtn, axsETicketLivestreamShareDescription, axsETicketLivestreamTitle, axsETicketLivestreamUserName);
    }
    // Example: a layout lacking only axsETicketLivestreamTitle passes the first four lookups and
    // fails at the fifth, so this line resolves that title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
