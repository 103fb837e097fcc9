/*
 * Gives typed references to the five views of the axs_tickets_mobile_id_content_livestream layout,
 * rooted at a LinearLayout. The inflate overloads both delegate to bind, which looks up each id
 * under the root in a fixed order and builds the instance through the private constructor only
 * when all five are found. A missing id ends in a NullPointerException naming the first one
 * absent.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSLivestreamUserInfo;

/** Binds axs_tickets_mobile_id_content_livestream. */
public final class AxsTicketsMobileIdContentLivestreamBinding implements ViewBinding {
  /**
   * Cast from the bind argument, so that view must be a LinearLayout; getRoot returns it with that
   * narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsMobileIdLivestreamDescription;

  /**
   * The two Button fields are distinct ids, and each lookup must yield a Button or a subclass, or
   * the implicit cast in bind fails.
   */
  @NonNull
  public final Button axsMobileIdLivestreamEnterBtn;

  @NonNull
  public final Button axsMobileIdLivestreamTransferBtn;

  @NonNull
  public final TextView axsMobileIdLivestreamTransferDescription;

  /**
   * A custom view type, so the layout element under this id must be an AXSLivestreamUserInfo
   * instance for the assignment in bind to succeed.
   */
  @NonNull
  public final AXSLivestreamUserInfo axsMobileIdLivestreamUserInfo;

  private AxsTicketsMobileIdContentLivestreamBinding(@NonNull LinearLayout rootView, @NonNull TextView axsMobileIdLivestreamDescription, @NonNull Button axsMobileIdLivestreamEnterBtn, @NonNull Button axsMobileIdLivestreamTransferBtn, @NonNull TextView axsMobileIdLivestreamTransferDescription, @NonNull AXSLivestreamUserInfo axsMobileIdLivestreamUserInfo) {
    this.rootView = rootView;
    this.axsMobileIdLivestreamDescription = axsMobileIdLivestreamDescription;
    this.axsMobileIdLivestreamEnterBtn = axsMobileIdLivestreamEnterBtn;
    this.axsMobileIdLivestreamTransferBtn = axsMobileIdLivestreamTransferBtn;
    this.axsMobileIdLivestreamTransferDescription = axsMobileIdLivestreamTransferDescription;
    this.axsMobileIdLivestreamUserInfo = axsMobileIdLivestreamUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdContentLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added through
   * parent.addView after inflating; inflating with false keeps the returned view the new root, not
   * parent.
   */
  @NonNull
  public static AxsTicketsMobileIdContentLivestreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_content_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdContentLivestreamBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error path can report it after a break.
    int id;
    missingId: {
      id = R.id.axsMobileIdLivestreamDescription;
      TextView axsMobileIdLivestreamDescription = rootView.findViewById(id);
      if (axsMobileIdLivestreamDescription == null) {
        break missingId;
      }
      id = R.id.axsMobileIdLivestreamEnterBtn;
      Button axsMobileIdLivestreamEnterBtn = rootView.findViewById(id);
      if (axsMobileIdLivestreamEnterBtn == null) {
        break missingId;
      }
      id = R.id.axsMobileIdLivestreamTransferBtn;
      Button axsMobileIdLivestreamTransferBtn = rootView.findViewById(id);
      if (axsMobileIdLivestreamTransferBtn == null) {
        break missingId;
      }
      id = R.id.axsMobileIdLivestreamTransferDescription;
      TextView axsMobileIdLivestreamTransferDescription = rootView.findViewById(id);
      if (axsMobileIdLivestreamTransferDescription == null) {
        break missingId;
      }
      id = R.id.axsMobileIdLivestreamUserInfo;
      AXSLivestreamUserInfo axsMobileIdLivestreamUserInfo = rootView.findViewById(id);
      if (axsMobileIdLivestreamUserInfo == null) {
        break missingId;
      }
      // Reached only if all five lookups returned non-null.
      return new AxsTicketsMobileIdContentLivestreamBinding((LinearLayout) rootView, axsMobileIdLivestreamDescription, axsMobileIdLivestreamEnterBtn, axsMobileIdLivestreamTransferBtn, axsMobileIdLivestreamTransferDescription, axsMobileIdLivestreamUserInfo);
    }
    // Example: if only axsMobileIdLivestreamTransferBtn is absent, the first two lookups pass, the
    // third breaks with id set to that resource, and the message reads Missing required view with
    // ID: plus its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
