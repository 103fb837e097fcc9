/*
 * Binds a title bar layout with a LinearLayout root to its done, edit and title text views.
 * inflate builds the view detached, attaches it only when asked, and passes it to bind. bind looks
 * up the three ids in order and throws a NullPointerException naming the first one that is absent.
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
 * Instances exist only through bind, so the root and all three text views are non-null.
 */
public final class MessageCenterTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView doneButton;

  @NonNull
  public final FontTextView editButton;

  @NonNull
  public final FontTextView title;

  private MessageCenterTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView doneButton, @NonNull FontTextView editButton,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editButton = editButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done below by addView and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_center_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterTitlebarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.done_button;
      FontTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      FontTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type throws ClassCastException here.
      return new MessageCenterTitlebarBinding((LinearLayout) rootView, doneButton, editButton,
          title);
    }
    // For example, a layout with done_button and edit_button but no title reaches here with id set
    // to R.id.title. The message then ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
