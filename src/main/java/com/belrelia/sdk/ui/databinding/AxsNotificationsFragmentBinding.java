/*
 * Binds the axs_notifications_fragment layout, a FrameLayout-rooted tree containing a
 * RecyclerView, a SwipeRefreshLayout, a LinearLayout group for the empty state and an included
 * loader screen. inflate builds the tree and hands it to bind. bind resolves the four ids in a
 * fixed order, wraps the loader in its own binding, and constructs this object only once every
 * view is found; the first absent id is reported in a NullPointerException.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;

public final class AxsNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView axsNotificationsList;

  @NonNull
  public final AxsTemplateSimpleLoadableScreenBinding axsNotificationsListLoader;

  @NonNull
  public final LinearLayout axsNotificationsListNoNotificationsGroup;

  /**
   * This layout is looked up by id like the other views. It is separate from the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout axsNotificationsListRoot;

  private AxsNotificationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView axsNotificationsList,
      @NonNull AxsTemplateSimpleLoadableScreenBinding axsNotificationsListLoader,
      @NonNull LinearLayout axsNotificationsListNoNotificationsGroup,
      @NonNull SwipeRefreshLayout axsNotificationsListRoot) {
    this.rootView = rootView;
    this.axsNotificationsList = axsNotificationsList;
    this.axsNotificationsListLoader = axsNotificationsListLoader;
    this.axsNotificationsListNoNotificationsGroup = axsNotificationsListNoNotificationsGroup;
    this.axsNotificationsListRoot = axsNotificationsListRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent supplies layout params without attaching, so bind always
    // receives the layout's root view.
    View root = inflater.inflate(R.layout.axs_notifications_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.axsNotificationsList;
      RecyclerView axsNotificationsList = rootView.findViewById(id);
      if (axsNotificationsList == null) {
        break missingId;
      }

      id = R.id.axsNotificationsListLoader;
      // The loader only needs a null check here; its inner views are resolved by the nested
      // binding on the next line.
      View axsNotificationsListLoader = rootView.findViewById(id);
      if (axsNotificationsListLoader == null) {
        break missingId;
      }
      AxsTemplateSimpleLoadableScreenBinding binding_axsNotificationsListLoader = AxsTemplateSimpleLoadableScreenBinding.bind(axsNotificationsListLoader);

      id = R.id.axsNotificationsListNoNotificationsGroup;
      LinearLayout axsNotificationsListNoNotificationsGroup = rootView.findViewById(id);
      if (axsNotificationsListNoNotificationsGroup == null) {
        break missingId;
      }

      // The swipe layout is checked last. A tree missing both the empty-state group and this view
      // reports only the group's id.
      id = R.id.axsNotificationsListRoot;
      SwipeRefreshLayout axsNotificationsListRoot = rootView.findViewById(id);
      if (axsNotificationsListRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new AxsNotificationsFragmentBinding((FrameLayout) rootView, axsNotificationsList,
          binding_axsNotificationsListLoader, axsNotificationsListNoNotificationsGroup,
          axsNotificationsListRoot);
    }
    // The message carries the full package:id/entry resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
