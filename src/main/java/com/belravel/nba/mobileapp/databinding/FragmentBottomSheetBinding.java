/*
 * Binds the bottom-sheet layout to typed fields. Its LinearLayout root holds five FontTextView
 * actions. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that id's resource name. The binding, whose fields never change, is
 * built only when every lookup succeeds.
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

/**
 * The constructor is private and bind is its only caller here, so every field is set once and is
 * non-null after a successful bind.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView cancelButton;

  @NonNull
  public final FontTextView deleteAllButton;

  @NonNull
  public final FontTextView deleteOneButton;

  @NonNull
  public final LinearLayout fragmentBottomMenu;

  @NonNull
  public final FontTextView markAllButton;

  @NonNull
  public final FontTextView markOneButton;

  private FragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView cancelButton, @NonNull FontTextView deleteAllButton,
      @NonNull FontTextView deleteOneButton, @NonNull LinearLayout fragmentBottomMenu,
      @NonNull FontTextView markAllButton, @NonNull FontTextView markOneButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteAllButton = deleteAllButton;
    this.deleteOneButton = deleteOneButton;
    this.fragmentBottomMenu = fragmentBottomMenu;
    this.markAllButton = markAllButton;
    this.markOneButton = markOneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is false here and
    // is done by addView below. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // In this labeled block, each step writes its id into id before the lookup. After any break,
    // id still names the view that was not found.
    missingId: {
      id = R.id.cancel_button;
      FontTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_all_button;
      FontTextView deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.delete_one_button;
      FontTextView deleteOneButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteOneButton == null) {
        break missingId;
      }

      // The menu field is the root itself, not a child lookup. A root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      LinearLayout fragmentBottomMenu = (LinearLayout) rootView;

      id = R.id.mark_all_button;
      FontTextView markAllButton = ViewBindings.findChildViewById(rootView, id);
      if (markAllButton == null) {
        break missingId;
      }

      id = R.id.mark_one_button;
      FontTextView markOneButton = ViewBindings.findChildViewById(rootView, id);
      if (markOneButton == null) {
        break missingId;
      }

      return new FragmentBottomSheetBinding((LinearLayout) rootView, cancelButton, deleteAllButton,
          deleteOneButton, fragmentBottomMenu, markAllButton, markOneButton);
    }
    // getResourceName turns the id into a package:type/entry name. For example, a missing
    // delete_one_button leaves id at R.id.delete_one_button, and the message ends in
    // id/delete_one_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
