/*
 * Exposes the seven required child views of the unverified-email layout as final typed fields: a
 * banner, two LinearLayout groups, a progress bar, two text views and a button, all under a
 * LinearLayout root. Both inflate overloads inflate R.layout.axs_auth_unverified_email_fragment
 * and pass the root to bind. bind looks each id up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A returned instance therefore has
 * every field set.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;

public final class AxsAuthUnverifiedEmailFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts its argument to that class; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsUnverifiedEmailBanner;

  @NonNull
  public final LinearLayout axsUnverifiedEmailDescGroup;

  @NonNull
  public final ProgressBar axsUnverifiedEmailProgress;

  @NonNull
  public final TextView axsUnverifiedEmailResendEmail;

  @NonNull
  public final LinearLayout axsUnverifiedEmailResendGroup;

  @NonNull
  public final Button axsUnverifiedEmailSendEmail;

  @NonNull
  public final TextView axsUnverifiedEmailUnrecognizedDeviceDesc;

  /**
   * Private, so every instance comes from bind, which has already checked each reference for null.
   */
  private AxsAuthUnverifiedEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AXSBanner axsUnverifiedEmailBanner,
      @NonNull LinearLayout axsUnverifiedEmailDescGroup,
      @NonNull ProgressBar axsUnverifiedEmailProgress,
      @NonNull TextView axsUnverifiedEmailResendEmail,
      @NonNull LinearLayout axsUnverifiedEmailResendGroup,
      @NonNull Button axsUnverifiedEmailSendEmail,
      @NonNull TextView axsUnverifiedEmailUnrecognizedDeviceDesc) {
    this.rootView = rootView;
    this.axsUnverifiedEmailBanner = axsUnverifiedEmailBanner;
    this.axsUnverifiedEmailDescGroup = axsUnverifiedEmailDescGroup;
    this.axsUnverifiedEmailProgress = axsUnverifiedEmailProgress;
    this.axsUnverifiedEmailResendEmail = axsUnverifiedEmailResendEmail;
    this.axsUnverifiedEmailResendGroup = axsUnverifiedEmailResendGroup;
    this.axsUnverifiedEmailSendEmail = axsUnverifiedEmailSendEmail;
    this.axsUnverifiedEmailUnrecognizedDeviceDesc = axsUnverifiedEmailUnrecognizedDeviceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthUnverifiedEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAuthUnverifiedEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent; attaching, if asked,
    // happens through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.axs_auth_unverified_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView, or a descendant of it, to carry each id, and rootView itself to be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static AxsAuthUnverifiedEmailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.axsUnverifiedEmailBanner;
      AXSBanner axsUnverifiedEmailBanner = rootView.findViewById(id);
      if (axsUnverifiedEmailBanner == null) {
        break missingId;
      }

      id = R.id.axsUnverifiedEmailDescGroup;
      LinearLayout axsUnverifiedEmailDescGroup = rootView.findViewById(id);
      if (axsUnverifiedEmailDescGroup == null) {
        break missingId;
      }

      id = R.id.axsUnverifiedEmailProgress;
      ProgressBar axsUnverifiedEmailProgress = rootView.findViewById(id);
      if (axsUnverifiedEmailProgress == null) {
        break missingId;
      }

      id = R.id.axsUnverifiedEmailResendEmail;
      TextView axsUnverifiedEmailResendEmail = rootView.findViewById(id);
      if (axsUnverifiedEmailResendEmail == null) {
        break missingId;
      }

      id = R.id.axsUnverifiedEmailResendGroup;
      LinearLayout axsUnverifiedEmailResendGroup = rootView.findViewById(id);
      if (axsUnverifiedEmailResendGroup == null) {
        break missingId;
      }

      id = R.id.axsUnverifiedEmailSendEmail;
      Button axsUnverifiedEmailSendEmail = rootView.findViewById(id);
      if (axsUnverifiedEmailSendEmail == null) {
        break missingId;
      }

      id = R.id.axsUnverifiedEmailUnrecognizedDeviceDesc;
      TextView axsUnverifiedEmailUnrecognizedDeviceDesc = rootView.findViewById(id);
      if (axsUnverifiedEmailUnrecognizedDeviceDesc == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Two parameters are LinearLayout and three
      // are TextView, so the arguments must keep the constructor's order, because a swap would
      // still compile.
      return new AxsAuthUnverifiedEmailFragmentBinding((LinearLayout) rootView,
          axsUnverifiedEmailBanner, axsUnverifiedEmailDescGroup, axsUnverifiedEmailProgress,
          axsUnverifiedEmailResendEmail, axsUnverifiedEmailResendGroup, axsUnverifiedEmailSendEmail,
          axsUnverifiedEmailUnrecognizedDeviceDesc);
    }
    // Example: with the banner and description group found but the progress bar missing, id is
    // R.id.axsUnverifiedEmailProgress, and its resource name ends the message; an id unknown to
    // these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
