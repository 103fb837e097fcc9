/*
 * Wraps the view-more-button layout, whose ConstraintLayout root is also its only named view. bind
 * does no child lookups, and both fields refer to the same object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

public final class HomeMediaViewMoreButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeMediaViewMoreButtonContainer;

  private HomeMediaViewMoreButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeMediaViewMoreButtonContainer) {
    this.rootView = rootView;
    this.homeMediaViewMoreButtonContainer = homeMediaViewMoreButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMediaViewMoreButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMediaViewMoreButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. Attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_media_view_more_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMediaViewMoreButtonViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass both casts and
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout homeMediaViewMoreButtonContainer = (ConstraintLayout) rootView;

    return new HomeMediaViewMoreButtonViewBinding((ConstraintLayout) rootView,
        homeMediaViewMoreButtonContainer);
  }
}
