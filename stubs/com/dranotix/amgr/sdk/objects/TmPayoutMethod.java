// Stand-in for the ticket provider's account manager SDK (not served): a model the posting-policy answer holds.
package com.dranotix.amgr.sdk.objects;

public class TmPayoutMethod {
}
