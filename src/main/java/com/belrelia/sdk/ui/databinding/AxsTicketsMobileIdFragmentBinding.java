/*
 * Gives typed references to the views of the axs_tickets_mobile_id_fragment layout, including two
 * nested layouts, the global loader and the shared ticket details. Both inflate overloads finish
 * in bind. bind looks up the ten ids in a fixed order and turns the two include roots into their
 * own binding objects as it goes. It passes everything to the private constructor only if every
 * lookup succeeded, and otherwise throws a NullPointerException naming the first id that was not
 * found.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;

/** Binds axs_tickets_mobile_id_fragment. */
public final class AxsTicketsMobileIdFragmentBinding implements ViewBinding {
  /**
   * The FrameLayout that bind cast its argument to; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two AXSBanner fields come from distinct ids, so both banners must exist in the layout even
   * if only one is shown at a time.
   */
  @NonNull
  public final AXSBanner axsMobileIdBanner;

  @NonNull
  public final LinearLayout axsMobileIdBottomSheet;

  @NonNull
  public final LinearLayout axsMobileIdContent;

  @NonNull
  public final FrameLayout axsMobileIdContentBack;

  @NonNull
  public final TextView axsMobileIdContentBackContent;

  @NonNull
  public final FrameLayout axsMobileIdContentContainer;

  @NonNull
  public final ImageButton axsMobileIdContentFlipBack;

  /**
   * Holds the binding of the nested loader layout rather than a view; it is built from the view
   * found under axsMobileIdGlobalLoader.
   */
  @NonNull
  public final AxsTemplateGlobalLoaderBinding axsMobileIdGlobalLoader;

  @NonNull
  public final AXSBanner axsMobileIdOrderStatusBanner;

  /**
   * Binding of the shared ticket-details sub-layout, built from the view under
   * axsMobileIdSharedContent; its own fields reach that sub-layout's children.
   */
  @NonNull
  public final AxsTicketsBaseTicketDetailsIncludeBinding axsMobileIdSharedContent;

  private AxsTicketsMobileIdFragmentBinding(@NonNull FrameLayout rootView, @NonNull AXSBanner axsMobileIdBanner, @NonNull LinearLayout axsMobileIdBottomSheet, @NonNull LinearLayout axsMobileIdContent, @NonNull FrameLayout axsMobileIdContentBack, @NonNull TextView axsMobileIdContentBackContent, @NonNull FrameLayout axsMobileIdContentContainer, @NonNull ImageButton axsMobileIdContentFlipBack, @NonNull AxsTemplateGlobalLoaderBinding axsMobileIdGlobalLoader, @NonNull AXSBanner axsMobileIdOrderStatusBanner, @NonNull AxsTicketsBaseTicketDetailsIncludeBinding axsMobileIdSharedContent) {
    this.rootView = rootView;
    this.axsMobileIdBanner = axsMobileIdBanner;
    this.axsMobileIdBottomSheet = axsMobileIdBottomSheet;
    this.axsMobileIdContent = axsMobileIdContent;
    this.axsMobileIdContentBack = axsMobileIdContentBack;
    this.axsMobileIdContentBackContent = axsMobileIdContentBackContent;
    this.axsMobileIdContentContainer = axsMobileIdContentContainer;
    this.axsMobileIdContentFlipBack = axsMobileIdContentFlipBack;
    this.axsMobileIdGlobalLoader = axsMobileIdGlobalLoader;
    this.axsMobileIdOrderStatusBanner = axsMobileIdOrderStatusBanner;
    this.axsMobileIdSharedContent = axsMobileIdSharedContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; inflating with false keeps the returned
   * view the new root, so bind runs on it and parent only supplies LayoutParams.
   */
  @NonNull
  public static AxsTicketsMobileIdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to the missing resource, skipping the
    // constructor.
    missingId: {
      id = R.id.axsMobileIdBanner;
      AXSBanner axsMobileIdBanner = rootView.findViewById(id);
      if (axsMobileIdBanner == null) {
        break missingId;
      }
      id = R.id.axsMobileIdBottomSheet;
      LinearLayout axsMobileIdBottomSheet = rootView.findViewById(id);
      if (axsMobileIdBottomSheet == null) {
        break missingId;
      }
      id = R.id.axsMobileIdContent;
      LinearLayout axsMobileIdContent = rootView.findViewById(id);
      if (axsMobileIdContent == null) {
        break missingId;
      }
      id = R.id.axsMobileIdContentBack;
      FrameLayout axsMobileIdContentBack = rootView.findViewById(id);
      if (axsMobileIdContentBack == null) {
        break missingId;
      }
      id = R.id.axsMobileIdContentBackContent;
      TextView axsMobileIdContentBackContent = rootView.findViewById(id);
      if (axsMobileIdContentBackContent == null) {
        break missingId;
      }
      id = R.id.axsMobileIdContentContainer;
      FrameLayout axsMobileIdContentContainer = rootView.findViewById(id);
      if (axsMobileIdContentContainer == null) {
        break missingId;
      }
      id = R.id.axsMobileIdContentFlipBack;
      ImageButton axsMobileIdContentFlipBack = rootView.findViewById(id);
      if (axsMobileIdContentFlipBack == null) {
        break missingId;
      }
      // Found as a plain View because only its subtree is needed; the next line hands it to
      // AxsTemplateGlobalLoaderBinding.bind, and any exception from that call propagates before
      // the later ids are checked.
      id = R.id.axsMobileIdGlobalLoader;
      View axsMobileIdGlobalLoaderView = rootView.findViewById(id);
      if (axsMobileIdGlobalLoaderView == null) {
        break missingId;
      }
      AxsTemplateGlobalLoaderBinding axsMobileIdGlobalLoader = AxsTemplateGlobalLoaderBinding.bind(axsMobileIdGlobalLoaderView);
      id = R.id.axsMobileIdOrderStatusBanner;
      AXSBanner axsMobileIdOrderStatusBanner = rootView.findViewById(id);
      if (axsMobileIdOrderStatusBanner == null) {
        break missingId;
      }
      // The last lookup; like the loader, it is found as a plain View and then wrapped by
      // AxsTicketsBaseTicketDetailsIncludeBinding.bind.
      id = R.id.axsMobileIdSharedContent;
      View axsMobileIdSharedContentView = rootView.findViewById(id);
      if (axsMobileIdSharedContentView == null) {
        break missingId;
      }
      AxsTicketsBaseTicketDetailsIncludeBinding axsMobileIdSharedContent = AxsTicketsBaseTicketDetailsIncludeBinding.bind(axsMobileIdSharedContentView);
      // Reached only when all ten lookups succeeded; the root must be a FrameLayout for this cast.
      return new AxsTicketsMobileIdFragmentBinding((FrameLayout) rootView, axsMobileIdBanner, axsMobileIdBottomSheet, axsMobileIdContent, axsMobileIdContentBack, axsMobileIdContentBackContent, axsMobileIdContentContainer, axsMobileIdContentFlipBack, axsMobileIdGlobalLoader, axsMobileIdOrderStatusBanner, axsMobileIdSharedContent);
    }
    // Example: if axsMobileIdContentFlipBack is missing, the six earlier lookups pass, and the
    // seventh breaks with id set to it. The message then reads Missing required view with ID:
    // followed by that resource's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
