/*
 * Wraps one inflated spinner row whose root is a LinearLayout holding a TextView with id
 * axsListItemNoSelection. Both inflate overloads end in bind, and the private constructor runs
 * only after bind has found that TextView, so a constructed binding never holds a null view.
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

/** Binds axs_template_spinner_list_item_no_selection. */
public final class AxsTemplateSpinnerListItemNoSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsListItemNoSelection;

  private AxsTemplateSpinnerListItemNoSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView axsListItemNoSelection) {
    this.rootView = rootView;
    this.axsListItemNoSelection = axsListItemNoSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view bind was given, so after inflate with attachToParent false the caller
    // still has to add it to a hierarchy.
    return rootView;
  }

  @NonNull
  public static AxsTemplateSpinnerListItemNoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemNoSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching happens below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.axs_template_spinner_list_item_no_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTemplateSpinnerListItemNoSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsListItemNoSelection;
      TextView axsListItemNoSelection = rootView.findViewById(id);
      if (axsListItemNoSelection == null) {
        break missingId;
      }
      return new AxsTemplateSpinnerListItemNoSelectionBinding((LinearLayout) rootView, axsListItemNoSelection);
    }
    // Reached only when the lookup returned null. id still holds the id that failed, and it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
