/*
 * Gives typed access to the sales-balances list layout: a LinearLayout root holding a banner and a
 * RecyclerView. inflate builds the tree and hands it to bind, which looks up both children by id
 * and throws naming the first one absent.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;

/** Binds axs_account_bank_sales_balances_list_fragment. */
public final class AxsAccountBankSalesBalancesListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsSalesBalancesBanner;

  @NonNull
  public final RecyclerView axsSalesBalancesList;

  /**
   * Only bind calls this private constructor, after both lookups succeeded.
   */
  private AxsAccountBankSalesBalancesListFragmentBinding(@NonNull LinearLayout rootView, @NonNull AXSBanner axsSalesBalancesBanner, @NonNull RecyclerView axsSalesBalancesList) {
    this.rootView = rootView;
    this.axsSalesBalancesBanner = axsSalesBalancesBanner;
    this.axsSalesBalancesList = axsSalesBalancesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountBankSalesBalancesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountBankSalesBalancesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it and not the parent; it is added to
    // parent only on request.
    View root = inflater.inflate(R.layout.axs_account_bank_sales_balances_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountBankSalesBalancesListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The banner is checked before the list, so a layout missing both reports the banner's id.
    missingId: {
      id = R.id.axsSalesBalancesBanner;
      AXSBanner axsSalesBalancesBanner = rootView.findViewById(id);
      if (axsSalesBalancesBanner == null) {
        break missingId;
      }
      id = R.id.axsSalesBalancesList;
      RecyclerView axsSalesBalancesList = rootView.findViewById(id);
      if (axsSalesBalancesList == null) {
        break missingId;
      }
      return new AxsAccountBankSalesBalancesListFragmentBinding((LinearLayout) rootView, axsSalesBalancesBanner, axsSalesBalancesList);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
