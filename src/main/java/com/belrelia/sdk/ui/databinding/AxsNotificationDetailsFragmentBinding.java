/*
 * Binds the axs_notification_details_fragment layout, a FrameLayout-rooted tree with a scrolling
 * content area, an image, a title, a message and an included loader screen. inflate creates the
 * tree and passes its root to bind. bind finds each view by id in declaration order and throws on
 * the first one absent. The loader is found as a plain View and then wrapped by
 * AxsTemplateSimpleLoadableScreenBinding.bind, so callers reach its inner views through that
 * nested binding rather than through this class.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;

public final class AxsNotificationDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView axsNotificationDetailsContent;

  @NonNull
  public final ImageView axsNotificationDetailsImage;

  /**
   * Holds the nested binding for the loader, not a raw view. It is built from the view that bind
   * found under R.id.axsNotificationDetailsLoader.
   */
  @NonNull
  public final AxsTemplateSimpleLoadableScreenBinding axsNotificationDetailsLoader;

  @NonNull
  public final TextView axsNotificationDetailsMessage;

  @NonNull
  public final TextView axsNotificationDetailsTitle;

  private AxsNotificationDetailsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView axsNotificationDetailsContent,
      @NonNull ImageView axsNotificationDetailsImage,
      @NonNull AxsTemplateSimpleLoadableScreenBinding axsNotificationDetailsLoader,
      @NonNull TextView axsNotificationDetailsMessage,
      @NonNull TextView axsNotificationDetailsTitle) {
    this.rootView = rootView;
    this.axsNotificationDetailsContent = axsNotificationDetailsContent;
    this.axsNotificationDetailsImage = axsNotificationDetailsImage;
    this.axsNotificationDetailsLoader = axsNotificationDetailsLoader;
    this.axsNotificationDetailsMessage = axsNotificationDetailsMessage;
    this.axsNotificationDetailsTitle = axsNotificationDetailsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsNotificationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsNotificationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching stays false so the inflated root, not the
    // parent, goes to bind.
    View root = inflater.inflate(R.layout.axs_notification_details_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsNotificationDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.axsNotificationDetailsContent;
      ScrollView axsNotificationDetailsContent = rootView.findViewById(id);
      if (axsNotificationDetailsContent == null) {
        break missingId;
      }

      id = R.id.axsNotificationDetailsImage;
      ImageView axsNotificationDetailsImage = rootView.findViewById(id);
      if (axsNotificationDetailsImage == null) {
        break missingId;
      }

      id = R.id.axsNotificationDetailsLoader;
      // The loader is typed as View because it is only handed on to the nested bind. Its null
      // check comes first, so a missing loader is still reported by this method under its own id.
      View axsNotificationDetailsLoader = rootView.findViewById(id);
      if (axsNotificationDetailsLoader == null) {
        break missingId;
      }
      // The nested bind runs before the message and title lookups, so anything it throws surfaces
      // before those two views are checked.
      AxsTemplateSimpleLoadableScreenBinding binding_axsNotificationDetailsLoader = AxsTemplateSimpleLoadableScreenBinding.bind(axsNotificationDetailsLoader);

      id = R.id.axsNotificationDetailsMessage;
      TextView axsNotificationDetailsMessage = rootView.findViewById(id);
      if (axsNotificationDetailsMessage == null) {
        break missingId;
      }

      id = R.id.axsNotificationDetailsTitle;
      TextView axsNotificationDetailsTitle = rootView.findViewById(id);
      if (axsNotificationDetailsTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new AxsNotificationDetailsFragmentBinding((FrameLayout) rootView,
          axsNotificationDetailsContent, axsNotificationDetailsImage,
          binding_axsNotificationDetailsLoader, axsNotificationDetailsMessage,
          axsNotificationDetailsTitle);
    }
    // If only the image is missing, id still holds R.id.axsNotificationDetailsImage. The message
    // is then "Missing required view with ID: " followed by the
    // package:id/axsNotificationDetailsImage name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
