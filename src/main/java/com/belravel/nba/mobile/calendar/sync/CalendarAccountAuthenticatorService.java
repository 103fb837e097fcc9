/*
 * Hands the account framework an authenticator that turns down every request on accounts of its
 * type. addAccount and confirmCredentials answer null, and the rest throw
 * UnsupportedOperationException.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Owns the account type of the calendar's sync account (R.string.CALENDAR_SYNC_ACCOUNT_TYPE), so the app may add
 * that account itself (AccountManager.addAccountExplicitly). The account has no password or token: the app adds
 * it when the games go to the calendar, and nothing else can be asked of it.
 */
public class CalendarAccountAuthenticatorService extends Service {

    private Authenticator authenticator;

    @Override
    public void onCreate() {
        // Created in onCreate, which the system runs before onBind, so onBind always finds it set.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The framework talks to the authenticator through this binder.
        return authenticator.getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Throwing makes the request fail for whoever asked; the account has no properties to
            // edit.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            // Returns null instead of throwing. The sync account is added by the app through
            // AccountManager.addAccountExplicitly, not through this method.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            // The account holds no token, so token requests fail with this exception.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }
    }
}
