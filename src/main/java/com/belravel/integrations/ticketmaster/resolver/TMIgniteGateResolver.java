package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.integrations.ticketmaster.IgniteIntegration;

/**
 * TM_IGNITE_GATE: a feature behind the ticket provider's sign-in. Signed in, the link in "url" opens;
 * otherwise the provider's account screens open to sign in first.
 */
public class TMIgniteGateResolver extends TicketMasterTicketsUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_IGNITE_GATE"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        String gated = url.getQueryParameter("url");
        if (IgniteIntegration.isSignedIn() && gated.length() > 0) {
            return BaseApplication.urlResolver.intentForUrl(gated, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
        }
        return super.resolve(url, context);
    }
}
