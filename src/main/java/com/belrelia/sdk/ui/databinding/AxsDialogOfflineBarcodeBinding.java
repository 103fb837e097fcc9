/*
 * Exposes four views of the axs_dialog_offline_barcode layout as final typed fields under a
 * LinearLayout root: two text views, a mobile ID view and a pager indicator. inflate builds the
 * view tree and hands its root to bind. bind looks up each view by id in a fixed order and
 * constructs the binding only when all four are found; otherwise it throws, naming the first id
 * that is absent. The fields are set once, so a binding stays tied to the one tree it was built
 * from.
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
import com.belrelia.sdk.ui.base.utils.widgets.RecyclerViewPagerIndicator;
import com.belrelia.sdk.ui.template.mobileid.AXSMobileIdView;

public final class AxsDialogOfflineBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsOfflineBarcodeEmail;

  @NonNull
  public final AXSMobileIdView axsOfflineBarcodeMobileIdView;

  @NonNull
  public final RecyclerViewPagerIndicator axsOfflineBarcodePagerIndicator;

  @NonNull
  public final TextView axsOfflineBarcodeTimer;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AxsDialogOfflineBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView axsOfflineBarcodeEmail,
      @NonNull AXSMobileIdView axsOfflineBarcodeMobileIdView,
      @NonNull RecyclerViewPagerIndicator axsOfflineBarcodePagerIndicator,
      @NonNull TextView axsOfflineBarcodeTimer) {
    this.rootView = rootView;
    this.axsOfflineBarcodeEmail = axsOfflineBarcodeEmail;
    this.axsOfflineBarcodeMobileIdView = axsOfflineBarcodeMobileIdView;
    this.axsOfflineBarcodePagerIndicator = axsOfflineBarcodePagerIndicator;
    this.axsOfflineBarcodeTimer = axsOfflineBarcodeTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsDialogOfflineBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsDialogOfflineBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the inflater build layout params for it. Attaching is left
    // false so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.axs_dialog_offline_barcode, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsDialogOfflineBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.axsOfflineBarcodeEmail;
      TextView axsOfflineBarcodeEmail = rootView.findViewById(id);
      if (axsOfflineBarcodeEmail == null) {
        break missingId;
      }

      id = R.id.axsOfflineBarcodeMobileIdView;
      AXSMobileIdView axsOfflineBarcodeMobileIdView = rootView.findViewById(id);
      if (axsOfflineBarcodeMobileIdView == null) {
        break missingId;
      }

      // Lookups run in the order email, mobile ID view, indicator, timer. If both the indicator
      // and the timer are missing, id still holds R.id.axsOfflineBarcodePagerIndicator when the
      // block is left, so only that id is reported.
      id = R.id.axsOfflineBarcodePagerIndicator;
      RecyclerViewPagerIndicator axsOfflineBarcodePagerIndicator = rootView.findViewById(id);
      if (axsOfflineBarcodePagerIndicator == null) {
        break missingId;
      }

      id = R.id.axsOfflineBarcodeTimer;
      TextView axsOfflineBarcodeTimer = rootView.findViewById(id);
      if (axsOfflineBarcodeTimer == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new AxsDialogOfflineBarcodeBinding((LinearLayout) rootView, axsOfflineBarcodeEmail,
          axsOfflineBarcodeMobileIdView, axsOfflineBarcodePagerIndicator, axsOfflineBarcodeTimer);
    }
    // getResourceName returns the package:id/entry form, so the message ends in that full name,
    // such as one ending in id/axsOfflineBarcodeTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
