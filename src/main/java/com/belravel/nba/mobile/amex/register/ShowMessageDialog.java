package com.belravel.nba.mobile.amex.register;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain message box with a single OK button that only closes it.
 */
public class ShowMessageDialog {

	public ShowMessageDialog() {
	}

	public void ShowDialog(String title, String msg, Context context) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("OK", null)
				.show();
	}
}
