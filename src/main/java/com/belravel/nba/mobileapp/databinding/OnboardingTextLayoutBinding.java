/*
 * Gives typed access to the title, description and instructions text views and the three action
 * buttons of the onboarding text layout. Either inflate method builds the view tree and passes its
 * root to bind. bind looks up each required child once and returns an immutable holder, and it can
 * also be called directly on a tree inflated elsewhere. A missing child makes bind throw rather
 * than return a partly filled object, so every public field is non-null once an instance exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class OnboardingTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonRelativeLayout;

  @NonNull
  public final FontButton cancelAction;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final FontTextView instructions;

  @NonNull
  public final Button positiveAction;

  @NonNull
  public final FontButton termsAction;

  @NonNull
  public final FontTextView title;

  private OnboardingTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonRelativeLayout, @NonNull FontButton cancelAction,
      @NonNull FontTextView description, @NonNull FontTextView instructions,
      @NonNull Button positiveAction, @NonNull FontButton termsAction,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.buttonRelativeLayout = buttonRelativeLayout;
    this.cancelAction = cancelAction;
    this.description = description;
    this.instructions = instructions;
    this.positiveAction = positiveAction;
    this.termsAction = termsAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller must
    // supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent, while attaching is left to the next step; a true attachToParent requires a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.onboarding_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for before the lookup, so when a lookup
    // returns null and breaks out of this labelled block, id still names the first view that was
    // missing.
    missingId: {
      id = R.id.button_relative_layout;
      RelativeLayout buttonRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      FontButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.instructions;
      FontTextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.positive_action;
      Button positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.terms_action;
      FontButton termsAction = ViewBindings.findChildViewById(rootView, id);
      if (termsAction == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new OnboardingTextLayoutBinding((ConstraintLayout) rootView, buttonRelativeLayout,
          cancelAction, description, instructions, positiveAction, termsAction, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // something like id/cancel_action rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
