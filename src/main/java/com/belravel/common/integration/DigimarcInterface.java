package com.belravel.common.integration;

import android.content.Context;
import android.content.Intent;

/*
 Hides the Digimarc reader component behind an interface, which will return the finished intent if requested
 */
public interface DigimarcInterface {

	/**
	 * Returns an intent that opens the Digimarc reader; the caller starts it.
	 */
	public Intent getDigimarcIntent(Context context);
}
