/*
 * Binds a LinearLayout root holding an AXSBanner, a confirm Button, a ProgressBar and a WebView.
 * bind looks up the four children one after another and keeps each in a local variable. The first
 * null aborts the whole block, so either all four reach the private constructor or none does.
 * inflate only adds the steps of creating the view tree and, optionally, attaching it.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;

/** Binds axs_tickets_donations_fragment. */
public final class AxsTicketsDonationsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsDonationsBanner;

  @NonNull
  public final Button axsDonationsConfirmBtn;

  @NonNull
  public final ProgressBar axsDonationsProgress;

  @NonNull
  public final WebView axsDonationsWebView;

  private AxsTicketsDonationsFragmentBinding(@NonNull LinearLayout rootView, @NonNull AXSBanner axsDonationsBanner, @NonNull Button axsDonationsConfirmBtn, @NonNull ProgressBar axsDonationsProgress, @NonNull WebView axsDonationsWebView) {
    this.rootView = rootView;
    this.axsDonationsBanner = axsDonationsBanner;
    this.axsDonationsConfirmBtn = axsDonationsConfirmBtn;
    this.axsDonationsProgress = axsDonationsProgress;
    this.axsDonationsWebView = axsDonationsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsDonationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsDonationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_donations_fragment, parent, false);
    // Runs after inflation with attachToRoot false, so a true attachToParent needs a non-null
    // parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsDonationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error reports. If the banner and the confirm button
      // are both missing, the search stops at the banner and the message names axsDonationsBanner.
      id = R.id.axsDonationsBanner;
      AXSBanner axsDonationsBanner = rootView.findViewById(id);
      if (axsDonationsBanner == null) {
        break missingId;
      }
      id = R.id.axsDonationsConfirmBtn;
      Button axsDonationsConfirmBtn = rootView.findViewById(id);
      if (axsDonationsConfirmBtn == null) {
        break missingId;
      }
      id = R.id.axsDonationsProgress;
      ProgressBar axsDonationsProgress = rootView.findViewById(id);
      if (axsDonationsProgress == null) {
        break missingId;
      }
      id = R.id.axsDonationsWebView;
      WebView axsDonationsWebView = rootView.findViewById(id);
      if (axsDonationsWebView == null) {
        break missingId;
      }
      // All four locals are non-null here. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout root is another type.
      return new AxsTicketsDonationsFragmentBinding((LinearLayout) rootView, axsDonationsBanner, axsDonationsConfirmBtn, axsDonationsProgress, axsDonationsWebView);
    }
    // id holds the lookup that failed, because each step reassigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
