/*
 * Binds a LinearLayout root with one DoubleTextLayout child, looked up by id
 * axsListItemDropdownMultilineItem. inflate builds the view tree from the layout resource and
 * hands it to bind, which checks the child and the root type before calling the private
 * constructor.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.DoubleTextLayout;

/** Binds axs_template_spinner_list_item_selected_multiline. */
public final class AxsTemplateSpinnerListItemSelectedMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DoubleTextLayout rather than a stock widget, so the layout must declare that class,
   * or a subclass of it, for this id.
   */
  @NonNull
  public final DoubleTextLayout axsListItemDropdownMultilineItem;

  private AxsTemplateSpinnerListItemSelectedMultilineBinding(@NonNull LinearLayout rootView, @NonNull DoubleTextLayout axsListItemDropdownMultilineItem) {
    this.rootView = rootView;
    this.axsListItemDropdownMultilineItem = axsListItemDropdownMultilineItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTemplateSpinnerListItemSelectedMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemSelectedMultilineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.axs_template_spinner_list_item_selected_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemSelectedMultilineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsListItemDropdownMultilineItem;
      // The generic findViewById result is checked against DoubleTextLayout on assignment. A view
      // of another class under this id therefore throws ClassCastException instead of reaching the
      // null check.
      DoubleTextLayout axsListItemDropdownMultilineItem = rootView.findViewById(id);
      if (axsListItemDropdownMultilineItem == null) {
        break missingId;
      }
      return new AxsTemplateSpinnerListItemSelectedMultilineBinding((LinearLayout) rootView, axsListItemDropdownMultilineItem);
    }
    // Reached only through break missingId. The message is "Missing required view with ID: "
    // followed by the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
