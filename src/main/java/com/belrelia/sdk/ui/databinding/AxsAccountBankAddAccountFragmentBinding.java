/*
 * Binds the add-bank-account form's views to typed final fields: number, name and address inputs,
 * two spinners, the add button with its progress bar, and an error text. inflate builds the tree
 * from R.layout.axs_account_bank_add_account_fragment and passes its root to bind. bind checks the
 * children one by one and throws on the first missing ID. The root LinearLayout is stored twice,
 * as rootView and as axsAddBankAccountContentRoot, so both fields name the same view.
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
import com.belrelia.sdk.ui.base.utils.widgets.ExtendSpinner;
import com.google.android.material.textfield.TextInputLayout;

public final class AxsAccountBankAddAccountFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as axsAddBankAccountContentRoot, since bind
   * passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout axsAddBankAccountAccountNumber;

  @NonNull
  public final ExtendSpinner axsAddBankAccountAccountState;

  @NonNull
  public final ExtendSpinner axsAddBankAccountAccountType;

  @NonNull
  public final Button axsAddBankAccountAddBtn;

  @NonNull
  public final ProgressBar axsAddBankAccountAddProgress;

  @NonNull
  public final TextInputLayout axsAddBankAccountAddress1;

  @NonNull
  public final TextInputLayout axsAddBankAccountAddress2;

  @NonNull
  public final TextInputLayout axsAddBankAccountCity;

  @NonNull
  public final ScrollView axsAddBankAccountContentGroup;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field has no separate ID
   * check.
   */
  @NonNull
  public final LinearLayout axsAddBankAccountContentRoot;

  @NonNull
  public final TextView axsAddBankAccountError;

  @NonNull
  public final TextInputLayout axsAddBankAccountFirstName;

  @NonNull
  public final TextInputLayout axsAddBankAccountLastName;

  @NonNull
  public final TextInputLayout axsAddBankAccountRoutingNumber;

  @NonNull
  public final TextInputLayout axsAddBankAccountZipCode;

  /**
   * Private: only bind constructs instances, after every child lookup has returned non-null; the
   * argument order must match the order bind passes them in.
   */
  private AxsAccountBankAddAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout axsAddBankAccountAccountNumber,
      @NonNull ExtendSpinner axsAddBankAccountAccountState,
      @NonNull ExtendSpinner axsAddBankAccountAccountType, @NonNull Button axsAddBankAccountAddBtn,
      @NonNull ProgressBar axsAddBankAccountAddProgress,
      @NonNull TextInputLayout axsAddBankAccountAddress1,
      @NonNull TextInputLayout axsAddBankAccountAddress2,
      @NonNull TextInputLayout axsAddBankAccountCity,
      @NonNull ScrollView axsAddBankAccountContentGroup,
      @NonNull LinearLayout axsAddBankAccountContentRoot, @NonNull TextView axsAddBankAccountError,
      @NonNull TextInputLayout axsAddBankAccountFirstName,
      @NonNull TextInputLayout axsAddBankAccountLastName,
      @NonNull TextInputLayout axsAddBankAccountRoutingNumber,
      @NonNull TextInputLayout axsAddBankAccountZipCode) {
    this.rootView = rootView;
    this.axsAddBankAccountAccountNumber = axsAddBankAccountAccountNumber;
    this.axsAddBankAccountAccountState = axsAddBankAccountAccountState;
    this.axsAddBankAccountAccountType = axsAddBankAccountAccountType;
    this.axsAddBankAccountAddBtn = axsAddBankAccountAddBtn;
    this.axsAddBankAccountAddProgress = axsAddBankAccountAddProgress;
    this.axsAddBankAccountAddress1 = axsAddBankAccountAddress1;
    this.axsAddBankAccountAddress2 = axsAddBankAccountAddress2;
    this.axsAddBankAccountCity = axsAddBankAccountCity;
    this.axsAddBankAccountContentGroup = axsAddBankAccountContentGroup;
    this.axsAddBankAccountContentRoot = axsAddBankAccountContentRoot;
    this.axsAddBankAccountError = axsAddBankAccountError;
    this.axsAddBankAccountFirstName = axsAddBankAccountFirstName;
    this.axsAddBankAccountLastName = axsAddBankAccountLastName;
    this.axsAddBankAccountRoutingNumber = axsAddBankAccountRoutingNumber;
    this.axsAddBankAccountZipCode = axsAddBankAccountZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountBankAddAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountBankAddAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the call returns the layout root; a
    // given parent still supplies layout params. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.axs_account_bank_add_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, and it searches only within that
    // root.
    return bind(root);
  }

  @NonNull
  public static AxsAccountBankAddAccountFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error.
    int id;
    // Lookups run in field order, and the first null breaks to the throw after this block with id
    // still set to that view's ID. For example, if the city input is absent, the seven lookups
    // before it succeed, id ends as R.id.axsAddBankAccountCity, and the later views are never
    // searched.
    missingId: {
      id = R.id.axsAddBankAccountAccountNumber;
      TextInputLayout axsAddBankAccountAccountNumber = rootView.findViewById(id);
      if (axsAddBankAccountAccountNumber == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountAccountState;
      ExtendSpinner axsAddBankAccountAccountState = rootView.findViewById(id);
      if (axsAddBankAccountAccountState == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountAccountType;
      ExtendSpinner axsAddBankAccountAccountType = rootView.findViewById(id);
      if (axsAddBankAccountAccountType == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountAddBtn;
      Button axsAddBankAccountAddBtn = rootView.findViewById(id);
      if (axsAddBankAccountAddBtn == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountAddProgress;
      ProgressBar axsAddBankAccountAddProgress = rootView.findViewById(id);
      if (axsAddBankAccountAddProgress == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountAddress1;
      TextInputLayout axsAddBankAccountAddress1 = rootView.findViewById(id);
      if (axsAddBankAccountAddress1 == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountAddress2;
      TextInputLayout axsAddBankAccountAddress2 = rootView.findViewById(id);
      if (axsAddBankAccountAddress2 == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountCity;
      TextInputLayout axsAddBankAccountCity = rootView.findViewById(id);
      if (axsAddBankAccountCity == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountContentGroup;
      ScrollView axsAddBankAccountContentGroup = rootView.findViewById(id);
      if (axsAddBankAccountContentGroup == null) {
        break missingId;
      }
      // The root is used directly instead of a findViewById result; the cast throws
      // ClassCastException if the layout root is not a LinearLayout. id is left unchanged because
      // this step cannot break out.
      LinearLayout axsAddBankAccountContentRoot = (LinearLayout) rootView;

      id = R.id.axsAddBankAccountError;
      TextView axsAddBankAccountError = rootView.findViewById(id);
      if (axsAddBankAccountError == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountFirstName;
      TextInputLayout axsAddBankAccountFirstName = rootView.findViewById(id);
      if (axsAddBankAccountFirstName == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountLastName;
      TextInputLayout axsAddBankAccountLastName = rootView.findViewById(id);
      if (axsAddBankAccountLastName == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountRoutingNumber;
      TextInputLayout axsAddBankAccountRoutingNumber = rootView.findViewById(id);
      if (axsAddBankAccountRoutingNumber == null) {
        break missingId;
      }

      id = R.id.axsAddBankAccountZipCode;
      TextInputLayout axsAddBankAccountZipCode = rootView.findViewById(id);
      if (axsAddBankAccountZipCode == null) {
        break missingId;
      }

      // The same cast is repeated for the rootView argument, so the two arguments are one object.
      return new AxsAccountBankAddAccountFragmentBinding((LinearLayout) rootView,
          axsAddBankAccountAccountNumber, axsAddBankAccountAccountState, axsAddBankAccountAccountType,
          axsAddBankAccountAddBtn, axsAddBankAccountAddProgress, axsAddBankAccountAddress1,
          axsAddBankAccountAddress2, axsAddBankAccountCity, axsAddBankAccountContentGroup,
          axsAddBankAccountContentRoot, axsAddBankAccountError, axsAddBankAccountFirstName,
          axsAddBankAccountLastName, axsAddBankAccountRoutingNumber, axsAddBankAccountZipCode);
    }
    // Reached only by a break. The full resource name makes the message identify the layout entry,
    // and NullPointerException is unchecked, so callers need no catch clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
