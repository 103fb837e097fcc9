/*
 * Binds the five views of the transfer details layout and holds them with its root. Either inflate
 * method builds the view tree, can add it to a parent, then hands it to bind. bind looks up each
 * required view by id in a fixed order and keeps them only if all are found; otherwise it throws,
 * naming the first id it could not find. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_tickets_transfer_details_fragment. */
public final class AxsTicketsTransferDetailsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant found inside this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout axsTransferDetailsButtonsGroup;

  @NonNull
  public final Button axsTransferDetailsConfirmBtn;

  @NonNull
  public final TextView axsTransferDetailsPending;

  @NonNull
  public final ProgressBar axsTransferDetailsProgress;

  @NonNull
  public final Button axsTransferDetailsRecallBtn;

  private AxsTicketsTransferDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout axsTransferDetailsButtonsGroup, @NonNull Button axsTransferDetailsConfirmBtn, @NonNull TextView axsTransferDetailsPending, @NonNull ProgressBar axsTransferDetailsProgress, @NonNull Button axsTransferDetailsRecallBtn) {
    this.rootView = rootView;
    this.axsTransferDetailsButtonsGroup = axsTransferDetailsButtonsGroup;
    this.axsTransferDetailsConfirmBtn = axsTransferDetailsConfirmBtn;
    this.axsTransferDetailsPending = axsTransferDetailsPending;
    this.axsTransferDetailsProgress = axsTransferDetailsProgress;
    this.axsTransferDetailsRecallBtn = axsTransferDetailsRecallBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsTransferDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsTransferDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the inflater returns the inflated
    // root and not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.axs_tickets_transfer_details_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException; the one-argument inflate passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsTransferDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the first view that was missing. For
    // example, if the buttons group is found but the confirm button is not, id is
    // R.id.axsTransferDetailsConfirmBtn when the loop leaves the block.
    int id;
    missingId: {
      id = R.id.axsTransferDetailsButtonsGroup;
      LinearLayout axsTransferDetailsButtonsGroup = rootView.findViewById(id);
      if (axsTransferDetailsButtonsGroup == null) {
        break missingId;
      }
      id = R.id.axsTransferDetailsConfirmBtn;
      Button axsTransferDetailsConfirmBtn = rootView.findViewById(id);
      if (axsTransferDetailsConfirmBtn == null) {
        break missingId;
      }
      id = R.id.axsTransferDetailsPending;
      TextView axsTransferDetailsPending = rootView.findViewById(id);
      if (axsTransferDetailsPending == null) {
        break missingId;
      }
      id = R.id.axsTransferDetailsProgress;
      ProgressBar axsTransferDetailsProgress = rootView.findViewById(id);
      if (axsTransferDetailsProgress == null) {
        break missingId;
      }
      id = R.id.axsTransferDetailsRecallBtn;
      Button axsTransferDetailsRecallBtn = rootView.findViewById(id);
      if (axsTransferDetailsRecallBtn == null) {
        break missingId;
      }
      // The cast means a root of any other class throws ClassCastException here instead of the
      // missing-view error.
      return new AxsTicketsTransferDetailsFragmentBinding((LinearLayout) rootView, axsTransferDetailsButtonsGroup, axsTransferDetailsConfirmBtn, axsTransferDetailsPending, axsTransferDetailsProgress, axsTransferDetailsRecallBtn);
    }
    // Reached only through a break. getResourceName gives the full "package:type/entry" name,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
