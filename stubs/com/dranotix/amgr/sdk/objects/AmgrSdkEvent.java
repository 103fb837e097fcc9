// Stand-in for the ticket provider's account manager SDK (not served): an event its screens report to the host.
package com.dranotix.amgr.sdk.objects;

public class AmgrSdkEvent {
}
