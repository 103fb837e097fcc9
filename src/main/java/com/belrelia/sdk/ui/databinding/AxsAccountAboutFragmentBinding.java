/*
 * Binds the views of the about-screen layout to typed final fields, so callers reach them without
 * doing their own lookups. inflate builds the view tree from R.layout.axs_account_about_fragment
 * and hands its root to bind. bind looks up each required child by ID in a fixed order and either
 * builds the binding or throws, naming the first ID that is absent. The loader child is exposed as
 * its own nested binding rather than as a raw View.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.DoubleTextLayout;

public final class AxsAccountAboutFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView axsAccountAboutAboutAxs;

  @NonNull
  public final DoubleTextLayout axsAccountAboutBuildVersion;

  @NonNull
  public final LinearLayout axsAccountAboutContentGroup;

  /**
   * Nested binding built over the included loader view, so the loader's children are reached
   * through this object.
   */
  @NonNull
  public final AxsTemplateSimpleLoadableScreenBinding axsAccountAboutLoader;

  @NonNull
  public final TextView axsAccountAboutOptOut;

  @NonNull
  public final TextView axsAccountAboutPatents;

  @NonNull
  public final TextView axsAccountAboutPrivacyPolicyTitle;

  @NonNull
  public final TextView axsAccountAboutTermsConditions;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null.
   */
  private AxsAccountAboutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView axsAccountAboutAboutAxs, @NonNull DoubleTextLayout axsAccountAboutBuildVersion,
      @NonNull LinearLayout axsAccountAboutContentGroup,
      @NonNull AxsTemplateSimpleLoadableScreenBinding axsAccountAboutLoader,
      @NonNull TextView axsAccountAboutOptOut, @NonNull TextView axsAccountAboutPatents,
      @NonNull TextView axsAccountAboutPrivacyPolicyTitle,
      @NonNull TextView axsAccountAboutTermsConditions) {
    this.rootView = rootView;
    this.axsAccountAboutAboutAxs = axsAccountAboutAboutAxs;
    this.axsAccountAboutBuildVersion = axsAccountAboutBuildVersion;
    this.axsAccountAboutContentGroup = axsAccountAboutContentGroup;
    this.axsAccountAboutLoader = axsAccountAboutLoader;
    this.axsAccountAboutOptOut = axsAccountAboutOptOut;
    this.axsAccountAboutPatents = axsAccountAboutPatents;
    this.axsAccountAboutPrivacyPolicyTitle = axsAccountAboutPrivacyPolicyTitle;
    this.axsAccountAboutTermsConditions = axsAccountAboutTermsConditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself rather than the
    // parent, while the parent still supplies the root's layout params. When attachToParent is
    // true, the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.axs_account_about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountAboutFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.axsAccountAboutAboutAxs;
      TextView axsAccountAboutAboutAxs = rootView.findViewById(id);
      if (axsAccountAboutAboutAxs == null) {
        break missingId;
      }

      id = R.id.axsAccountAboutBuildVersion;
      DoubleTextLayout axsAccountAboutBuildVersion = rootView.findViewById(id);
      if (axsAccountAboutBuildVersion == null) {
        break missingId;
      }

      id = R.id.axsAccountAboutContentGroup;
      LinearLayout axsAccountAboutContentGroup = rootView.findViewById(id);
      if (axsAccountAboutContentGroup == null) {
        break missingId;
      }

      id = R.id.axsAccountAboutLoader;
      // Looked up as a plain View because it is the root of an included layout whose children are
      // bound by their own binding class.
      View axsAccountAboutLoader = rootView.findViewById(id);
      if (axsAccountAboutLoader == null) {
        break missingId;
      }
      AxsTemplateSimpleLoadableScreenBinding binding_axsAccountAboutLoader = AxsTemplateSimpleLoadableScreenBinding.bind(axsAccountAboutLoader);

      id = R.id.axsAccountAboutOptOut;
      TextView axsAccountAboutOptOut = rootView.findViewById(id);
      if (axsAccountAboutOptOut == null) {
        break missingId;
      }

      id = R.id.axsAccountAboutPatents;
      TextView axsAccountAboutPatents = rootView.findViewById(id);
      if (axsAccountAboutPatents == null) {
        break missingId;
      }

      id = R.id.axsAccountAboutPrivacyPolicyTitle;
      TextView axsAccountAboutPrivacyPolicyTitle = rootView.findViewById(id);
      if (axsAccountAboutPrivacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.axsAccountAboutTermsConditions;
      TextView axsAccountAboutTermsConditions = rootView.findViewById(id);
      if (axsAccountAboutTermsConditions == null) {
        break missingId;
      }

      return new AxsAccountAboutFragmentBinding((FrameLayout) rootView, axsAccountAboutAboutAxs,
          axsAccountAboutBuildVersion, axsAccountAboutContentGroup, binding_axsAccountAboutLoader,
          axsAccountAboutOptOut, axsAccountAboutPatents, axsAccountAboutPrivacyPolicyTitle,
          axsAccountAboutTermsConditions);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
