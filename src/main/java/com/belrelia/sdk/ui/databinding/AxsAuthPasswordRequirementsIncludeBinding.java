/*
 * Binds the four password requirement labels (length, lowercase, number and uppercase) from
 * axs_auth_password_requirements_include, whose views are inflated straight into a caller's
 * container. inflate adds them to that parent and binds the parent, so getRoot returns the
 * container. bind checks the four IDs in the order length, lowercase, number, uppercase and stops
 * at the first that is absent.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_auth_password_requirements_include. */
public final class AxsAuthPasswordRequirementsIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView axsPasswordRequirementLength;

  @NonNull
  public final TextView axsPasswordRequirementLowercase;

  @NonNull
  public final TextView axsPasswordRequirementNumber;

  @NonNull
  public final TextView axsPasswordRequirementUppercase;

  private AxsAuthPasswordRequirementsIncludeBinding(@NonNull View rootView, @NonNull TextView axsPasswordRequirementLength, @NonNull TextView axsPasswordRequirementLowercase, @NonNull TextView axsPasswordRequirementNumber, @NonNull TextView axsPasswordRequirementUppercase) {
    this.rootView = rootView;
    this.axsPasswordRequirementLength = axsPasswordRequirementLength;
    this.axsPasswordRequirementLowercase = axsPasswordRequirementLowercase;
    this.axsPasswordRequirementNumber = axsPasswordRequirementNumber;
    this.axsPasswordRequirementUppercase = axsPasswordRequirementUppercase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthPasswordRequirementsIncludeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument form attaches the inflated content to parent at once, so parent must be
    // non-null and becomes its container.
    inflater.inflate(R.layout.axs_auth_password_requirements_include, parent);
    // Binds parent, since after attaching, the requirement labels are found among its descendants.
    return bind(parent);
  }

  @NonNull
  public static AxsAuthPasswordRequirementsIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsPasswordRequirementLength;
      TextView axsPasswordRequirementLength = rootView.findViewById(id);
      if (axsPasswordRequirementLength == null) {
        break missingId;
      }
      id = R.id.axsPasswordRequirementLowercase;
      TextView axsPasswordRequirementLowercase = rootView.findViewById(id);
      if (axsPasswordRequirementLowercase == null) {
        break missingId;
      }
      id = R.id.axsPasswordRequirementNumber;
      TextView axsPasswordRequirementNumber = rootView.findViewById(id);
      if (axsPasswordRequirementNumber == null) {
        break missingId;
      }
      id = R.id.axsPasswordRequirementUppercase;
      TextView axsPasswordRequirementUppercase = rootView.findViewById(id);
      if (axsPasswordRequirementUppercase == null) {
        break missingId;
      }
      // No cast is applied to the root, so bind accepts any View whose subtree contains all four
      // IDs.
      return new AxsAuthPasswordRequirementsIncludeBinding(rootView, axsPasswordRequirementLength, axsPasswordRequirementLowercase, axsPasswordRequirementNumber, axsPasswordRequirementUppercase);
    }
    // If, say, the number label is absent, id still holds its ID here, and the message names that
    // entry even though length and lowercase were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
