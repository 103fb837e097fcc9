/*
 * Wraps one inflated axs_account_info_create_password_fragment layout and holds direct references
 * to its banner, three text input fields, save button and progress bar, so callers need no
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up each ID
 * in a fixed order and either builds the binding or throws, naming the first ID it could not find.
 * Every reference is final and set once, so the binding reflects the view tree as it was at bind
 * time.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;
import com.google.android.material.textfield.TextInputLayout;

/** Binds axs_account_info_create_password_fragment. */
public final class AxsAccountInfoCreatePasswordFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsCreatePasswordBanner;

  @NonNull
  public final TextInputLayout axsCreatePasswordEmail;

  @NonNull
  public final TextInputLayout axsCreatePasswordPassword;

  @NonNull
  public final TextInputLayout axsCreatePasswordRepeat;

  @NonNull
  public final Button axsCreatePasswordSaveBtn;

  @NonNull
  public final ProgressBar axsCreatePasswordSaveProgress;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AxsAccountInfoCreatePasswordFragmentBinding(@NonNull LinearLayout rootView, @NonNull AXSBanner axsCreatePasswordBanner, @NonNull TextInputLayout axsCreatePasswordEmail, @NonNull TextInputLayout axsCreatePasswordPassword, @NonNull TextInputLayout axsCreatePasswordRepeat, @NonNull Button axsCreatePasswordSaveBtn, @NonNull ProgressBar axsCreatePasswordSaveProgress) {
    this.rootView = rootView;
    this.axsCreatePasswordBanner = axsCreatePasswordBanner;
    this.axsCreatePasswordEmail = axsCreatePasswordEmail;
    this.axsCreatePasswordPassword = axsCreatePasswordPassword;
    this.axsCreatePasswordRepeat = axsCreatePasswordRepeat;
    this.axsCreatePasswordSaveBtn = axsCreatePasswordSaveBtn;
    this.axsCreatePasswordSaveProgress = axsCreatePasswordSaveProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountInfoCreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountInfoCreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment makes inflate return the layout's own root rather than the
    // parent, while the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.axs_account_info_create_password_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountInfoCreatePasswordFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a failed lookup the code below the
    // block knows which one was absent.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path.
    // Reaching the return means all six views were found.
    missingId: {
      id = R.id.axsCreatePasswordBanner;
      AXSBanner axsCreatePasswordBanner = rootView.findViewById(id);
      if (axsCreatePasswordBanner == null) {
        break missingId;
      }
      id = R.id.axsCreatePasswordEmail;
      TextInputLayout axsCreatePasswordEmail = rootView.findViewById(id);
      if (axsCreatePasswordEmail == null) {
        break missingId;
      }
      id = R.id.axsCreatePasswordPassword;
      TextInputLayout axsCreatePasswordPassword = rootView.findViewById(id);
      if (axsCreatePasswordPassword == null) {
        break missingId;
      }
      id = R.id.axsCreatePasswordRepeat;
      TextInputLayout axsCreatePasswordRepeat = rootView.findViewById(id);
      if (axsCreatePasswordRepeat == null) {
        break missingId;
      }
      id = R.id.axsCreatePasswordSaveBtn;
      Button axsCreatePasswordSaveBtn = rootView.findViewById(id);
      if (axsCreatePasswordSaveBtn == null) {
        break missingId;
      }
      id = R.id.axsCreatePasswordSaveProgress;
      ProgressBar axsCreatePasswordSaveProgress = rootView.findViewById(id);
      if (axsCreatePasswordSaveProgress == null) {
        break missingId;
      }
      return new AxsAccountInfoCreatePasswordFragmentBinding((LinearLayout) rootView, axsCreatePasswordBanner, axsCreatePasswordEmail, axsCreatePasswordPassword, axsCreatePasswordRepeat, axsCreatePasswordSaveBtn, axsCreatePasswordSaveProgress);
    }
    // getResourceName turns the int ID into its readable resource name for the message. For
    // example, an absent save button is reported by its axsCreatePasswordSaveBtn entry rather than
    // by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
