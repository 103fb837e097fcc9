/*
 * Holds a LinearLayout row and its single TextView axsListItemSelectedTitle. Every instance is
 * created through bind, which either returns a binding with both views set or throws.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_template_spinner_list_item_selected. */
public final class AxsTemplateSpinnerListItemSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsListItemSelectedTitle;

  private AxsTemplateSpinnerListItemSelectedBinding(@NonNull LinearLayout rootView, @NonNull TextView axsListItemSelectedTitle) {
    this.rootView = rootView;
    this.axsListItemSelectedTitle = axsListItemSelectedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTemplateSpinnerListItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_template_spinner_list_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsListItemSelectedTitle;
      // findViewById checks rootView itself and then its descendants, and returns the first view
      // that matches the id.
      TextView axsListItemSelectedTitle = rootView.findViewById(id);
      if (axsListItemSelectedTitle == null) {
        break missingId;
      }
      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new AxsTemplateSpinnerListItemSelectedBinding((LinearLayout) rootView, axsListItemSelectedTitle);
    }
    // id still holds the value set before the failed lookup, so the exception text names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
