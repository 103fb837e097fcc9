/*
 * Binds axs_auth_verify_account_fragment, keeping references to its banner, close image, progress
 * bar and send-email button under a LinearLayout root. Callers either inflate a fresh tree, which
 * is passed to bind, or call bind on a tree they already hold. bind fails fast with a
 * NullPointerException naming the first absent ID.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;

/** Binds axs_auth_verify_account_fragment. */
public final class AxsAuthVerifyAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsVerifyAccountBanner;

  @NonNull
  public final ImageView axsVerifyAccountCloseBtn;

  @NonNull
  public final ProgressBar axsVerifyAccountProgress;

  @NonNull
  public final Button axsVerifyAccountSendEmail;

  private AxsAuthVerifyAccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull AXSBanner axsVerifyAccountBanner, @NonNull ImageView axsVerifyAccountCloseBtn, @NonNull ProgressBar axsVerifyAccountProgress, @NonNull Button axsVerifyAccountSendEmail) {
    this.rootView = rootView;
    this.axsVerifyAccountBanner = axsVerifyAccountBanner;
    this.axsVerifyAccountCloseBtn = axsVerifyAccountCloseBtn;
    this.axsVerifyAccountProgress = axsVerifyAccountProgress;
    this.axsVerifyAccountSendEmail = axsVerifyAccountSendEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthVerifyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAuthVerifyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater apply the parent's layout params to the
    // root without adding it.
    View root = inflater.inflate(R.layout.axs_auth_verify_account_fragment, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAuthVerifyAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run banner, close button, progress, send-email. An absent progress bar, for example,
    // stops the search before the send-email button is checked.
    missingId: {
      id = R.id.axsVerifyAccountBanner;
      AXSBanner axsVerifyAccountBanner = rootView.findViewById(id);
      if (axsVerifyAccountBanner == null) {
        break missingId;
      }
      id = R.id.axsVerifyAccountCloseBtn;
      ImageView axsVerifyAccountCloseBtn = rootView.findViewById(id);
      if (axsVerifyAccountCloseBtn == null) {
        break missingId;
      }
      id = R.id.axsVerifyAccountProgress;
      ProgressBar axsVerifyAccountProgress = rootView.findViewById(id);
      if (axsVerifyAccountProgress == null) {
        break missingId;
      }
      id = R.id.axsVerifyAccountSendEmail;
      Button axsVerifyAccountSendEmail = rootView.findViewById(id);
      if (axsVerifyAccountSendEmail == null) {
        break missingId;
      }
      // Constructed only after all four lookups succeed, so every public field is non-null.
      return new AxsAuthVerifyAccountFragmentBinding((LinearLayout) rootView, axsVerifyAccountBanner, axsVerifyAccountCloseBtn, axsVerifyAccountProgress, axsVerifyAccountSendEmail);
    }
    // id still holds the failed lookup's ID, because each assignment comes before its findViewById
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
