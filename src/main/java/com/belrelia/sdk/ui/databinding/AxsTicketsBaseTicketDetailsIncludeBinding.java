/*
 * Wraps one inflated ticket-details layout as a set of typed view references, so callers reach
 * each child as a field rather than looking it up again. Inflate builds the view tree and hands it
 * to bind. Bind then looks up 22 IDs in a fixed order and checks each result for null. Only when
 * every lookup succeeds does it call the private constructor, which stores the views in final
 * fields. If any ID is absent, bind throws instead of returning a partial binding.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.ExtTextView;
import com.belrelia.sdk.ui.base.utils.widgets.InsetsFrameLayout;
import com.belrelia.sdk.ui.template.AXSSafetyBadgesView;

/**
 * Each instance is immutable once built: all fields are final and set once, and instances come
 * only from bind, which never passes null.
 */
public final class AxsTicketsBaseTicketDetailsIncludeBinding implements ViewBinding {
  /**
   * Typed as InsetsFrameLayout because bind casts the root it is given to that class, so the
   * layout's top element must be one.
   */
  @NonNull
  private final InsetsFrameLayout rootView;

  @NonNull
  public final ImageView axsTicketDetailsEventBackInfo;

  @NonNull
  public final TextView axsTicketDetailsEventInfoDate;

  @NonNull
  public final TextView axsTicketDetailsEventInfoDay;

  /**
   * Held as a WebView, so its content is set through WebView loading calls rather than the setText
   * used on the TextView fields.
   */
  @NonNull
  public final WebView axsTicketDetailsEventInfoDescription;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility or elevation set on it applies to
   * the views it references inside its ConstraintLayout.
   */
  @NonNull
  public final Group axsTicketDetailsEventInfoDescriptionGroup;

  @NonNull
  public final View axsTicketDetailsEventInfoDivider1;

  @NonNull
  public final ConstraintLayout axsTicketDetailsEventInfoGroup;

  @NonNull
  public final TextView axsTicketDetailsEventInfoLabel;

  @NonNull
  public final ImageButton axsTicketDetailsEventInfoLocateBtn;

  @NonNull
  public final TextView axsTicketDetailsEventInfoLocation;

  @NonNull
  public final TextView axsTicketDetailsEventInfoPresentedBy;

  @NonNull
  public final ScrollView axsTicketDetailsEventInfoScroll;

  @NonNull
  public final TextView axsTicketDetailsEventInfoSubTitle;

  @NonNull
  public final TextView axsTicketDetailsEventInfoTime;

  @NonNull
  public final TextView axsTicketDetailsEventInfoTitle;

  @NonNull
  public final AXSSafetyBadgesView axsTicketDetailsEventSafetyBadges;

  @NonNull
  public final ImageView axsTicketDetailsImg;

  @NonNull
  public final FrameLayout axsTicketsDetailsContentAnchor;

  @NonNull
  public final ExtTextView axsTicketsDetailsEventShortInfoDate;

  @NonNull
  public final LinearLayout axsTicketsDetailsEventShortInfoGroup;

  @NonNull
  public final ExtTextView axsTicketsDetailsEventShortInfoTitle;

  @NonNull
  public final ImageView axsTicketsDetailsHomeButton;

  /**
   * Private, so bind is the only way in and its null checks cover every argument; adding a view
   * means a new field, parameter, assignment, lookup in bind and argument in bind's constructor
   * call.
   */
  private AxsTicketsBaseTicketDetailsIncludeBinding(@NonNull InsetsFrameLayout rootView,
      @NonNull ImageView axsTicketDetailsEventBackInfo, @NonNull TextView axsTicketDetailsEventInfoDate,
      @NonNull TextView axsTicketDetailsEventInfoDay,
      @NonNull WebView axsTicketDetailsEventInfoDescription,
      @NonNull Group axsTicketDetailsEventInfoDescriptionGroup,
      @NonNull View axsTicketDetailsEventInfoDivider1,
      @NonNull ConstraintLayout axsTicketDetailsEventInfoGroup,
      @NonNull TextView axsTicketDetailsEventInfoLabel,
      @NonNull ImageButton axsTicketDetailsEventInfoLocateBtn,
      @NonNull TextView axsTicketDetailsEventInfoLocation,
      @NonNull TextView axsTicketDetailsEventInfoPresentedBy,
      @NonNull ScrollView axsTicketDetailsEventInfoScroll,
      @NonNull TextView axsTicketDetailsEventInfoSubTitle,
      @NonNull TextView axsTicketDetailsEventInfoTime,
      @NonNull TextView axsTicketDetailsEventInfoTitle,
      @NonNull AXSSafetyBadgesView axsTicketDetailsEventSafetyBadges,
      @NonNull ImageView axsTicketDetailsImg, @NonNull FrameLayout axsTicketsDetailsContentAnchor,
      @NonNull ExtTextView axsTicketsDetailsEventShortInfoDate,
      @NonNull LinearLayout axsTicketsDetailsEventShortInfoGroup,
      @NonNull ExtTextView axsTicketsDetailsEventShortInfoTitle,
      @NonNull ImageView axsTicketsDetailsHomeButton) {
    this.rootView = rootView;
    this.axsTicketDetailsEventBackInfo = axsTicketDetailsEventBackInfo;
    this.axsTicketDetailsEventInfoDate = axsTicketDetailsEventInfoDate;
    this.axsTicketDetailsEventInfoDay = axsTicketDetailsEventInfoDay;
    this.axsTicketDetailsEventInfoDescription = axsTicketDetailsEventInfoDescription;
    this.axsTicketDetailsEventInfoDescriptionGroup = axsTicketDetailsEventInfoDescriptionGroup;
    this.axsTicketDetailsEventInfoDivider1 = axsTicketDetailsEventInfoDivider1;
    this.axsTicketDetailsEventInfoGroup = axsTicketDetailsEventInfoGroup;
    this.axsTicketDetailsEventInfoLabel = axsTicketDetailsEventInfoLabel;
    this.axsTicketDetailsEventInfoLocateBtn = axsTicketDetailsEventInfoLocateBtn;
    this.axsTicketDetailsEventInfoLocation = axsTicketDetailsEventInfoLocation;
    this.axsTicketDetailsEventInfoPresentedBy = axsTicketDetailsEventInfoPresentedBy;
    this.axsTicketDetailsEventInfoScroll = axsTicketDetailsEventInfoScroll;
    this.axsTicketDetailsEventInfoSubTitle = axsTicketDetailsEventInfoSubTitle;
    this.axsTicketDetailsEventInfoTime = axsTicketDetailsEventInfoTime;
    this.axsTicketDetailsEventInfoTitle = axsTicketDetailsEventInfoTitle;
    this.axsTicketDetailsEventSafetyBadges = axsTicketDetailsEventSafetyBadges;
    this.axsTicketDetailsImg = axsTicketDetailsImg;
    this.axsTicketsDetailsContentAnchor = axsTicketsDetailsContentAnchor;
    this.axsTicketsDetailsEventShortInfoDate = axsTicketsDetailsEventShortInfoDate;
    this.axsTicketsDetailsEventShortInfoGroup = axsTicketsDetailsEventShortInfoGroup;
    this.axsTicketsDetailsEventShortInfoTitle = axsTicketsDetailsEventShortInfoTitle;
    this.axsTicketsDetailsHomeButton = axsTicketsDetailsHomeButton;
  }

  /**
   * Returns the same root bind received, typed as the subclass, for use with setContentView or as
   * a fragment or item view.
   */
  @Override
  @NonNull
  public InsetsFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the LayoutInflater has no container from which to build layout params for
   * the root; the root is returned unattached.
   */
  @NonNull
  public static AxsTicketsBaseTicketDetailsIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsBaseTicketDetailsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // the parent is still passed so layout params for the root are built from it.
    View root = inflater.inflate(R.layout.axs_tickets_base_ticket_details_include, parent, false);
    // A true attachToParent needs a non-null parent, since the addView call on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes through bind, so inflating and binding an existing view share the same lookups and
    // failure message.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 22 IDs and whose own class is InsetsFrameLayout;
   * findViewById matches the view itself or any descendant, and the first match for each ID is
   * taken.
   */
  @NonNull
  public static AxsTicketsBaseTicketDetailsIncludeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it keeps the ID that failed after the break leaves
    // the block.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls through
    // to the error path below with id set to the failing ID.
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one; if the date view alone is missing, this lookup passes and the next sets id to the
      // date ID and breaks.
      id = R.id.axsTicketDetailsEventBackInfo;
      ImageView axsTicketDetailsEventBackInfo = rootView.findViewById(id);
      if (axsTicketDetailsEventBackInfo == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoDate;
      TextView axsTicketDetailsEventInfoDate = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoDate == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoDay;
      TextView axsTicketDetailsEventInfoDay = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoDay == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoDescription;
      WebView axsTicketDetailsEventInfoDescription = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoDescription == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoDescriptionGroup;
      Group axsTicketDetailsEventInfoDescriptionGroup = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoDivider1;
      View axsTicketDetailsEventInfoDivider1 = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoDivider1 == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoGroup;
      ConstraintLayout axsTicketDetailsEventInfoGroup = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoGroup == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoLabel;
      TextView axsTicketDetailsEventInfoLabel = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoLabel == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoLocateBtn;
      ImageButton axsTicketDetailsEventInfoLocateBtn = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoLocateBtn == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoLocation;
      TextView axsTicketDetailsEventInfoLocation = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoLocation == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoPresentedBy;
      TextView axsTicketDetailsEventInfoPresentedBy = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoPresentedBy == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoScroll;
      ScrollView axsTicketDetailsEventInfoScroll = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoScroll == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoSubTitle;
      TextView axsTicketDetailsEventInfoSubTitle = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoTime;
      TextView axsTicketDetailsEventInfoTime = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoTime == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventInfoTitle;
      TextView axsTicketDetailsEventInfoTitle = rootView.findViewById(id);
      if (axsTicketDetailsEventInfoTitle == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsEventSafetyBadges;
      AXSSafetyBadgesView axsTicketDetailsEventSafetyBadges = rootView.findViewById(id);
      if (axsTicketDetailsEventSafetyBadges == null) {
        break missingId;
      }

      id = R.id.axsTicketDetailsImg;
      ImageView axsTicketDetailsImg = rootView.findViewById(id);
      if (axsTicketDetailsImg == null) {
        break missingId;
      }

      id = R.id.axsTicketsDetailsContentAnchor;
      FrameLayout axsTicketsDetailsContentAnchor = rootView.findViewById(id);
      if (axsTicketsDetailsContentAnchor == null) {
        break missingId;
      }

      id = R.id.axsTicketsDetailsEventShortInfoDate;
      ExtTextView axsTicketsDetailsEventShortInfoDate = rootView.findViewById(id);
      if (axsTicketsDetailsEventShortInfoDate == null) {
        break missingId;
      }

      id = R.id.axsTicketsDetailsEventShortInfoGroup;
      LinearLayout axsTicketsDetailsEventShortInfoGroup = rootView.findViewById(id);
      if (axsTicketsDetailsEventShortInfoGroup == null) {
        break missingId;
      }

      id = R.id.axsTicketsDetailsEventShortInfoTitle;
      ExtTextView axsTicketsDetailsEventShortInfoTitle = rootView.findViewById(id);
      if (axsTicketsDetailsEventShortInfoTitle == null) {
        break missingId;
      }

      id = R.id.axsTicketsDetailsHomeButton;
      ImageView axsTicketsDetailsHomeButton = rootView.findViewById(id);
      if (axsTicketsDetailsHomeButton == null) {
        break missingId;
      }

      // Reached only once all 22 lookups are non-null; the cast throws ClassCastException if the
      // root is some other view class.
      return new AxsTicketsBaseTicketDetailsIncludeBinding((InsetsFrameLayout) rootView,
          axsTicketDetailsEventBackInfo, axsTicketDetailsEventInfoDate, axsTicketDetailsEventInfoDay,
          axsTicketDetailsEventInfoDescription, axsTicketDetailsEventInfoDescriptionGroup,
          axsTicketDetailsEventInfoDivider1, axsTicketDetailsEventInfoGroup,
          axsTicketDetailsEventInfoLabel, axsTicketDetailsEventInfoLocateBtn,
          axsTicketDetailsEventInfoLocation, axsTicketDetailsEventInfoPresentedBy,
          axsTicketDetailsEventInfoScroll, axsTicketDetailsEventInfoSubTitle,
          axsTicketDetailsEventInfoTime, axsTicketDetailsEventInfoTitle,
          axsTicketDetailsEventSafetyBadges, axsTicketDetailsImg, axsTicketsDetailsContentAnchor,
          axsTicketsDetailsEventShortInfoDate, axsTicketsDetailsEventShortInfoGroup,
          axsTicketsDetailsEventShortInfoTitle, axsTicketsDetailsHomeButton);
    }
    // getResourceName gives a readable form such as package:id/axsTicketDetailsEventInfoDate for
    // the ID stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, so a layout lacking a view fails at
    // bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
