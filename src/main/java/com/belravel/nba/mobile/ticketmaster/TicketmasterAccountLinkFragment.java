/*
 * Shows a form for the ticket account's email and password. The link button sends them to
 * BelravelAccountManager.linkAccount, and the skip button tells the host at once. The host
 * activity is the listener, set in onAttach. Success or failure comes back through the fragment's
 * handler, either moving the host on or showing an error under the form.
 */
package com.belravel.nba.mobile.ticketmaster;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.lucidappeal.appmold.R;

/** Asks the signed-on fan for the ticket account's email and password and links that account, or lets the fan skip. */
public class TicketmasterAccountLinkFragment extends YinzFragment {

    /** The host screen, told when the fan has linked the account or skipped. */
    public interface OnNextFromTmLinklistener {
        /**
         * Called with true, and only after a successful link, by this fragment.
         */
        void onNextFromTmLink(boolean islinked);

        void onSkipFromTmLink();
    }

    private OnNextFromTmLinklistener listener;
    private EditText emailView, passwordView;
    private TextView errorView;

    public static TicketmasterAccountLinkFragment newInstance() {
        return new TicketmasterAccountLinkFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnNextFromTmLinklistener, or attaching throws
        // ClassCastException.
        listener = (OnNextFromTmLinklistener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tm_account_link_fragment, container, false);
        emailView = rootView.findViewById(R.id.tm_link_email);
        passwordView = rootView.findViewById(R.id.tm_link_password);
        errorView = rootView.findViewById(R.id.tm_link_error);
        rootView.findViewById(R.id.tm_link_button).setOnClickListener(v -> link());
        rootView.findViewById(R.id.tm_link_skip).setOnClickListener(v -> listener.onSkipFromTmLink());
        return rootView;
    }

    private void link() {
        // Clears the previous attempt's error before trying again.
        errorView.setText("");
        // The email is trimmed of surrounding spaces; the password is sent exactly as typed.
        AccountCredentials credentials = new AccountCredentials(AuthenticationType.TICKETMASTER,
                emailView.getText().toString().trim(), passwordView.getText().toString());
        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object extra) {
                // Posted through handler rather than called straight from the account callback.
                handler.post(() -> listener.onNextFromTmLink(true));
            }

            @Override
            public void onFailure(AccountRequestType type, int response_code, SSOErrorResponse error) {
                // An empty server message is replaced by the app's generic link-failure text.
                handler.post(() -> errorView.setText(error.errorMessage.isEmpty() ? getString(R.string.tm_link_failed) : error.errorMessage));
            }
        }, credentials);
    }
}
