/*
 * Adds two session callbacks, return from background and refresh token expiry, to the screen lock
 * listener.
 */
package com.belravel.nba.mobile.amex;

import com.belravel.common.android.util.ScreenLockReceiver;

public interface SessionStateListener extends ScreenLockReceiver.ScreenLockListener {

	public void onReturnFromBackground();
	
	public void onRefreshTokenExpired();
	
}
