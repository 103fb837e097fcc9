/*
 * Exposes the single Button of the axs_customize_content layout through a typed field on a
 * LinearLayout-rooted binding. Both inflate overloads end in bind, which either returns the
 * binding or throws with the name of the missing id.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;

public final class AxsCustomizeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button axsCustomizeSwitchThemeBtn;

  private AxsCustomizeContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button axsCustomizeSwitchThemeBtn) {
    this.rootView = rootView;
    this.axsCustomizeSwitchThemeBtn = axsCustomizeSwitchThemeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsCustomizeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsCustomizeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching stays
    // false so the returned view is the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.axs_customize_content, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsCustomizeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.axsCustomizeSwitchThemeBtn;
      Button axsCustomizeSwitchThemeBtn = rootView.findViewById(id);
      if (axsCustomizeSwitchThemeBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new AxsCustomizeContentBinding((LinearLayout) rootView, axsCustomizeSwitchThemeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
