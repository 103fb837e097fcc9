/*
 * Gives typed access to one row of the sales-balances list: amount and title texts, a shimmer
 * layout, and the row's LinearLayout root under two names. bind looks up the children by id and
 * returns a binding, or throws a NullPointerException naming the first missing id; inflate builds
 * the row and forwards to bind.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.ShimmerLayout;

/** Binds axs_account_bank_sales_balances_list_item. */
public final class AxsAccountBankSalesBalancesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsListItemSaleBalancesAmount;

  /**
   * The same object as rootView, since bind takes it from the root itself instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout axsListItemSaleBalancesRoot;

  @NonNull
  public final ShimmerLayout axsListItemSaleBalancesShimmer;

  @NonNull
  public final TextView axsListItemSaleBalancesTitle;

  private AxsAccountBankSalesBalancesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView axsListItemSaleBalancesAmount, @NonNull LinearLayout axsListItemSaleBalancesRoot, @NonNull ShimmerLayout axsListItemSaleBalancesShimmer, @NonNull TextView axsListItemSaleBalancesTitle) {
    this.rootView = rootView;
    this.axsListItemSaleBalancesAmount = axsListItemSaleBalancesAmount;
    this.axsListItemSaleBalancesRoot = axsListItemSaleBalancesRoot;
    this.axsListItemSaleBalancesShimmer = axsListItemSaleBalancesShimmer;
    this.axsListItemSaleBalancesTitle = axsListItemSaleBalancesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountBankSalesBalancesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountBankSalesBalancesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attach false so bind gets the row root, which it needs both as
    // rootView and as axsListItemSaleBalancesRoot.
    View root = inflater.inflate(R.layout.axs_account_bank_sales_balances_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountBankSalesBalancesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsListItemSaleBalancesAmount;
      TextView axsListItemSaleBalancesAmount = rootView.findViewById(id);
      if (axsListItemSaleBalancesAmount == null) {
        break missingId;
      }
      // No lookup and no null check: the root view is this view, so this step cannot fail, and the
      // cast requires it to be a LinearLayout.
      LinearLayout axsListItemSaleBalancesRoot = (LinearLayout) rootView;
      id = R.id.axsListItemSaleBalancesShimmer;
      // The shimmer is looked up in the whole row, so it may sit at any depth below the root.
      ShimmerLayout axsListItemSaleBalancesShimmer = rootView.findViewById(id);
      if (axsListItemSaleBalancesShimmer == null) {
        break missingId;
      }
      id = R.id.axsListItemSaleBalancesTitle;
      TextView axsListItemSaleBalancesTitle = rootView.findViewById(id);
      if (axsListItemSaleBalancesTitle == null) {
        break missingId;
      }
      return new AxsAccountBankSalesBalancesListItemBinding((LinearLayout) rootView, axsListItemSaleBalancesAmount, axsListItemSaleBalancesRoot, axsListItemSaleBalancesShimmer, axsListItemSaleBalancesTitle);
    }
    // id holds the lookup that failed, amount, shimmer or title, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
