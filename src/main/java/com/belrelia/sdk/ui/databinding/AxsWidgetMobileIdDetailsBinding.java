/*
 * Binds the views of the axs_widget_mobile_id_details layout to typed fields, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already-inflated root to bind, and both routes end in bind. bind
 * looks up each required view by id and stops at the first one that is absent, throwing with that
 * view's resource name. Otherwise it passes all of them to the private constructor. The resulting
 * object only holds references and does no further work.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.base.utils.widgets.DoubleTextLayout;
import com.belrelia.sdk.ui.base.utils.widgets.RecyclerViewPagerIndicator;
import com.belrelia.sdk.ui.template.AXSFlashUserInfo;
import com.belrelia.sdk.ui.template.mobileid.AXSMobileIdView;

/**
 * View binding for
 * {@link R.layout#axs_widget_mobile_id_details axs_widget_mobile_id_details.xml}.
 */
public final class AxsWidgetMobileIdDetailsBinding implements ViewBinding {

    /**
     * Top of the inflated hierarchy, returned by getRoot. bind casts the given root to
     * LinearLayout, so the layout's root element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView axsMobileIdContentList;

    @NonNull
    public final TextView axsMobileIdFAQs;

    @NonNull
    public final ImageView axsMobileIdFAQsArrow;

    @NonNull
    public final TextView axsMobileIdRefundDeadline;

    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references, so
     * callers can show or hide that set with one call.
     */
    @NonNull
    public final Group axsMobileIdRefundGroup;

    @NonNull
    public final TextView axsMobileIdRefundRequestBtn;

    @NonNull
    public final ImageView axsMobileIdRefundRequestBtnArrow;

    @NonNull
    public final AXSMobileIdView axsUserMobileIdBarcode;

    @NonNull
    public final Button axsUserMobileIdDonate;

    @NonNull
    public final Group axsUserMobileIdDonateGroup;

    @NonNull
    public final TextView axsUserMobileIdDonateMsg;

    @NonNull
    public final AXSFlashUserInfo axsUserMobileIdHeader;

    @NonNull
    public final TextView axsUserMobileIdLastUpdated;

    @NonNull
    public final Barrier axsUserMobileIdOperationsBarrier;

    @NonNull
    public final RecyclerViewPagerIndicator axsUserMobileIdPagerIndicator;

    @NonNull
    public final DoubleTextLayout axsUserMobileIdSell;

    @NonNull
    public final DoubleTextLayout axsUserMobileIdTransfer;

    /**
     * Only bind calls this, after checking that every argument is non-null. The fields are final,
     * so a binding always refers to the views found at bind time.
     */
    private AxsWidgetMobileIdDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView axsMobileIdContentList, @NonNull TextView axsMobileIdFAQs,
            @NonNull ImageView axsMobileIdFAQsArrow, @NonNull TextView axsMobileIdRefundDeadline,
            @NonNull Group axsMobileIdRefundGroup, @NonNull TextView axsMobileIdRefundRequestBtn,
            @NonNull ImageView axsMobileIdRefundRequestBtnArrow,
            @NonNull AXSMobileIdView axsUserMobileIdBarcode, @NonNull Button axsUserMobileIdDonate,
            @NonNull Group axsUserMobileIdDonateGroup, @NonNull TextView axsUserMobileIdDonateMsg,
            @NonNull AXSFlashUserInfo axsUserMobileIdHeader,
            @NonNull TextView axsUserMobileIdLastUpdated,
            @NonNull Barrier axsUserMobileIdOperationsBarrier,
            @NonNull RecyclerViewPagerIndicator axsUserMobileIdPagerIndicator,
            @NonNull DoubleTextLayout axsUserMobileIdSell,
            @NonNull DoubleTextLayout axsUserMobileIdTransfer) {
        this.rootView = rootView;
        this.axsMobileIdContentList = axsMobileIdContentList;
        this.axsMobileIdFAQs = axsMobileIdFAQs;
        this.axsMobileIdFAQsArrow = axsMobileIdFAQsArrow;
        this.axsMobileIdRefundDeadline = axsMobileIdRefundDeadline;
        this.axsMobileIdRefundGroup = axsMobileIdRefundGroup;
        this.axsMobileIdRefundRequestBtn = axsMobileIdRefundRequestBtn;
        this.axsMobileIdRefundRequestBtnArrow = axsMobileIdRefundRequestBtnArrow;
        this.axsUserMobileIdBarcode = axsUserMobileIdBarcode;
        this.axsUserMobileIdDonate = axsUserMobileIdDonate;
        this.axsUserMobileIdDonateGroup = axsUserMobileIdDonateGroup;
        this.axsUserMobileIdDonateMsg = axsUserMobileIdDonateMsg;
        this.axsUserMobileIdHeader = axsUserMobileIdHeader;
        this.axsUserMobileIdLastUpdated = axsUserMobileIdLastUpdated;
        this.axsUserMobileIdOperationsBarrier = axsUserMobileIdOperationsBarrier;
        this.axsUserMobileIdPagerIndicator = axsUserMobileIdPagerIndicator;
        this.axsUserMobileIdSell = axsUserMobileIdSell;
        this.axsUserMobileIdTransfer = axsUserMobileIdTransfer;
    }

    /**
     * Satisfies ViewBinding by returning the same LinearLayout that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static AxsWidgetMobileIdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it receives addView directly.
     */
    @NonNull
    public static AxsWidgetMobileIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards lets parent supply layout params during
        // inflation while this method controls attaching. With false, inflate returns the layout's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.axs_widget_mobile_id_details, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the call fails with the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Accepts any root inflated from this layout, including one inflated elsewhere. The root must
     * be a LinearLayout and must contain each of the seventeen ids below, or the call fails.
     */
    @NonNull
    public static AxsWidgetMobileIdDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Labelled block: break missingId jumps past the return to the throw below, with id still
        // holding the failed lookup's id, so one error path serves every lookup. For example, if
        // axsMobileIdFAQs is absent, the first lookup succeeds, id becomes R.id.axsMobileIdFAQs,
        // the second lookup returns null, and the message names that resource.
        missingId: {
            id = R.id.axsMobileIdContentList;
            // findViewById searches rootView and its descendants, and its generic result is cast
            // to the declared type. A view of another class under this id throws
            // ClassCastException here instead of being reported as missing.
            RecyclerView axsMobileIdContentList = rootView.findViewById(id);
            if (axsMobileIdContentList == null) {
                break missingId;
            }

            id = R.id.axsMobileIdFAQs;
            TextView axsMobileIdFAQs = rootView.findViewById(id);
            if (axsMobileIdFAQs == null) {
                break missingId;
            }

            id = R.id.axsMobileIdFAQsArrow;
            ImageView axsMobileIdFAQsArrow = rootView.findViewById(id);
            if (axsMobileIdFAQsArrow == null) {
                break missingId;
            }

            id = R.id.axsMobileIdRefundDeadline;
            TextView axsMobileIdRefundDeadline = rootView.findViewById(id);
            if (axsMobileIdRefundDeadline == null) {
                break missingId;
            }

            id = R.id.axsMobileIdRefundGroup;
            Group axsMobileIdRefundGroup = rootView.findViewById(id);
            if (axsMobileIdRefundGroup == null) {
                break missingId;
            }

            id = R.id.axsMobileIdRefundRequestBtn;
            TextView axsMobileIdRefundRequestBtn = rootView.findViewById(id);
            if (axsMobileIdRefundRequestBtn == null) {
                break missingId;
            }

            id = R.id.axsMobileIdRefundRequestBtnArrow;
            ImageView axsMobileIdRefundRequestBtnArrow = rootView.findViewById(id);
            if (axsMobileIdRefundRequestBtnArrow == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdBarcode;
            AXSMobileIdView axsUserMobileIdBarcode = rootView.findViewById(id);
            if (axsUserMobileIdBarcode == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdDonate;
            Button axsUserMobileIdDonate = rootView.findViewById(id);
            if (axsUserMobileIdDonate == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdDonateGroup;
            Group axsUserMobileIdDonateGroup = rootView.findViewById(id);
            if (axsUserMobileIdDonateGroup == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdDonateMsg;
            TextView axsUserMobileIdDonateMsg = rootView.findViewById(id);
            if (axsUserMobileIdDonateMsg == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdHeader;
            AXSFlashUserInfo axsUserMobileIdHeader = rootView.findViewById(id);
            if (axsUserMobileIdHeader == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdLastUpdated;
            TextView axsUserMobileIdLastUpdated = rootView.findViewById(id);
            if (axsUserMobileIdLastUpdated == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdOperationsBarrier;
            Barrier axsUserMobileIdOperationsBarrier = rootView.findViewById(id);
            if (axsUserMobileIdOperationsBarrier == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdPagerIndicator;
            RecyclerViewPagerIndicator axsUserMobileIdPagerIndicator = rootView.findViewById(id);
            if (axsUserMobileIdPagerIndicator == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdSell;
            DoubleTextLayout axsUserMobileIdSell = rootView.findViewById(id);
            if (axsUserMobileIdSell == null) {
                break missingId;
            }

            id = R.id.axsUserMobileIdTransfer;
            DoubleTextLayout axsUserMobileIdTransfer = rootView.findViewById(id);
            if (axsUserMobileIdTransfer == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. The cast throws
            // ClassCastException if the root is some other ViewGroup.
            return new AxsWidgetMobileIdDetailsBinding((LinearLayout) rootView,
                    axsMobileIdContentList, axsMobileIdFAQs, axsMobileIdFAQsArrow,
                    axsMobileIdRefundDeadline, axsMobileIdRefundGroup, axsMobileIdRefundRequestBtn,
                    axsMobileIdRefundRequestBtnArrow, axsUserMobileIdBarcode, axsUserMobileIdDonate,
                    axsUserMobileIdDonateGroup, axsUserMobileIdDonateMsg, axsUserMobileIdHeader,
                    axsUserMobileIdLastUpdated, axsUserMobileIdOperationsBarrier,
                    axsUserMobileIdPagerIndicator, axsUserMobileIdSell, axsUserMobileIdTransfer);
        }
        // Turns the numeric id into its full resource name for the message; getResourceName throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resolved name, so a missing transfer row
        // reports the full axsUserMobileIdTransfer resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
