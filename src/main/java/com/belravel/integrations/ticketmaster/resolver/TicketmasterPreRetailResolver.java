package com.belravel.integrations.ticketmaster.resolver;

/**
 * TM_PRE_RETAIL: the ticket provider's presale page, the link's "url" or else the TM config feed's
 * PreRetailUrl, in the browser.
 */
public class TicketmasterPreRetailResolver extends TicketmasterRetailResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"TM_PRE_RETAIL"};
    }

    @Override
    protected String getConfigName() {
        return "PreRetailUrl";
    }
}
