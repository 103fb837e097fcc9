/*
 * Binds a message list item layout with a LinearLayout root to seventeen typed child views. These
 * are parallel collapsed and expanded alert groups, each with a description, tag, time and image,
 * plus expand and collapse icons, a title, a notification icon, a divider and a selection
 * checkbox. Both inflate overloads inflate the layout detached, attach it only on request, and
 * pass the root to bind. bind checks all seventeen ids in a fixed order and throws a
 * NullPointerException naming the first one that is missing. A layout edit that drops any of these
 * ids therefore fails at bind time with that id's name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * The binding only holds references. The root and all seventeen children are set once by the
 * private constructor, which is called only from bind.
 */
public final class ItemMessageNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collapseItem;

  @NonNull
  public final LinearLayout collapsedNotificationAlert;

  @NonNull
  public final FontTextView collapsedNotificationAlertDesc;

  @NonNull
  public final FontTextView collapsedNotificationAlertTag;

  @NonNull
  public final FontTextView collapsedNotificationAlertTime;

  @NonNull
  public final ImageView collapsedNotificationImage;

  /**
   * Declared as a plain View, so the lookup accepts any view class for divider_line.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView expandItem;

  @NonNull
  public final LinearLayout expandedNotificationAlert;

  @NonNull
  public final FontTextView expandedNotificationAlertDesc;

  @NonNull
  public final FontTextView expandedNotificationAlertTag;

  @NonNull
  public final FontTextView expandedNotificationAlertTime;

  @NonNull
  public final ImageView expandedNotificationImage;

  @NonNull
  public final FontTextView notifTitle;

  @NonNull
  public final LinearLayout notificationAlert;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final AppCompatCheckBox selectItem;

  /**
   * Takes the root first and then the children in the same order bind finds them; the arguments
   * must match this order one for one.
   */
  private ItemMessageNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView collapseItem,
      @NonNull LinearLayout collapsedNotificationAlert,
      @NonNull FontTextView collapsedNotificationAlertDesc,
      @NonNull FontTextView collapsedNotificationAlertTag,
      @NonNull FontTextView collapsedNotificationAlertTime,
      @NonNull ImageView collapsedNotificationImage, @NonNull View dividerLine,
      @NonNull ImageView expandItem, @NonNull LinearLayout expandedNotificationAlert,
      @NonNull FontTextView expandedNotificationAlertDesc,
      @NonNull FontTextView expandedNotificationAlertTag,
      @NonNull FontTextView expandedNotificationAlertTime,
      @NonNull ImageView expandedNotificationImage, @NonNull FontTextView notifTitle,
      @NonNull LinearLayout notificationAlert, @NonNull ImageView notificationIcon,
      @NonNull AppCompatCheckBox selectItem) {
    this.rootView = rootView;
    this.collapseItem = collapseItem;
    this.collapsedNotificationAlert = collapsedNotificationAlert;
    this.collapsedNotificationAlertDesc = collapsedNotificationAlertDesc;
    this.collapsedNotificationAlertTag = collapsedNotificationAlertTag;
    this.collapsedNotificationAlertTime = collapsedNotificationAlertTime;
    this.collapsedNotificationImage = collapsedNotificationImage;
    this.dividerLine = dividerLine;
    this.expandItem = expandItem;
    this.expandedNotificationAlert = expandedNotificationAlert;
    this.expandedNotificationAlertDesc = expandedNotificationAlertDesc;
    this.expandedNotificationAlertTag = expandedNotificationAlertTag;
    this.expandedNotificationAlertTime = expandedNotificationAlertTime;
    this.expandedNotificationImage = expandedNotificationImage;
    this.notifTitle = notifTitle;
    this.notificationAlert = notificationAlert;
    this.notificationIcon = notificationIcon;
    this.selectItem = selectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. With attachToParent false, the root is returned
    // unattached and adding it anywhere is left to the caller.
    View root = inflater.inflate(R.layout.item_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id is written before each lookup, so after a break it still holds the id that failed. Checks
    // stop at the first failure, so later ids are never examined.
    missingId: {
      id = R.id.collapse_item;
      ImageView collapseItem = ViewBindings.findChildViewById(rootView, id);
      if (collapseItem == null) {
        break missingId;
      }

      id = R.id.collapsed_notification_alert;
      LinearLayout collapsedNotificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationAlert == null) {
        break missingId;
      }

      id = R.id.collapsed_notification_alert_desc;
      FontTextView collapsedNotificationAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationAlertDesc == null) {
        break missingId;
      }

      id = R.id.collapsed_notification_alert_tag;
      FontTextView collapsedNotificationAlertTag = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationAlertTag == null) {
        break missingId;
      }

      id = R.id.collapsed_notification_alert_time;
      FontTextView collapsedNotificationAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationAlertTime == null) {
        break missingId;
      }

      id = R.id.collapsed_notification_image;
      ImageView collapsedNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationImage == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Checked like the others even though it is a plain View, so the divider is required too.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.expand_item;
      ImageView expandItem = ViewBindings.findChildViewById(rootView, id);
      if (expandItem == null) {
        break missingId;
      }

      id = R.id.expanded_notification_alert;
      LinearLayout expandedNotificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationAlert == null) {
        break missingId;
      }

      id = R.id.expanded_notification_alert_desc;
      FontTextView expandedNotificationAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationAlertDesc == null) {
        break missingId;
      }

      id = R.id.expanded_notification_alert_tag;
      FontTextView expandedNotificationAlertTag = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationAlertTag == null) {
        break missingId;
      }

      id = R.id.expanded_notification_alert_time;
      FontTextView expandedNotificationAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationAlertTime == null) {
        break missingId;
      }

      id = R.id.expanded_notification_image;
      ImageView expandedNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationImage == null) {
        break missingId;
      }

      id = R.id.notif_title;
      FontTextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      id = R.id.notification_alert;
      LinearLayout notificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlert == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.select_item;
      // The generic lookup result is cast to the declared type on assignment. A select_item view
      // of another class throws ClassCastException here instead of reaching the null check.
      AppCompatCheckBox selectItem = ViewBindings.findChildViewById(rootView, id);
      if (selectItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found.
      return new ItemMessageNewBinding((LinearLayout) rootView, collapseItem,
          collapsedNotificationAlert, collapsedNotificationAlertDesc, collapsedNotificationAlertTag,
          collapsedNotificationAlertTime, collapsedNotificationImage, dividerLine, expandItem,
          expandedNotificationAlert, expandedNotificationAlertDesc, expandedNotificationAlertTag,
          expandedNotificationAlertTime, expandedNotificationImage, notifTitle, notificationAlert,
          notificationIcon, selectItem);
    }
    // For example, if expand_item is missing, the first seven lookups pass, id is set to
    // R.id.expand_item and the eighth returns null. The message then ends in id/expand_item, and
    // select_item and the other later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
