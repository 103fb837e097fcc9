/*
 * Gives typed access to the views of the message-center screen layout. inflate creates the layout
 * and hands its root to bind. bind finds each of the five required children by id and builds the
 * binding only when all of them are present; otherwise it throws an exception naming the first id
 * that was missing. getRoot returns the top-level FrameLayout that contains those children.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ActivityMessageCenterNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView deleteButton;

  @NonNull
  public final RelativeLayout extraOptionsBar;

  @NonNull
  public final FontTextView markButton;

  @NonNull
  public final FontTextView noMessage;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMessageCenterNewBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView deleteButton, @NonNull RelativeLayout extraOptionsBar,
      @NonNull FontTextView markButton, @NonNull FontTextView noMessage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.extraOptionsBar = extraOptionsBar;
    this.markButton = markButton;
    this.noMessage = noMessage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches the view, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot set to false, so parent only supplies layout
    // parameters. It is then added by hand just below. Passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_message_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves id
    // pointing at exactly that view, and the remaining views are not searched.
    missingId: {
      id = R.id.delete_button;
      FontTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.extra_options_bar;
      RelativeLayout extraOptionsBar = ViewBindings.findChildViewById(rootView, id);
      if (extraOptionsBar == null) {
        break missingId;
      }

      id = R.id.mark_button;
      FontTextView markButton = ViewBindings.findChildViewById(rootView, id);
      if (markButton == null) {
        break missingId;
      }

      id = R.id.no_message;
      FontTextView noMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout.
      return new ActivityMessageCenterNewBinding((FrameLayout) rootView, deleteButton,
          extraOptionsBar, markButton, noMessage, recyclerView);
    }
    // getResourceName turns the integer id into a readable name, ending for example in
    // "id/mark_button", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
