/*
 * Gives typed access to the transfer-balance form: a FrameLayout root with an account spinner and
 * its label, amount and sales-balance input layouts, a scrolling content area, a next button, and
 * a loader that is an included layout with its own binding. inflate builds the tree and forwards
 * it to bind, which finds every view by id, wraps the loader, and throws naming the first id it
 * cannot find.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.ExtendSpinner;
import com.google.android.material.textfield.TextInputLayout;

/** Binds axs_account_bank_transfer_balance_fragment. */
public final class AxsAccountBankTransferBalanceFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as the FrameLayout that bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendSpinner axsTransferBalanceAccount;

  @NonNull
  public final TextView axsTransferBalanceAccountLabel;

  @NonNull
  public final TextInputLayout axsTransferBalanceAmount;

  @NonNull
  public final ScrollView axsTransferBalanceContent;

  /**
   * A nested binding, not a view: the loader's views are reached through this object, built in
   * bind from the view carrying the include's id.
   */
  @NonNull
  public final AxsTemplateSimpleLoadableScreenBinding axsTransferBalanceLoader;

  @NonNull
  public final Button axsTransferBalanceNextBtn;

  @NonNull
  public final TextInputLayout axsTransferBalanceSalesBalance;

  /**
   * Private; only bind calls it, after every lookup succeeded, so no field is null.
   */
  private AxsAccountBankTransferBalanceFragmentBinding(@NonNull FrameLayout rootView, @NonNull ExtendSpinner axsTransferBalanceAccount, @NonNull TextView axsTransferBalanceAccountLabel, @NonNull TextInputLayout axsTransferBalanceAmount, @NonNull ScrollView axsTransferBalanceContent, @NonNull AxsTemplateSimpleLoadableScreenBinding axsTransferBalanceLoader, @NonNull Button axsTransferBalanceNextBtn, @NonNull TextInputLayout axsTransferBalanceSalesBalance) {
    this.rootView = rootView;
    this.axsTransferBalanceAccount = axsTransferBalanceAccount;
    this.axsTransferBalanceAccountLabel = axsTransferBalanceAccountLabel;
    this.axsTransferBalanceAmount = axsTransferBalanceAmount;
    this.axsTransferBalanceContent = axsTransferBalanceContent;
    this.axsTransferBalanceLoader = axsTransferBalanceLoader;
    this.axsTransferBalanceNextBtn = axsTransferBalanceNextBtn;
    this.axsTransferBalanceSalesBalance = axsTransferBalanceSalesBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountBankTransferBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountBankTransferBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the inflated root, which bind requires; attaching to a
    // parent then happens by hand.
    View root = inflater.inflate(R.layout.axs_account_bank_transfer_balance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountBankTransferBalanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, so with several views missing the message names the first of
    // them, starting with the account spinner.
    missingId: {
      id = R.id.axsTransferBalanceAccount;
      ExtendSpinner axsTransferBalanceAccount = rootView.findViewById(id);
      if (axsTransferBalanceAccount == null) {
        break missingId;
      }
      id = R.id.axsTransferBalanceAccountLabel;
      TextView axsTransferBalanceAccountLabel = rootView.findViewById(id);
      if (axsTransferBalanceAccountLabel == null) {
        break missingId;
      }
      id = R.id.axsTransferBalanceAmount;
      TextInputLayout axsTransferBalanceAmount = rootView.findViewById(id);
      if (axsTransferBalanceAmount == null) {
        break missingId;
      }
      id = R.id.axsTransferBalanceContent;
      ScrollView axsTransferBalanceContent = rootView.findViewById(id);
      if (axsTransferBalanceContent == null) {
        break missingId;
      }
      id = R.id.axsTransferBalanceLoader;
      // The included layout is first found as a plain View under the include's id, since only its
      // presence is checked here.
      View axsTransferBalanceLoaderView = rootView.findViewById(id);
      if (axsTransferBalanceLoaderView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives a found
      // view.
      AxsTemplateSimpleLoadableScreenBinding axsTransferBalanceLoader = AxsTemplateSimpleLoadableScreenBinding.bind(axsTransferBalanceLoaderView);
      id = R.id.axsTransferBalanceNextBtn;
      Button axsTransferBalanceNextBtn = rootView.findViewById(id);
      if (axsTransferBalanceNextBtn == null) {
        break missingId;
      }
      id = R.id.axsTransferBalanceSalesBalance;
      TextInputLayout axsTransferBalanceSalesBalance = rootView.findViewById(id);
      if (axsTransferBalanceSalesBalance == null) {
        break missingId;
      }
      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new AxsAccountBankTransferBalanceFragmentBinding((FrameLayout) rootView, axsTransferBalanceAccount, axsTransferBalanceAccountLabel, axsTransferBalanceAmount, axsTransferBalanceContent, axsTransferBalanceLoader, axsTransferBalanceNextBtn, axsTransferBalanceSalesBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
