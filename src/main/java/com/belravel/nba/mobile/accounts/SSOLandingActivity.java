package com.belravel.nba.mobile.accounts;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.register.RegisterTnCFragment;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterAccountLinkFragment;
import com.belravel.nba.mobile.util.HandedExtras;
import com.lucidappeal.appmold.R;

/**
 * The sign-on page in front of a feature: which feature it guards and the link it goes on to. After a wallet sign-in
 * (request 12) the fan accepts the loyalty terms once, is signed on with the wallet's credentials and goes on to the
 * loyalty hub.
 */
public class SSOLandingActivity extends YinzMenuActivity
        implements RegisterTnCFragment.OnNextFromTnClistener, TicketmasterAccountLinkFragment.OnNextFromTmLinklistener {

    public static final String EXTRA_FEATURE_TYPE = "SSO landing activity feature type";
    public static final String EXTRA_FEATURE_URL = "SSO landing activity feature url";

    protected View rootFrame, alertView, alertCloseButton;
    protected TextView alertTextView, description, pageTitle;
    protected LinearLayout buttonFrame;
    protected ImageView foreground, background;
    protected boolean isAmexWorkflow, termsShowing;

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra(EXTRA_FEATURE_TYPE), i.getStringExtra(EXTRA_FEATURE_URL));
    }

    /** The layout of the coloured sign-in buttons of a feature's own page; the plain page draws none. */
    protected int getNativeColorButtonResId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK && isAmexWorkflow) {
            if (AmexManager.hasAcceptedLoyaltyTnCs()) signOnWithWallet();
            else showUserTnCs();
        }
    }

    private void signOnWithWallet() {
        showSpinner();
        BelravelAccountManager.authenticateUser(AuthenticationType.AMEX, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object extra) {
                postHideSpinner();
                runOnUiThread(() -> launchLoyaltyHub(SSOLandingActivity.this, getString(R.string.amex_loyalty_name)));
            }

            @Override
            public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
                postHideSpinner();
                Popup.popup(SSOLandingActivity.this, error.errorTitle, error.errorMessage);
            }
        }, new AccountCredentials(AuthenticationType.AMEX, AmexManager.getCustomerProxyID(), AmexManager.getAccessToken()));
    }

    protected void showUserTnCs() {
        getFragmentManager().beginTransaction().replace(android.R.id.content, RegisterTnCFragment.newInstance(false, true), "UserTnC").commit();
        termsShowing = true;
    }

    protected void dismissUserTnCs() {
        Fragment frag = getFragmentManager().findFragmentByTag("UserTnC");
        if (frag != null) getFragmentManager().beginTransaction().remove(frag).commit();
        termsShowing = false;
    }

    protected void launchLoyaltyHub(Context c, String title) {
        startActivity(LoyaltyManager.initUserHub(c, false, false, title));
    }

    @Override
    public void onNextFromTnC(int state) {
        AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(AmexManager.getCustomerProxyID());
        AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), true, true, record != null && record.hasSeenTM, record != null && record.hasLinkedTM);
        BelravelAccountManager.storeUserTnC(SSOConfigData.SSOFeatureType.LOYALTY, true, true);
        dismissUserTnCs();
        signOnWithWallet();
    }

    @Override
    public void onSkipFromTnC() {
        BelravelAccountManager.storeUserTnC(SSOConfigData.SSOFeatureType.LOYALTY, true, false);
        dismissUserTnCs();
    }

    @Override
    public void onNextFromTmLink(boolean islinked) {
        launchLoyaltyHub(this, getString(R.string.amex_loyalty_name));
    }

    @Override
    public void onSkipFromTmLink() {
        launchLoyaltyHub(this, getString(R.string.amex_loyalty_name));
    }
}
