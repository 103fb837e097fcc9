/*
 * Gives typed access to the views of the transfer-balance review layout: three DoubleTextLayout
 * rows (amount, destination, remaining balance), an error text, a progress bar and a transfer
 * button under a LinearLayout root. inflate builds the tree and passes it to bind, and bind is the
 * only caller of the private constructor, so every field a binding holds refers to a view that was
 * found.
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
import com.belrelia.sdk.ui.base.utils.widgets.DoubleTextLayout;

/** Binds axs_account_bank_review_transfer_balance_fragment. */
public final class AxsAccountBankReviewTransferBalanceFragmentBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot, whose LinearLayout type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoubleTextLayout axsReviewTransferBalanceAmount;

  @NonNull
  public final DoubleTextLayout axsReviewTransferBalanceDestination;

  @NonNull
  public final TextView axsReviewTransferBalanceError;

  @NonNull
  public final ProgressBar axsReviewTransferBalanceProgress;

  @NonNull
  public final DoubleTextLayout axsReviewTransferBalanceRemainingBalance;

  @NonNull
  public final Button axsReviewTransferBalanceTransferBtn;

  /**
   * Stores the references without checks, since bind has already made sure none is null.
   */
  private AxsAccountBankReviewTransferBalanceFragmentBinding(@NonNull LinearLayout rootView, @NonNull DoubleTextLayout axsReviewTransferBalanceAmount, @NonNull DoubleTextLayout axsReviewTransferBalanceDestination, @NonNull TextView axsReviewTransferBalanceError, @NonNull ProgressBar axsReviewTransferBalanceProgress, @NonNull DoubleTextLayout axsReviewTransferBalanceRemainingBalance, @NonNull Button axsReviewTransferBalanceTransferBtn) {
    this.rootView = rootView;
    this.axsReviewTransferBalanceAmount = axsReviewTransferBalanceAmount;
    this.axsReviewTransferBalanceDestination = axsReviewTransferBalanceDestination;
    this.axsReviewTransferBalanceError = axsReviewTransferBalanceError;
    this.axsReviewTransferBalanceProgress = axsReviewTransferBalanceProgress;
    this.axsReviewTransferBalanceRemainingBalance = axsReviewTransferBalanceRemainingBalance;
    this.axsReviewTransferBalanceTransferBtn = axsReviewTransferBalanceTransferBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountBankReviewTransferBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountBankReviewTransferBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the inflated root itself rather than the parent; with
    // attachToParent true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.axs_account_bank_review_transfer_balance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountBankReviewTransferBalanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the error names the first of
    // amount, destination, error, progress, remaining balance and button.
    missingId: {
      id = R.id.axsReviewTransferBalanceAmount;
      DoubleTextLayout axsReviewTransferBalanceAmount = rootView.findViewById(id);
      if (axsReviewTransferBalanceAmount == null) {
        break missingId;
      }
      id = R.id.axsReviewTransferBalanceDestination;
      DoubleTextLayout axsReviewTransferBalanceDestination = rootView.findViewById(id);
      if (axsReviewTransferBalanceDestination == null) {
        break missingId;
      }
      id = R.id.axsReviewTransferBalanceError;
      TextView axsReviewTransferBalanceError = rootView.findViewById(id);
      if (axsReviewTransferBalanceError == null) {
        break missingId;
      }
      id = R.id.axsReviewTransferBalanceProgress;
      ProgressBar axsReviewTransferBalanceProgress = rootView.findViewById(id);
      if (axsReviewTransferBalanceProgress == null) {
        break missingId;
      }
      id = R.id.axsReviewTransferBalanceRemainingBalance;
      DoubleTextLayout axsReviewTransferBalanceRemainingBalance = rootView.findViewById(id);
      if (axsReviewTransferBalanceRemainingBalance == null) {
        break missingId;
      }
      id = R.id.axsReviewTransferBalanceTransferBtn;
      Button axsReviewTransferBalanceTransferBtn = rootView.findViewById(id);
      if (axsReviewTransferBalanceTransferBtn == null) {
        break missingId;
      }
      // Reached only when all six lookups found a view; the root must be a LinearLayout or the
      // cast throws.
      return new AxsAccountBankReviewTransferBalanceFragmentBinding((LinearLayout) rootView, axsReviewTransferBalanceAmount, axsReviewTransferBalanceDestination, axsReviewTransferBalanceError, axsReviewTransferBalanceProgress, axsReviewTransferBalanceRemainingBalance, axsReviewTransferBalanceTransferBtn);
    }
    // getResourceName turns the failed id into its full resource name for the message, one ending
    // in id/ and the view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
