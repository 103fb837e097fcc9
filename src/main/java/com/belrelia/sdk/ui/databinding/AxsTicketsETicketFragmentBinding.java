/*
 * Binds a screen whose root is a FrameLayout rather than a LinearLayout. bind finds ten plain
 * views by id, including two AXSBanner instances. It then finds an eleventh view and hands it to
 * AxsTicketsBaseTicketDetailsIncludeBinding.bind, so this binding nests another binding instead of
 * holding that view directly. The first missing id ends the search and is reported, and the
 * private constructor sees only views that were found.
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

/** Binds axs_tickets_e_ticket_fragment. */
public final class AxsTicketsETicketFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of two AXSBanner fields. The other is axsETicketOrderStatusBanner, which is found under
   * its own id.
   */
  @NonNull
  public final AXSBanner axsETicketBanner;

  @NonNull
  public final LinearLayout axsETicketBottomSheet;

  @NonNull
  public final LinearLayout axsETicketContent;

  @NonNull
  public final FrameLayout axsETicketContentBack;

  @NonNull
  public final TextView axsETicketContentBackContent;

  @NonNull
  public final FrameLayout axsETicketContentContainer;

  @NonNull
  public final ImageButton axsETicketContentFlipBack;

  /**
   * Declared as plain View, so any widget class under this id is accepted without a class check.
   */
  @NonNull
  public final View axsETicketDetailTouchBlocker;

  @NonNull
  public final AXSBanner axsETicketOrderStatusBanner;

  @NonNull
  public final FrameLayout axsETicketRefundLoader;

  /**
   * Holds the object that AxsTicketsBaseTicketDetailsIncludeBinding.bind returned for the view
   * found under axsETicketSharedContent, not the view itself.
   */
  @NonNull
  public final AxsTicketsBaseTicketDetailsIncludeBinding axsETicketSharedContent;

  /**
   * Parameter order mirrors the lookup order in bind, with the nested binding last. bind is the
   * only caller.
   */
  private AxsTicketsETicketFragmentBinding(@NonNull FrameLayout rootView, @NonNull AXSBanner axsETicketBanner, @NonNull LinearLayout axsETicketBottomSheet, @NonNull LinearLayout axsETicketContent, @NonNull FrameLayout axsETicketContentBack, @NonNull TextView axsETicketContentBackContent, @NonNull FrameLayout axsETicketContentContainer, @NonNull ImageButton axsETicketContentFlipBack, @NonNull View axsETicketDetailTouchBlocker, @NonNull AXSBanner axsETicketOrderStatusBanner, @NonNull FrameLayout axsETicketRefundLoader, @NonNull AxsTicketsBaseTicketDetailsIncludeBinding axsETicketSharedContent) {
    this.rootView = rootView;
    this.axsETicketBanner = axsETicketBanner;
    this.axsETicketBottomSheet = axsETicketBottomSheet;
    this.axsETicketContent = axsETicketContent;
    this.axsETicketContentBack = axsETicketContentBack;
    this.axsETicketContentBackContent = axsETicketContentBackContent;
    this.axsETicketContentContainer = axsETicketContentContainer;
    this.axsETicketContentFlipBack = axsETicketContentFlipBack;
    this.axsETicketDetailTouchBlocker = axsETicketDetailTouchBlocker;
    this.axsETicketOrderStatusBanner = axsETicketOrderStatusBanner;
    this.axsETicketRefundLoader = axsETicketRefundLoader;
    this.axsETicketSharedContent = axsETicketSharedContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsETicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsETicketFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws NullPointerException at addView. The
    // one-argument inflate always passes false, so it never reaches that call.
    View root = inflater.inflate(R.layout.axs_tickets_e_ticket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsETicketFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the first ten steps sets id, searches, and breaks to the error path on null. This
      // order fixes which id is reported when several views are missing.
      id = R.id.axsETicketBanner;
      AXSBanner axsETicketBanner = rootView.findViewById(id);
      if (axsETicketBanner == null) {
        break missingId;
      }
      id = R.id.axsETicketBottomSheet;
      LinearLayout axsETicketBottomSheet = rootView.findViewById(id);
      if (axsETicketBottomSheet == null) {
        break missingId;
      }
      id = R.id.axsETicketContent;
      LinearLayout axsETicketContent = rootView.findViewById(id);
      if (axsETicketContent == null) {
        break missingId;
      }
      id = R.id.axsETicketContentBack;
      FrameLayout axsETicketContentBack = rootView.findViewById(id);
      if (axsETicketContentBack == null) {
        break missingId;
      }
      id = R.id.axsETicketContentBackContent;
      TextView axsETicketContentBackContent = rootView.findViewById(id);
      if (axsETicketContentBackContent == null) {
        break missingId;
      }
      id = R.id.axsETicketContentContainer;
      FrameLayout axsETicketContentContainer = rootView.findViewById(id);
      if (axsETicketContentContainer == null) {
        break missingId;
      }
      id = R.id.axsETicketContentFlipBack;
      ImageButton axsETicketContentFlipBack = rootView.findViewById(id);
      if (axsETicketContentFlipBack == null) {
        break missingId;
      }
      // Assigned to View, so this lookup can fail only by returning null, never by
      // ClassCastException.
      id = R.id.axsETicketDetailTouchBlocker;
      View axsETicketDetailTouchBlocker = rootView.findViewById(id);
      if (axsETicketDetailTouchBlocker == null) {
        break missingId;
      }
      id = R.id.axsETicketOrderStatusBanner;
      AXSBanner axsETicketOrderStatusBanner = rootView.findViewById(id);
      if (axsETicketOrderStatusBanner == null) {
        break missingId;
      }
      id = R.id.axsETicketRefundLoader;
      FrameLayout axsETicketRefundLoader = rootView.findViewById(id);
      if (axsETicketRefundLoader == null) {
        break missingId;
      }
      id = R.id.axsETicketSharedContent;
      // Kept as a plain View here because it is converted into a binding below rather than stored.
      View axsETicketSharedContentView = rootView.findViewById(id);
      if (axsETicketSharedContentView == null) {
        break missingId;
      }
      // Runs only after all eleven lookups have succeeded. Anything the nested bind throws is not
      // caught here and leaves this method unchanged.
      AxsTicketsBaseTicketDetailsIncludeBinding axsETicketSharedContent = AxsTicketsBaseTicketDetailsIncludeBinding.bind(axsETicketSharedContentView);
      // The root is cast to FrameLayout here, so a layout with another root class throws
      // ClassCastException after every lookup has passed.
      return new AxsTicketsETicketFragmentBinding((FrameLayout) rootView, axsETicketBanner, axsETicketBottomSheet, axsETicketContent, axsETicketContentBack, axsETicketContentBackContent, axsETicketContentContainer, axsETicketContentFlipBack, axsETicketDetailTouchBlocker, axsETicketOrderStatusBanner, axsETicketRefundLoader, axsETicketSharedContent);
    }
    // Only the ten direct lookups and the shared-content lookup can reach here. The nested bind
    // call lies outside this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
