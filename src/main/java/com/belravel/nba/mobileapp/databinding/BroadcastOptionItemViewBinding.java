/*
 * Gives typed access to the views of one broadcast option row: an icon, a label, a title, a
 * divider and the container that groups the icon and label. inflate creates the row and passes its
 * root to bind. bind looks up all five children and returns a binding only when every one of them
 * exists, so no field of a returned binding is null. getRoot returns the row's ConstraintLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class BroadcastOptionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView broadcastIcon;

  @NonNull
  public final TextView broadcastLabel;

  @NonNull
  public final TextView broadcastTitle;

  /**
   * The divider is typed as a plain View, so any kind of view carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout iconLabelContainer;

  private BroadcastOptionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView broadcastIcon, @NonNull TextView broadcastLabel,
      @NonNull TextView broadcastTitle, @NonNull View divider,
      @NonNull LinearLayout iconLabelContainer) {
    this.rootView = rootView;
    this.broadcastIcon = broadcastIcon;
    this.broadcastLabel = broadcastLabel;
    this.broadcastTitle = broadcastTitle;
    this.divider = divider;
    this.iconLabelContainer = iconLabelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastOptionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload does not attach the row; a list adapter or other caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastOptionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the parent supplies its layout parameters, then added
    // manually when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.broadcast_option_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastOptionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break always leaves it naming the view that was not
    // found. The lookups run in a fixed order and stop at the first missing view.
    missingId: {
      id = R.id.broadcast_icon;
      ImageView broadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (broadcastIcon == null) {
        break missingId;
      }

      id = R.id.broadcast_label;
      TextView broadcastLabel = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLabel == null) {
        break missingId;
      }

      id = R.id.broadcast_title;
      TextView broadcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_label_container;
      LinearLayout iconLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconLabelContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BroadcastOptionItemViewBinding((ConstraintLayout) rootView, broadcastIcon,
          broadcastLabel, broadcastTitle, divider, iconLabelContainer);
    }
    // For example, a missing divider produces a message ending in "id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
