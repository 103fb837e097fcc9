/*
 * Binds the sign-in screen layout axs_auth_signin_fragment and holds fifteen child views: a
 * banner, email and password inputs, the sign-in button, a progress bar, two ImageViews, a
 * ScrollView, seven TextViews and one plain View. inflate builds the tree and hands its root to
 * bind. bind resolves each ID in declaration order and builds the binding only when all fifteen
 * are present. The root must be a FrameLayout, because bind casts it before calling the
 * constructor.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;
import com.google.android.material.textfield.TextInputLayout;

/** Binds axs_auth_signin_fragment. */
public final class AxsAuthSigninFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns the concrete container. It is set from the cast root
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AXSBanner axsSignInBanner;

  @NonNull
  public final Button axsSignInBtn;

  @NonNull
  public final ImageView axsSignInCloseBtn;

  @NonNull
  public final ScrollView axsSignInContent;

  @NonNull
  public final TextInputLayout axsSignInEmail;

  @NonNull
  public final TextView axsSignInError;

  @NonNull
  public final TextView axsSignInMoreWays;

  @NonNull
  public final TextInputLayout axsSignInPassword;

  @NonNull
  public final ProgressBar axsSignInProgress;

  @NonNull
  public final TextView axsSignInResetPassword;

  @NonNull
  public final TextView axsSignInSdkLabel;

  @NonNull
  public final ImageView axsSignInSdkLogo;

  @NonNull
  public final TextView axsSignInSdkVersion;

  @NonNull
  public final TextView axsSignInSignUp;

  /**
   * Typed as a plain View, so bind accepts any view class at this ID.
   */
  @NonNull
  public final View axsSignInTouchBlocker;

  private AxsAuthSigninFragmentBinding(@NonNull FrameLayout rootView, @NonNull AXSBanner axsSignInBanner, @NonNull Button axsSignInBtn, @NonNull ImageView axsSignInCloseBtn, @NonNull ScrollView axsSignInContent, @NonNull TextInputLayout axsSignInEmail, @NonNull TextView axsSignInError, @NonNull TextView axsSignInMoreWays, @NonNull TextInputLayout axsSignInPassword, @NonNull ProgressBar axsSignInProgress, @NonNull TextView axsSignInResetPassword, @NonNull TextView axsSignInSdkLabel, @NonNull ImageView axsSignInSdkLogo, @NonNull TextView axsSignInSdkVersion, @NonNull TextView axsSignInSignUp, @NonNull View axsSignInTouchBlocker) {
    this.rootView = rootView;
    this.axsSignInBanner = axsSignInBanner;
    this.axsSignInBtn = axsSignInBtn;
    this.axsSignInCloseBtn = axsSignInCloseBtn;
    this.axsSignInContent = axsSignInContent;
    this.axsSignInEmail = axsSignInEmail;
    this.axsSignInError = axsSignInError;
    this.axsSignInMoreWays = axsSignInMoreWays;
    this.axsSignInPassword = axsSignInPassword;
    this.axsSignInProgress = axsSignInProgress;
    this.axsSignInResetPassword = axsSignInResetPassword;
    this.axsSignInSdkLabel = axsSignInSdkLabel;
    this.axsSignInSdkLogo = axsSignInSdkLogo;
    this.axsSignInSdkVersion = axsSignInSdkVersion;
    this.axsSignInSignUp = axsSignInSignUp;
    this.axsSignInTouchBlocker = axsSignInTouchBlocker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthSigninFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAuthSigninFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When attachment is requested, it happens through addView,
    // so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.axs_auth_signin_fragment, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing true must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAuthSigninFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can report which of the fifteen IDs failed.
    int id;
    // Each null result breaks out of this block, so later views are not looked up once an earlier
    // one is absent. The error therefore always names the first absent ID in this order.
    missingId: {
      id = R.id.axsSignInBanner;
      AXSBanner axsSignInBanner = rootView.findViewById(id);
      if (axsSignInBanner == null) {
        break missingId;
      }
      id = R.id.axsSignInBtn;
      Button axsSignInBtn = rootView.findViewById(id);
      if (axsSignInBtn == null) {
        break missingId;
      }
      id = R.id.axsSignInCloseBtn;
      ImageView axsSignInCloseBtn = rootView.findViewById(id);
      if (axsSignInCloseBtn == null) {
        break missingId;
      }
      id = R.id.axsSignInContent;
      ScrollView axsSignInContent = rootView.findViewById(id);
      if (axsSignInContent == null) {
        break missingId;
      }
      id = R.id.axsSignInEmail;
      TextInputLayout axsSignInEmail = rootView.findViewById(id);
      if (axsSignInEmail == null) {
        break missingId;
      }
      id = R.id.axsSignInError;
      TextView axsSignInError = rootView.findViewById(id);
      if (axsSignInError == null) {
        break missingId;
      }
      id = R.id.axsSignInMoreWays;
      TextView axsSignInMoreWays = rootView.findViewById(id);
      if (axsSignInMoreWays == null) {
        break missingId;
      }
      id = R.id.axsSignInPassword;
      TextInputLayout axsSignInPassword = rootView.findViewById(id);
      if (axsSignInPassword == null) {
        break missingId;
      }
      id = R.id.axsSignInProgress;
      ProgressBar axsSignInProgress = rootView.findViewById(id);
      if (axsSignInProgress == null) {
        break missingId;
      }
      id = R.id.axsSignInResetPassword;
      TextView axsSignInResetPassword = rootView.findViewById(id);
      if (axsSignInResetPassword == null) {
        break missingId;
      }
      id = R.id.axsSignInSdkLabel;
      TextView axsSignInSdkLabel = rootView.findViewById(id);
      if (axsSignInSdkLabel == null) {
        break missingId;
      }
      id = R.id.axsSignInSdkLogo;
      ImageView axsSignInSdkLogo = rootView.findViewById(id);
      if (axsSignInSdkLogo == null) {
        break missingId;
      }
      id = R.id.axsSignInSdkVersion;
      TextView axsSignInSdkVersion = rootView.findViewById(id);
      if (axsSignInSdkVersion == null) {
        break missingId;
      }
      id = R.id.axsSignInSignUp;
      TextView axsSignInSignUp = rootView.findViewById(id);
      if (axsSignInSignUp == null) {
        break missingId;
      }
      id = R.id.axsSignInTouchBlocker;
      View axsSignInTouchBlocker = rootView.findViewById(id);
      if (axsSignInTouchBlocker == null) {
        break missingId;
      }
      // All fifteen references are known non-null here. The FrameLayout cast throws
      // ClassCastException if the layout's root is another type.
      return new AxsAuthSigninFragmentBinding((FrameLayout) rootView, axsSignInBanner, axsSignInBtn, axsSignInCloseBtn, axsSignInContent, axsSignInEmail, axsSignInError, axsSignInMoreWays, axsSignInPassword, axsSignInProgress, axsSignInResetPassword, axsSignInSdkLabel, axsSignInSdkLogo, axsSignInSdkVersion, axsSignInSignUp, axsSignInTouchBlocker);
    }
    // Converts the numeric ID to its resource name for the message. If the error TextView is
    // absent, for instance, the message names the axsSignInError entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
