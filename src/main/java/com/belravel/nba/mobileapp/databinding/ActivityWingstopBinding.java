/*
 * Gives typed access to the eight required views of a scrolling promotional screen: images, a text
 * body and a web body, a footer, a push toggle and terms text. inflate builds the layout and
 * passes its root to bind. bind resolves every view by id, in the same order as the constructor's
 * parameters, and fails fast on the first one it cannot find. The resulting object only holds the
 * references it was given; it does not change the views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ActivityWingstopBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FontTextView bodyTextView;

  @NonNull
  public final WebView bodyWebView;

  @NonNull
  public final ImageView footerImageView;

  @NonNull
  public final FontTextView footerTextView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final SwitchCompat push;

  @NonNull
  public final FontTextView termsTextView;

  private ActivityWingstopBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backgroundImage, @NonNull FontTextView bodyTextView,
      @NonNull WebView bodyWebView, @NonNull ImageView footerImageView,
      @NonNull FontTextView footerTextView, @NonNull ImageView headerImageView,
      @NonNull SwitchCompat push, @NonNull FontTextView termsTextView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bodyTextView = bodyTextView;
    this.bodyWebView = bodyWebView;
    this.footerImageView = footerImageView;
    this.footerTextView = footerTextView;
    this.headerImageView = headerImageView;
    this.push = push;
    this.termsTextView = termsTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWingstopBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and never attaches, so the returned root is not yet part
    // of any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWingstopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout parameters still apply, then added by
    // hand when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_wingstop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWingstopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a single exit. For example, if
    // header_image_view is absent, the first five lookups succeed, id holds
    // R.id.header_image_view, and the message ends in "id/header_image_view".
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      FontTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.body_web_view;
      WebView bodyWebView = ViewBindings.findChildViewById(rootView, id);
      if (bodyWebView == null) {
        break missingId;
      }

      id = R.id.footer_image_view;
      ImageView footerImageView = ViewBindings.findChildViewById(rootView, id);
      if (footerImageView == null) {
        break missingId;
      }

      id = R.id.footer_text_view;
      FontTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.header_image_view;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.push;
      // The lookup's return type is inferred from the variable, so a view with this id that is not
      // a SwitchCompat fails with a ClassCastException instead of returning null.
      SwitchCompat push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.terms_text_view;
      FontTextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      // The constructor is reached only when all eight lookups are non-null. The cast requires the
      // layout's root to be a ScrollView.
      return new ActivityWingstopBinding((ScrollView) rootView, backgroundImage, bodyTextView,
          bodyWebView, footerImageView, footerTextView, headerImageView, push, termsTextView);
    }
    // The integer id is converted into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
