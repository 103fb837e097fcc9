/*
 * Binds axs_auth_partner_sign_in_fragment, whose only looked-up view is the partner sign-in button
 * under a LinearLayout root. inflate builds the view tree and passes its root to bind, which
 * either returns the binding or throws, naming the absent ID.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_auth_partner_sign_in_fragment. */
public final class AxsAuthPartnerSignInFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button axsPartnerSignInBtn;

  private AxsAuthPartnerSignInFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button axsPartnerSignInBtn) {
    this.rootView = rootView;
    this.axsPartnerSignInBtn = axsPartnerSignInBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthPartnerSignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAuthPartnerSignInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the layout's own root. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.axs_auth_partner_sign_in_fragment, parent, false);
    // Attaching needs a non-null parent. With attachToParent false, the caller is responsible for
    // adding the root to a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAuthPartnerSignInFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.axsPartnerSignInBtn;
      Button axsPartnerSignInBtn = rootView.findViewById(id);
      if (axsPartnerSignInBtn == null) {
        break missingId;
      }
      // The cast makes a root of any other view type fail with ClassCastException here, rather
      // than at some later use.
      return new AxsAuthPartnerSignInFragmentBinding((LinearLayout) rootView, axsPartnerSignInBtn);
    }
    // Reached only through the break, so id still holds the button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
