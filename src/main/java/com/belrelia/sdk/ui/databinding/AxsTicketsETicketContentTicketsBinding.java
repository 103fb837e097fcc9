/*
 * Binds a LinearLayout root with seventeen required children: six TextViews, four Buttons, two
 * LinearLayout groups, a ProgressBar, a DoubleTextLayout, a RecyclerViewPagerIndicator and two
 * ViewPager2 pagers. inflate creates the tree from axs_tickets_e_ticket_content_tickets and calls
 * bind. bind walks the children in field-declaration order, and a null check after each lookup
 * breaks out to the error path. The private constructor is called once, with all seventeen views,
 * so an instance is either fully populated or never created.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.DoubleTextLayout;
import com.belrelia.sdk.ui.base.utils.widgets.RecyclerViewPagerIndicator;

/** Binds axs_tickets_e_ticket_content_tickets. */
public final class AxsTicketsETicketContentTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the widget's own class, so the view under this id must be a
   * RecyclerViewPagerIndicator or a subclass of it.
   */
  @NonNull
  public final RecyclerViewPagerIndicator axsETicketBarcodeIndicator;

  @NonNull
  public final TextView axsETicketDeliveryDelayExplanation;

  /**
   * Typed as LinearLayout, so the layout must use LinearLayout or a subclass under this id. The
   * same holds for axsETicketRefundGroup below.
   */
  @NonNull
  public final LinearLayout axsETicketDonationsGroup;

  @NonNull
  public final TextView axsETicketFAQs;

  @NonNull
  public final Button axsETicketIdDonateBtn;

  @NonNull
  public final TextView axsETicketLastUpdated;

  @NonNull
  public final TextView axsETicketRefundDeadline;

  @NonNull
  public final LinearLayout axsETicketRefundGroup;

  @NonNull
  public final Button axsETicketRefundRequestBtn;

  @NonNull
  public final Button axsETicketRevokeBtn;

  @NonNull
  public final ProgressBar axsETicketRevokeProgress;

  /**
   * Typed as DoubleTextLayout rather than Button, so only members of that class and its supertypes
   * are available through this field.
   */
  @NonNull
  public final DoubleTextLayout axsETicketSellBtn;

  @NonNull
  public final Button axsETicketShareBtn;

  /**
   * One of two ViewPager2 fields. The other is axsETicketsBarcodeList, whose name differs from
   * this group's names only by the s after ETicket.
   */
  @NonNull
  public final ViewPager2 axsETicketTicketDetailPager;

  @NonNull
  public final TextView axsETicketTitle;

  @NonNull
  public final TextView axsETicketUserName;

  @NonNull
  public final ViewPager2 axsETicketsBarcodeList;

  /**
   * Receives the views in the same order bind finds them, and bind is its only caller. When a view
   * is added or removed, the argument order here and at the call in bind must stay in step.
   */
  private AxsTicketsETicketContentTicketsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerViewPagerIndicator axsETicketBarcodeIndicator, @NonNull TextView axsETicketDeliveryDelayExplanation, @NonNull LinearLayout axsETicketDonationsGroup, @NonNull TextView axsETicketFAQs, @NonNull Button axsETicketIdDonateBtn, @NonNull TextView axsETicketLastUpdated, @NonNull TextView axsETicketRefundDeadline, @NonNull LinearLayout axsETicketRefundGroup, @NonNull Button axsETicketRefundRequestBtn, @NonNull Button axsETicketRevokeBtn, @NonNull ProgressBar axsETicketRevokeProgress, @NonNull DoubleTextLayout axsETicketSellBtn, @NonNull Button axsETicketShareBtn, @NonNull ViewPager2 axsETicketTicketDetailPager, @NonNull TextView axsETicketTitle, @NonNull TextView axsETicketUserName, @NonNull ViewPager2 axsETicketsBarcodeList) {
    this.rootView = rootView;
    this.axsETicketBarcodeIndicator = axsETicketBarcodeIndicator;
    this.axsETicketDeliveryDelayExplanation = axsETicketDeliveryDelayExplanation;
    this.axsETicketDonationsGroup = axsETicketDonationsGroup;
    this.axsETicketFAQs = axsETicketFAQs;
    this.axsETicketIdDonateBtn = axsETicketIdDonateBtn;
    this.axsETicketLastUpdated = axsETicketLastUpdated;
    this.axsETicketRefundDeadline = axsETicketRefundDeadline;
    this.axsETicketRefundGroup = axsETicketRefundGroup;
    this.axsETicketRefundRequestBtn = axsETicketRefundRequestBtn;
    this.axsETicketRevokeBtn = axsETicketRevokeBtn;
    this.axsETicketRevokeProgress = axsETicketRevokeProgress;
    this.axsETicketSellBtn = axsETicketSellBtn;
    this.axsETicketShareBtn = axsETicketShareBtn;
    this.axsETicketTicketDetailPager = axsETicketTicketDetailPager;
    this.axsETicketTitle = axsETicketTitle;
    this.axsETicketUserName = axsETicketUserName;
    this.axsETicketsBarcodeList = axsETicketsBarcodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsETicketContentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTicketsETicketContentTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned binding's root is detached. With true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.axs_tickets_e_ticket_content_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsETicketContentTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of seventeen lookups. As in each later step, id is assigned before the search, so a
      // null result leaves it naming the missing view for the message below.
      id = R.id.axsETicketBarcodeIndicator;
      RecyclerViewPagerIndicator axsETicketBarcodeIndicator = rootView.findViewById(id);
      if (axsETicketBarcodeIndicator == null) {
        break missingId;
      }
      id = R.id.axsETicketDeliveryDelayExplanation;
      TextView axsETicketDeliveryDelayExplanation = rootView.findViewById(id);
      if (axsETicketDeliveryDelayExplanation == null) {
        break missingId;
      }
      id = R.id.axsETicketDonationsGroup;
      LinearLayout axsETicketDonationsGroup = rootView.findViewById(id);
      if (axsETicketDonationsGroup == null) {
        break missingId;
      }
      id = R.id.axsETicketFAQs;
      TextView axsETicketFAQs = rootView.findViewById(id);
      if (axsETicketFAQs == null) {
        break missingId;
      }
      id = R.id.axsETicketIdDonateBtn;
      Button axsETicketIdDonateBtn = rootView.findViewById(id);
      if (axsETicketIdDonateBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketLastUpdated;
      TextView axsETicketLastUpdated = rootView.findViewById(id);
      if (axsETicketLastUpdated == null) {
        break missingId;
      }
      id = R.id.axsETicketRefundDeadline;
      TextView axsETicketRefundDeadline = rootView.findViewById(id);
      if (axsETicketRefundDeadline == null) {
        break missingId;
      }
      id = R.id.axsETicketRefundGroup;
      LinearLayout axsETicketRefundGroup = rootView.findViewById(id);
      if (axsETicketRefundGroup == null) {
        break missingId;
      }
      id = R.id.axsETicketRefundRequestBtn;
      Button axsETicketRefundRequestBtn = rootView.findViewById(id);
      if (axsETicketRefundRequestBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketRevokeBtn;
      Button axsETicketRevokeBtn = rootView.findViewById(id);
      if (axsETicketRevokeBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketRevokeProgress;
      ProgressBar axsETicketRevokeProgress = rootView.findViewById(id);
      if (axsETicketRevokeProgress == null) {
        break missingId;
      }
      // Assigning to DoubleTextLayout checks the found view's class. A Button placed under this id
      // throws ClassCastException rather than taking the missing-id path.
      id = R.id.axsETicketSellBtn;
      DoubleTextLayout axsETicketSellBtn = rootView.findViewById(id);
      if (axsETicketSellBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketShareBtn;
      Button axsETicketShareBtn = rootView.findViewById(id);
      if (axsETicketShareBtn == null) {
        break missingId;
      }
      id = R.id.axsETicketTicketDetailPager;
      ViewPager2 axsETicketTicketDetailPager = rootView.findViewById(id);
      if (axsETicketTicketDetailPager == null) {
        break missingId;
      }
      id = R.id.axsETicketTitle;
      TextView axsETicketTitle = rootView.findViewById(id);
      if (axsETicketTitle == null) {
        break missingId;
      }
      id = R.id.axsETicketUserName;
      TextView axsETicketUserName = rootView.findViewById(id);
      if (axsETicketUserName == null) {
        break missingId;
      }
      // Last lookup. A layout missing both this pager and axsETicketTitle reports axsETicketTitle,
      // because that search runs earlier.
      id = R.id.axsETicketsBarcodeList;
      ViewPager2 axsETicketsBarcodeList = rootView.findViewById(id);
      if (axsETicketsBarcodeList == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all seventeen lookups succeed, so a wrong root
      // type is detected last.
      return new AxsTicketsETicketContentTicketsBinding((LinearLayout) rootView, axsETicketBarcodeIndicator, axsETicketDeliveryDelayExplanation, axsETicketDonationsGroup, axsETicketFAQs, axsETicketIdDonateBtn, axsETicketLastUpdated, axsETicketRefundDeadline, axsETicketRefundGroup, axsETicketRefundRequestBtn, axsETicketRevokeBtn, axsETicketRevokeProgress, axsETicketSellBtn, axsETicketShareBtn, axsETicketTicketDetailPager, axsETicketTitle, axsETicketUserName, axsETicketsBarcodeList);
    }
    // Resources.getResourceName gives id in package:type/entry form, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
