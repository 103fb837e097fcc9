package com.belravel.nba.mobile.rewards;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.amex.addcard.AddCardActivity;
import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

import java.util.HashMap;
import java.util.Map;

/** The team's rewards program. */
public class LoyaltyManager {

    /** The fan's actions the rewards program hears of. */
    public enum UserActionType { LINK_ACCOUNT, WALLET_PAY, POINT_BONUS, WALLET_CARD }

    /** One action of the fan: its type, an optional value (e.g. a bonus's name) and the details the type has. */
    public static class UserAction {
        public final UserActionType type;
        public final String value;
        public AuthenticationType account_type;
        public AddCardActivity.CardType card_type;
        public double payment_amount;

        public UserAction(UserActionType type) {
            this(type, null);
        }

        public UserAction(UserActionType type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    /** The fan's hub of the rewards program (its page), under the title given or the program's name. */
    public static Intent initUserHub(Context context, boolean newTask, boolean clearTop, String title) {
        Intent intent = new Intent(context, Row27WebActivity.class);
        intent.putExtra(WebActivity.WEB_ACTIVITY_EXTRA_URL, context.getString(R.string.loyalty_hub_url));
        intent.putExtra(WebActivity.WEB_ACTIVITY_EXTRA_TITLE, title != null ? title : context.getString(R.string.loyalty_hub_title));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /** Posts the action, with the signed-on fan's ticket, to the program on a thread of its own. */
    public static void reportAction(Context context, UserAction action) {
        final String url = context.getString(R.string.loyalty_actions_url);
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
        final Map<String, String> params = new HashMap<String, String>();
        params.put("action", action.type.name());
        if (action.value != null) params.put("value", action.value);
        if (action.account_type != null) params.put("account_type", action.account_type.name());
        if (action.card_type != null) params.put("card_type", action.card_type.name());
        if (action.type == UserActionType.WALLET_PAY) params.put("amount", String.valueOf(action.payment_amount));
        new Thread(() -> ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, null, headers, params,
                false, false, false)).start();
    }

    /**
     * Has the sign-on service check the fan's ticket (and give a fresh one when refresh is set); the listener hears
     * whether it holds. With sync set, the call returns only after the listener has run; else it runs on a thread.
     */
    public static void getValidUserTicket(BelravelAccountManager.AccountRequestListener listener, boolean refresh, boolean sync) {
        Runnable check = () -> BelravelAccountManager.request(refresh ? "/auth/ticket?refresh=true" : "/auth/ticket",
                AccountRequestType.AUTHENTICATE, listener, null);
        if (sync) check.run(); else new Thread(check).start();
    }
}
