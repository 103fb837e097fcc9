package com.belravel.nba.mobile.calendar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.lucidappeal.appmold.R;

/** The calendar's sync account, for the background sync that has no screen to ask for permissions. */
public class RedesignCalendarActivity {

    /** The app's calendar account: added if it is not there yet, else the one already added. */
    public static Account getSyncAccount(Context context) {
        Account account = new Account(context.getString(R.string.CALENDAR_SYNC_ACCOUNT), context.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager.addAccountExplicitly(account, null, null)) return account;
        Account[] accounts = accountManager.getAccountsByType(account.type);
        return accounts.length > 0 ? accounts[0] : null;
    }
}
