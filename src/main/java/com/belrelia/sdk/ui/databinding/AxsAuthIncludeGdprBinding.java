/*
 * Binds the GDPR consent checkbox and its description text from axs_auth_include_gdpr, whose views
 * are added straight into a caller-supplied parent. inflate places them in that parent and binds
 * the parent itself, so getRoot returns the container, not a new view.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_auth_include_gdpr. */
public final class AxsAuthIncludeGdprBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox axsGdprAcceptedCheckbox;

  @NonNull
  public final TextView axsGdprDescription;

  private AxsAuthIncludeGdprBinding(@NonNull View rootView, @NonNull CheckBox axsGdprAcceptedCheckbox, @NonNull TextView axsGdprDescription) {
    this.rootView = rootView;
    this.axsGdprAcceptedCheckbox = axsGdprAcceptedCheckbox;
    this.axsGdprDescription = axsGdprDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthIncludeGdprBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This two-argument inflate attaches the layout's content to parent, which is why parent is
    // required and no parentless overload exists.
    inflater.inflate(R.layout.axs_auth_include_gdpr, parent);
    // Binding the parent works because the inflated views now sit inside it, and findViewById
    // searches its descendants.
    return bind(parent);
  }

  @NonNull
  public static AxsAuthIncludeGdprBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsGdprAcceptedCheckbox;
      CheckBox axsGdprAcceptedCheckbox = rootView.findViewById(id);
      if (axsGdprAcceptedCheckbox == null) {
        break missingId;
      }
      id = R.id.axsGdprDescription;
      TextView axsGdprDescription = rootView.findViewById(id);
      if (axsGdprDescription == null) {
        break missingId;
      }
      // The root is kept as a plain View with no cast, so any container holding both IDs can be
      // bound.
      return new AxsAuthIncludeGdprBinding(rootView, axsGdprAcceptedCheckbox, axsGdprDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
