/*
 * Wraps the account-info layout so callers reach its fifteen required child views through final
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each child id in a fixed order and builds the object only after
 * every lookup has succeeded. The first failed lookup aborts with a NullPointerException naming
 * that id, so an instance never holds a null field. The fields are set once in the private
 * constructor and are never reassigned; getRoot returns the top LinearLayout.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;
import com.google.android.material.textfield.TextInputLayout;

public final class AxsAccountInfoFragmentBinding implements ViewBinding {
  /**
   * Top of the tree, typed as LinearLayout because bind casts its argument to that class; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsAccountInfoBanner;

  @NonNull
  public final TextView axsAccountInfoChangePassword;

  @NonNull
  public final ScrollView axsAccountInfoContent;

  @NonNull
  public final LinearLayout axsAccountInfoContentGroup;

  @NonNull
  public final TextInputLayout axsAccountInfoEmail;

  @NonNull
  public final TextView axsAccountInfoFacebookBtn;

  @NonNull
  public final ProgressBar axsAccountInfoFacebookProgress;

  @NonNull
  public final TextInputLayout axsAccountInfoFirstName;

  @NonNull
  public final TextInputLayout axsAccountInfoLastName;

  @NonNull
  public final TextView axsAccountInfoPhoneNumber;

  @NonNull
  public final LinearLayout axsAccountInfoPhoneNumberGroup;

  @NonNull
  public final Button axsAccountInfoSaveBtn;

  @NonNull
  public final TextView axsAccountInfoSaveError;

  @NonNull
  public final ProgressBar axsAccountInfoSaveProgress;

  @NonNull
  public final TextInputLayout axsAccountInfoZipCode;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null; the constructor itself stores them without any check.
   */
  private AxsAccountInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AXSBanner axsAccountInfoBanner, @NonNull TextView axsAccountInfoChangePassword,
      @NonNull ScrollView axsAccountInfoContent, @NonNull LinearLayout axsAccountInfoContentGroup,
      @NonNull TextInputLayout axsAccountInfoEmail, @NonNull TextView axsAccountInfoFacebookBtn,
      @NonNull ProgressBar axsAccountInfoFacebookProgress,
      @NonNull TextInputLayout axsAccountInfoFirstName,
      @NonNull TextInputLayout axsAccountInfoLastName, @NonNull TextView axsAccountInfoPhoneNumber,
      @NonNull LinearLayout axsAccountInfoPhoneNumberGroup, @NonNull Button axsAccountInfoSaveBtn,
      @NonNull TextView axsAccountInfoSaveError,
      @NonNull ProgressBar axsAccountInfoSaveProgress,
      @NonNull TextInputLayout axsAccountInfoZipCode) {
    this.rootView = rootView;
    this.axsAccountInfoBanner = axsAccountInfoBanner;
    this.axsAccountInfoChangePassword = axsAccountInfoChangePassword;
    this.axsAccountInfoContent = axsAccountInfoContent;
    this.axsAccountInfoContentGroup = axsAccountInfoContentGroup;
    this.axsAccountInfoEmail = axsAccountInfoEmail;
    this.axsAccountInfoFacebookBtn = axsAccountInfoFacebookBtn;
    this.axsAccountInfoFacebookProgress = axsAccountInfoFacebookProgress;
    this.axsAccountInfoFirstName = axsAccountInfoFirstName;
    this.axsAccountInfoLastName = axsAccountInfoLastName;
    this.axsAccountInfoPhoneNumber = axsAccountInfoPhoneNumber;
    this.axsAccountInfoPhoneNumberGroup = axsAccountInfoPhoneNumberGroup;
    this.axsAccountInfoSaveBtn = axsAccountInfoSaveBtn;
    this.axsAccountInfoSaveError = axsAccountInfoSaveError;
    this.axsAccountInfoSaveProgress = axsAccountInfoSaveProgress;
    this.axsAccountInfoZipCode = axsAccountInfoZipCode;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers can use LinearLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own root layout params are not resolved against any container,
    // and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind needs the root; parent is still passed so the root's
    // layout params are built for it.
    View root = inflater.inflate(R.layout.axs_account_info_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; attaching after
    // inflation keeps root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so any view whose subtree holds these ids
   * passes the lookups; the final cast still needs rootView itself to be a LinearLayout, or a
   * ClassCastException follows.
   */
  @NonNull
  public static AxsAccountInfoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The label and the String local named missingId further down live in separate Java
    // namespaces, so sharing the name compiles; break missingId skips the return and lands on the
    // error path.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the earliest one
      // in the sequence is reported.
      id = R.id.axsAccountInfoBanner;
      AXSBanner axsAccountInfoBanner = rootView.findViewById(id);
      if (axsAccountInfoBanner == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoChangePassword;
      TextView axsAccountInfoChangePassword = rootView.findViewById(id);
      if (axsAccountInfoChangePassword == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoContent;
      ScrollView axsAccountInfoContent = rootView.findViewById(id);
      if (axsAccountInfoContent == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoContentGroup;
      LinearLayout axsAccountInfoContentGroup = rootView.findViewById(id);
      if (axsAccountInfoContentGroup == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoEmail;
      TextInputLayout axsAccountInfoEmail = rootView.findViewById(id);
      if (axsAccountInfoEmail == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoFacebookBtn;
      TextView axsAccountInfoFacebookBtn = rootView.findViewById(id);
      if (axsAccountInfoFacebookBtn == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoFacebookProgress;
      ProgressBar axsAccountInfoFacebookProgress = rootView.findViewById(id);
      if (axsAccountInfoFacebookProgress == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoFirstName;
      TextInputLayout axsAccountInfoFirstName = rootView.findViewById(id);
      if (axsAccountInfoFirstName == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoLastName;
      TextInputLayout axsAccountInfoLastName = rootView.findViewById(id);
      if (axsAccountInfoLastName == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoPhoneNumber;
      TextView axsAccountInfoPhoneNumber = rootView.findViewById(id);
      if (axsAccountInfoPhoneNumber == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoPhoneNumberGroup;
      LinearLayout axsAccountInfoPhoneNumberGroup = rootView.findViewById(id);
      if (axsAccountInfoPhoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoSaveBtn;
      Button axsAccountInfoSaveBtn = rootView.findViewById(id);
      if (axsAccountInfoSaveBtn == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoSaveError;
      TextView axsAccountInfoSaveError = rootView.findViewById(id);
      if (axsAccountInfoSaveError == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoSaveProgress;
      ProgressBar axsAccountInfoSaveProgress = rootView.findViewById(id);
      if (axsAccountInfoSaveProgress == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoZipCode;
      TextInputLayout axsAccountInfoZipCode = rootView.findViewById(id);
      if (axsAccountInfoZipCode == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The arguments must follow the
      // constructor's parameter order: firstName, lastName, email and zipCode are all
      // TextInputLayout, so a swap would still compile.
      return new AxsAccountInfoFragmentBinding((LinearLayout) rootView, axsAccountInfoBanner,
          axsAccountInfoChangePassword, axsAccountInfoContent, axsAccountInfoContentGroup,
          axsAccountInfoEmail, axsAccountInfoFacebookBtn, axsAccountInfoFacebookProgress,
          axsAccountInfoFirstName, axsAccountInfoLastName, axsAccountInfoPhoneNumber,
          axsAccountInfoPhoneNumberGroup, axsAccountInfoSaveBtn, axsAccountInfoSaveError,
          axsAccountInfoSaveProgress, axsAccountInfoZipCode);
    }
    // Example: if the banner is found but the change-password view is not, id holds
    // R.id.axsAccountInfoChangePassword, and the message ends with that id's name in
    // package:id/entry form. getResourceName throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
