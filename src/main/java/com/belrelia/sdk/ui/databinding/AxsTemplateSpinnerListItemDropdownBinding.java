/*
 * Binds one spinner dropdown row from axs_template_spinner_list_item_dropdown, holding its title
 * TextView under a LinearLayout root. inflate creates a row and bind finds the title by ID,
 * throwing a NullPointerException with the ID's resource name if it is absent.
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

/** Binds axs_template_spinner_list_item_dropdown. */
public final class AxsTemplateSpinnerListItemDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsListItemDropdownTitle;

  private AxsTemplateSpinnerListItemDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView axsListItemDropdownTitle) {
    this.rootView = rootView;
    this.axsListItemDropdownTitle = axsListItemDropdownTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTemplateSpinnerListItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Makes a row with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned root is the row itself. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.axs_template_spinner_list_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemDropdownBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a failure here always reports the title's ID.
    missingId: {
      id = R.id.axsListItemDropdownTitle;
      TextView axsListItemDropdownTitle = rootView.findViewById(id);
      if (axsListItemDropdownTitle == null) {
        break missingId;
      }
      // The row root must be a LinearLayout, or the cast throws ClassCastException.
      return new AxsTemplateSpinnerListItemDropdownBinding((LinearLayout) rootView, axsListItemDropdownTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
