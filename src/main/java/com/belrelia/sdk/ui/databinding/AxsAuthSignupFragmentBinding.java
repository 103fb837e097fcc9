/*
 * Binds the sign-up layout, which has a FrameLayout root, to sixteen final typed fields: text
 * inputs, containers, progress and text views, a checkbox, a plain View, and one nested binding.
 * inflate builds the tree and passes its root to bind. bind looks up the required ids in a fixed
 * order and aborts with a NullPointerException naming the first missing one. The view with id
 * axsSignUpLoader is handed to AxsTemplateSimpleLoadableScreenBinding.bind in the middle of that
 * sequence, so anything that call throws surfaces before the later lookups run. A returned
 * instance has every field set, the nested binding included.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class AxsAuthSignupFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts its argument to that class; getRoot returns this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AXSBanner axsSignUpBanner;

  @NonNull
  public final Button axsSignUpBtn;

  @NonNull
  public final ScrollView axsSignUpContent;

  @NonNull
  public final LinearLayout axsSignUpContentGroup;

  @NonNull
  public final TextInputLayout axsSignUpEmail;

  @NonNull
  public final TextInputLayout axsSignUpFirstName;

  @NonNull
  public final LinearLayout axsSignUpGdprContainer;

  @NonNull
  public final TextInputLayout axsSignUpLastName;

  /**
   * Holds the object built by AxsTemplateSimpleLoadableScreenBinding.bind from the view with id
   * axsSignUpLoader, not that view itself.
   */
  @NonNull
  public final AxsTemplateSimpleLoadableScreenBinding axsSignUpLoader;

  @NonNull
  public final TextInputLayout axsSignUpPassword;

  @NonNull
  public final ProgressBar axsSignUpProgress;

  @NonNull
  public final TextView axsSignUpSignIn;

  @NonNull
  public final TextView axsSignUpTerms;

  @NonNull
  public final CheckBox axsSignUpTermsCheckbox;

  @NonNull
  public final LinearLayout axsSignUpTermsContainer;

  /**
   * Plain View because bind asks for no more specific class for this id.
   */
  @NonNull
  public final View axsSignUpTouchBlocker;

  /**
   * Private, so instances come only from bind, which checks each view for null first; nothing is
   * checked again here.
   */
  private AxsAuthSignupFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AXSBanner axsSignUpBanner, @NonNull Button axsSignUpBtn,
      @NonNull ScrollView axsSignUpContent, @NonNull LinearLayout axsSignUpContentGroup,
      @NonNull TextInputLayout axsSignUpEmail, @NonNull TextInputLayout axsSignUpFirstName,
      @NonNull LinearLayout axsSignUpGdprContainer, @NonNull TextInputLayout axsSignUpLastName,
      @NonNull AxsTemplateSimpleLoadableScreenBinding axsSignUpLoader,
      @NonNull TextInputLayout axsSignUpPassword, @NonNull ProgressBar axsSignUpProgress,
      @NonNull TextView axsSignUpSignIn, @NonNull TextView axsSignUpTerms,
      @NonNull CheckBox axsSignUpTermsCheckbox, @NonNull LinearLayout axsSignUpTermsContainer,
      @NonNull View axsSignUpTouchBlocker) {
    this.rootView = rootView;
    this.axsSignUpBanner = axsSignUpBanner;
    this.axsSignUpBtn = axsSignUpBtn;
    this.axsSignUpContent = axsSignUpContent;
    this.axsSignUpContentGroup = axsSignUpContentGroup;
    this.axsSignUpEmail = axsSignUpEmail;
    this.axsSignUpFirstName = axsSignUpFirstName;
    this.axsSignUpGdprContainer = axsSignUpGdprContainer;
    this.axsSignUpLastName = axsSignUpLastName;
    this.axsSignUpLoader = axsSignUpLoader;
    this.axsSignUpPassword = axsSignUpPassword;
    this.axsSignUpProgress = axsSignUpProgress;
    this.axsSignUpSignIn = axsSignUpSignIn;
    this.axsSignUpTerms = axsSignUpTerms;
    this.axsSignUpTermsCheckbox = axsSignUpTermsCheckbox;
    this.axsSignUpTermsContainer = axsSignUpTermsContainer;
    this.axsSignUpTouchBlocker = axsSignUpTouchBlocker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthSignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAuthSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root rather than parent, which bind needs;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.axs_auth_signup_fragment, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches rootView itself and any descendant; the closing cast needs rootView
   * to be a FrameLayout, or a ClassCastException follows.
   */
  @NonNull
  public static AxsAuthSignupFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.axsSignUpBanner;
      AXSBanner axsSignUpBanner = rootView.findViewById(id);
      if (axsSignUpBanner == null) {
        break missingId;
      }

      id = R.id.axsSignUpBtn;
      Button axsSignUpBtn = rootView.findViewById(id);
      if (axsSignUpBtn == null) {
        break missingId;
      }

      id = R.id.axsSignUpContent;
      ScrollView axsSignUpContent = rootView.findViewById(id);
      if (axsSignUpContent == null) {
        break missingId;
      }

      id = R.id.axsSignUpContentGroup;
      LinearLayout axsSignUpContentGroup = rootView.findViewById(id);
      if (axsSignUpContentGroup == null) {
        break missingId;
      }

      id = R.id.axsSignUpEmail;
      TextInputLayout axsSignUpEmail = rootView.findViewById(id);
      if (axsSignUpEmail == null) {
        break missingId;
      }

      id = R.id.axsSignUpFirstName;
      TextInputLayout axsSignUpFirstName = rootView.findViewById(id);
      if (axsSignUpFirstName == null) {
        break missingId;
      }

      id = R.id.axsSignUpGdprContainer;
      LinearLayout axsSignUpGdprContainer = rootView.findViewById(id);
      if (axsSignUpGdprContainer == null) {
        break missingId;
      }

      id = R.id.axsSignUpLastName;
      TextInputLayout axsSignUpLastName = rootView.findViewById(id);
      if (axsSignUpLastName == null) {
        break missingId;
      }

      id = R.id.axsSignUpLoader;
      // Fetched as a plain View because it is only handed on; it becomes a binding on the next
      // line, and the raw view is not stored.
      View axsSignUpLoader = rootView.findViewById(id);
      if (axsSignUpLoader == null) {
        break missingId;
      }
      // Runs before the password lookup, so if this call throws, the ids from axsSignUpPassword
      // onward are never checked and the missing-id message below is not produced.
      AxsTemplateSimpleLoadableScreenBinding binding_axsSignUpLoader = AxsTemplateSimpleLoadableScreenBinding.bind(axsSignUpLoader);

      id = R.id.axsSignUpPassword;
      TextInputLayout axsSignUpPassword = rootView.findViewById(id);
      if (axsSignUpPassword == null) {
        break missingId;
      }

      id = R.id.axsSignUpProgress;
      ProgressBar axsSignUpProgress = rootView.findViewById(id);
      if (axsSignUpProgress == null) {
        break missingId;
      }

      id = R.id.axsSignUpSignIn;
      TextView axsSignUpSignIn = rootView.findViewById(id);
      if (axsSignUpSignIn == null) {
        break missingId;
      }

      id = R.id.axsSignUpTerms;
      TextView axsSignUpTerms = rootView.findViewById(id);
      if (axsSignUpTerms == null) {
        break missingId;
      }

      id = R.id.axsSignUpTermsCheckbox;
      CheckBox axsSignUpTermsCheckbox = rootView.findViewById(id);
      if (axsSignUpTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.axsSignUpTermsContainer;
      LinearLayout axsSignUpTermsContainer = rootView.findViewById(id);
      if (axsSignUpTermsContainer == null) {
        break missingId;
      }

      id = R.id.axsSignUpTouchBlocker;
      View axsSignUpTouchBlocker = rootView.findViewById(id);
      if (axsSignUpTouchBlocker == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. Email, first name, last name and password
      // are all TextInputLayout, so the arguments must follow the constructor's parameter order
      // exactly, because a swap would still compile.
      return new AxsAuthSignupFragmentBinding((FrameLayout) rootView, axsSignUpBanner, axsSignUpBtn,
          axsSignUpContent, axsSignUpContentGroup, axsSignUpEmail, axsSignUpFirstName,
          axsSignUpGdprContainer, axsSignUpLastName, binding_axsSignUpLoader, axsSignUpPassword,
          axsSignUpProgress, axsSignUpSignIn, axsSignUpTerms, axsSignUpTermsCheckbox,
          axsSignUpTermsContainer, axsSignUpTouchBlocker);
    }
    // Example: if every view through axsSignUpTermsContainer is found but the touch blocker is
    // not, id is R.id.axsSignUpTouchBlocker, and its resource name, in package:id/entry form, ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
