/*
 * View binding for the high-resolution player card layout, holding only its LinearLayout root.
 * bind() wraps an already inflated view, and getRoot() returns it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayerActivityPlayerCardHiResBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerActivityPlayerCardHiResBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityPlayerCardHiResBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given root is not a LinearLayout.
    return new PlayerActivityPlayerCardHiResBinding((LinearLayout) rootView);
  }
}
