package com.belravel.nba.mobile.rewards;

import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.web.WebActivity;
import com.lucidappeal.appmold.R;

/** The team's rewards program. */
public class LoyaltyManager {

    /** The fan's hub of the rewards program (its page), under the title given or the program's name. */
    public static Intent initUserHub(Context context, boolean newTask, boolean clearTop, String title) {
        Intent intent = new Intent(context, Row27WebActivity.class);
        intent.putExtra(WebActivity.WEB_ACTIVITY_EXTRA_URL, context.getString(R.string.loyalty_hub_url));
        intent.putExtra(WebActivity.WEB_ACTIVITY_EXTRA_TITLE, title != null ? title : context.getString(R.string.loyalty_hub_title));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
