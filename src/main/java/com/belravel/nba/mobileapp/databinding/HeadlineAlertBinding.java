/*
 * View binding for the headline alert layout, which binds only its LinearLayout root. bind() wraps
 * an inflated view, and getRoot() returns it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeadlineAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeadlineAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineAlertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new HeadlineAlertBinding((LinearLayout) rootView);
  }
}
