/*
 * Binds one notification list row from axs_notification_item, exposing its date text, image and
 * title text under a LinearLayout root. inflate builds the row and passes it to bind, which finds
 * the three views by ID and throws if any is absent. Each binding holds the views of one row only.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_notification_item. */
public final class AxsNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsListItemNotificationDate;

  @NonNull
  public final ImageView axsListItemNotificationImage;

  @NonNull
  public final TextView axsListItemNotificationTitle;

  private AxsNotificationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView axsListItemNotificationDate, @NonNull ImageView axsListItemNotificationImage, @NonNull TextView axsListItemNotificationTitle) {
    this.rootView = rootView;
    this.axsListItemNotificationDate = axsListItemNotificationDate;
    this.axsListItemNotificationImage = axsListItemNotificationImage;
    this.axsListItemNotificationTitle = axsListItemNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching yields the row's own root with layout params from that
    // parent. Attachment is left to addView below or to the caller.
    View root = inflater.inflate(R.layout.axs_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order date, image, title. The first null ends the search and sends control
    // to the error path.
    missingId: {
      id = R.id.axsListItemNotificationDate;
      TextView axsListItemNotificationDate = rootView.findViewById(id);
      if (axsListItemNotificationDate == null) {
        break missingId;
      }
      id = R.id.axsListItemNotificationImage;
      ImageView axsListItemNotificationImage = rootView.findViewById(id);
      if (axsListItemNotificationImage == null) {
        break missingId;
      }
      id = R.id.axsListItemNotificationTitle;
      TextView axsListItemNotificationTitle = rootView.findViewById(id);
      if (axsListItemNotificationTitle == null) {
        break missingId;
      }
      // Reached only when all three views exist. The cast requires the row root to be a
      // LinearLayout.
      return new AxsNotificationItemBinding((LinearLayout) rootView, axsListItemNotificationDate, axsListItemNotificationImage, axsListItemNotificationTitle);
    }
    // The thrown message carries the resource name of the absent ID instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
