/*
 * Starts from the feature type and link in the intent, fills buttonFrame from the served config
 * and signs the fan on through BelravelAccountManager.authenticateUser. Account calls answer on a
 * worker thread, so UI steps are posted back to the main thread. The wallet path starts in
 * onActivityResult and runs through the terms fragment's callbacks, which record the fan's choice
 * in both the wallet's and the account's stores before signing on.
 */
package com.belravel.nba.mobile.accounts;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.register.RegisterTnCFragment;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterAccountLinkFragment;
import com.lucidappeal.appmold.R;

/**
 * The sign-on page in front of a feature: a button for each way the served SSO config signs the fan on to the feature
 * (drawn in buttonFrame with the page's colour button layout); a tap asks for that account, signs the fan on with it
 * and goes on to the feature's link. After a wallet sign-in (request 12) the fan accepts the loyalty terms once, is
 * signed on with the wallet's credentials and goes on to the loyalty hub.
 */
public class SSOLandingActivity extends YinzMenuActivity
        implements RegisterTnCFragment.OnNextFromTnClistener, TicketmasterAccountLinkFragment.OnNextFromTmLinklistener {

    /**
     * Keys set by BelravelAccountManager.initLandingPage: the feature type's enum name and the
     * feature's link as a string.
     */
    public static final String EXTRA_FEATURE_TYPE = "SSO landing activity feature type";
    public static final String EXTRA_FEATURE_URL = "SSO landing activity feature url";

    protected View rootFrame, alertView, alertCloseButton;
    protected TextView alertTextView, description, pageTitle;
    protected LinearLayout buttonFrame;
    protected ImageView foreground, background;
    /**
     * termsShowing is true from showUserTnCs until dismissUserTnCs; isAmexWorkflow gates the
     * wallet result in onActivityResult.
     */
    protected boolean isAmexWorkflow, termsShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown type extra becomes NONE, so buttons appear only if the config has a
        // Feature of Type NONE.
        loadSignOnWays(SSOConfigData.SSOFeatureType.fromString(getIntent().getStringExtra(EXTRA_FEATURE_TYPE)));
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.sso_landing_activity);
        pageTitle = findViewById(R.id.page_title);
        description = findViewById(R.id.description);
        buttonFrame = findViewById(R.id.button_frame);
    }

    /** The layout of the coloured sign-in buttons (a button_text view); a feature's own page has its own. */
    protected int getNativeColorButtonResId() {
        return R.layout.sso_color_button;
    }

    /** Draws, once the SSO config is read, a button for each of the feature's ways to sign on. */
    private void loadSignOnWays(SSOConfigData.SSOFeatureType type) {
        // The config is read on a worker thread and views are built inside mainHandler.post, since
        // Android views change on the main thread; a feature absent from the config leaves the
        // frame empty.
        new Thread(() -> {
            SSOConfigData.SSOFeature feature = BelravelAccountManager.getSSOConfig().features.get(SSOConfigData.SSOFeatureType.toString(type));
            if (feature == null) return;
            mainHandler.post(() -> {
                for (SSOConfigData.SignOnWay way : feature.signOnWays) {
                    // attachToRoot false gives the button buttonFrame's layout params without
                    // adding it, so addView adds it once; onClick later reads the SignOnWay tag
                    // back.
                    View button = inflate.inflate(getNativeColorButtonResId(), buttonFrame, false);
                    ((TextView) button.findViewById(R.id.button_text)).setText(way.title);
                    button.setBackgroundColor(way.color);
                    button.setTag(way);
                    button.setOnClickListener(this);
                    buttonFrame.addView(button);
                }
            });
        }).start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super handles every tap first; only views tagged with a SignOnWay start a sign-on.
        if (v.getTag() instanceof SSOConfigData.SignOnWay) askForAccount((SSOConfigData.SignOnWay) v.getTag());
    }

    /** Asks for the way's account (email and password) and signs the fan on with it. */
    private void askForAccount(SSOConfigData.SignOnWay way) {
        View form = inflate.inflate(R.layout.sso_sign_on_form, null);
        // The email is trimmed but the password goes as typed, as the credentials' token; Cancel
        // closes the form without a request.
        new AlertDialog.Builder(this).setTitle(way.title).setView(form)
                .setPositiveButton(R.string.sso_sign_on_button, (dialog, which) -> signOn(way.type,
                        ((EditText) form.findViewById(R.id.sso_sign_on_email)).getText().toString().trim(),
                        ((EditText) form.findViewById(R.id.sso_sign_on_password)).getText().toString()))
                .setNegativeButton(R.string.sso_sign_on_cancel, null).show();
    }

    private void signOn(AuthenticationType type, String id, String password) {
        showSpinner();
        // authenticateUser runs the request on its own thread, so both callbacks arrive off the
        // main thread; the feature is opened through runOnUiThread.
        BelravelAccountManager.authenticateUser(type, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object extra) {
                postHideSpinner();
                runOnUiThread(() -> goOnToFeature());
            }

            @Override
            public void onFailure(AccountRequestType requestType, int code, SSOErrorResponse error) {
                postHideSpinner();
                Popup.popup(SSOLandingActivity.this, error.errorTitle, error.errorMessage);
            }
        }, new AccountCredentials(type, id, password));
    }

    /** Opens the feature's link, which the signed-on fan now passes, in place of this page. */
    private void goOnToFeature() {
        // DO_NOT_LAUNCH makes the resolver hand back the intent instead of starting it; on null
        // nothing opens, but the page still finishes, so Back does not return here.
        Intent feature = BaseApplication.urlResolver.intentForUrl(getIntent().getStringExtra(EXTRA_FEATURE_URL), this,
                URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (feature != null) startActivity(feature);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 while isAmexWorkflow is set continues: straight to
        // sign-on if the loyalty terms were accepted before, else to the terms first.
        if (requestCode == 12 && resultCode == RESULT_OK && isAmexWorkflow) {
            if (AmexManager.hasAcceptedLoyaltyTnCs()) signOnWithWallet();
            else showUserTnCs();
        }
    }

    private void signOnWithWallet() {
        showSpinner();
        // The wallet's customer proxy id and access token serve as the credentials' id and token;
        // success opens the loyalty hub on the main thread.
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
        // The fragment replaces the whole content view; its tag UserTnC is how dismissUserTnCs
        // finds it again.
        getFragmentManager().beginTransaction().replace(android.R.id.content, RegisterTnCFragment.newInstance(false, true), "UserTnC").commit();
        termsShowing = true;
    }

    protected void dismissUserTnCs() {
        Fragment frag = getFragmentManager().findFragmentByTag("UserTnC");
        // The null check keeps a dismiss with no terms showing from failing.
        if (frag != null) getFragmentManager().beginTransaction().remove(frag).commit();
        termsShowing = false;
    }

    protected void launchLoyaltyHub(Context c, String title) {
        startActivity(LoyaltyManager.initUserHub(c, false, false, title));
    }

    @Override
    public void onNextFromTnC(int state) {
        AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(AmexManager.getCustomerProxyID());
        // The record's hasSeenTM and hasLinkedTM are carried over, false with no record, while
        // seen and accepted are set; the terms close before sign-on starts.
        AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), true, true, record != null && record.hasSeenTM, record != null && record.hasLinkedTM);
        BelravelAccountManager.storeUserTnC(SSOConfigData.SSOFeatureType.LOYALTY, true, true);
        dismissUserTnCs();
        signOnWithWallet();
    }

    @Override
    public void onSkipFromTnC() {
        // Records the terms as seen but not accepted and stays here without signing on.
        BelravelAccountManager.storeUserTnC(SSOConfigData.SSOFeatureType.LOYALTY, true, false);
        dismissUserTnCs();
    }

    @Override
    public void onNextFromTmLink(boolean islinked) {
        // The hub opens whether or not the account was linked; skipping leads to the same place.
        launchLoyaltyHub(this, getString(R.string.amex_loyalty_name));
    }

    @Override
    public void onSkipFromTmLink() {
        launchLoyaltyHub(this, getString(R.string.amex_loyalty_name));
    }
}
