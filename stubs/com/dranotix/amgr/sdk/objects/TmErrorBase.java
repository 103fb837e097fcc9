// Stand-in for the ticket provider's account manager SDK (not served): the base of its service answers.
package com.dranotix.amgr.sdk.objects;

public class TmErrorBase {
}
