/*
 * Binds the five text views of the status notification dialog layout to typed fields, so callers
 * reach them without repeated lookups. Callers either inflate the layout, optionally adding it to
 * a parent, or pass an already inflated root to bind. Both routes end in bind, which finds each
 * child by id before it builds the immutable holder.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class StatusNotificationDialogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogButtonDismiss;

  @NonNull
  public final FontTextView dialogButtonLaunch;

  @NonNull
  public final FontTextView dialogMessage;

  @NonNull
  public final FontTextView dialogSubtitle;

  @NonNull
  public final FontTextView dialogTitle;

  /**
   * Private, so instances come only from bind, after all five views have been found non-null.
   */
  private StatusNotificationDialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogButtonDismiss, @NonNull FontTextView dialogButtonLaunch,
      @NonNull FontTextView dialogMessage, @NonNull FontTextView dialogSubtitle,
      @NonNull FontTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonDismiss = dialogButtonDismiss;
    this.dialogButtonLaunch = dialogButtonLaunch;
    this.dialogMessage = dialogMessage;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusNotificationDialogActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusNotificationDialogActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than the
    // parent; the root is then added by hand. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.status_notification_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusNotificationDialogActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the throw below, and the return runs only once
    // all five lookups succeed.
    missingId: {
      id = R.id.dialog_button_dismiss;
      FontTextView dialogButtonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonDismiss == null) {
        break missingId;
      }

      id = R.id.dialog_button_launch;
      FontTextView dialogButtonLaunch = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLaunch == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      FontTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      FontTextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new StatusNotificationDialogActivityBinding((LinearLayout) rootView, dialogButtonDismiss,
          dialogButtonLaunch, dialogMessage, dialogSubtitle, dialogTitle);
    }
    // id still holds the failed lookup's id: if dialog_message is absent, the first two views were
    // found and the message names dialog_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
