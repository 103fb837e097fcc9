/*
 * Gives typed access to the views of the appearance layout: a LinearLayout root, three radio
 * buttons and a save button. Both inflate methods build the view tree and hand it to bind, which
 * finds each child by id and either returns a binding holding all of them or throws naming the
 * first id it could not find.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_account_appearance_fragment. */
public final class AxsAccountAppearanceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton axsAppearanceAuto;

  @NonNull
  public final RadioButton axsAppearanceDark;

  @NonNull
  public final RadioButton axsAppearanceLight;

  @NonNull
  public final Button axsAppearanceSave;

  private AxsAccountAppearanceFragmentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton axsAppearanceAuto, @NonNull RadioButton axsAppearanceDark, @NonNull RadioButton axsAppearanceLight, @NonNull Button axsAppearanceSave) {
    this.rootView = rootView;
    this.axsAppearanceAuto = axsAppearanceAuto;
    this.axsAppearanceDark = axsAppearanceDark;
    this.axsAppearanceLight = axsAppearanceLight;
    this.axsAppearanceSave = axsAppearanceSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.axs_account_appearance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountAppearanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, e.g. a missing
    // axsAppearanceDark leaves id at R.id.axsAppearanceDark for the message below.
    missingId: {
      id = R.id.axsAppearanceAuto;
      RadioButton axsAppearanceAuto = rootView.findViewById(id);
      if (axsAppearanceAuto == null) {
        break missingId;
      }
      id = R.id.axsAppearanceDark;
      RadioButton axsAppearanceDark = rootView.findViewById(id);
      if (axsAppearanceDark == null) {
        break missingId;
      }
      id = R.id.axsAppearanceLight;
      RadioButton axsAppearanceLight = rootView.findViewById(id);
      if (axsAppearanceLight == null) {
        break missingId;
      }
      id = R.id.axsAppearanceSave;
      Button axsAppearanceSave = rootView.findViewById(id);
      if (axsAppearanceSave == null) {
        break missingId;
      }
      // The cast assumes the given view is the layout's LinearLayout root; another type throws
      // ClassCastException.
      return new AxsAccountAppearanceFragmentBinding((LinearLayout) rootView, axsAppearanceAuto, axsAppearanceDark, axsAppearanceLight, axsAppearanceSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
