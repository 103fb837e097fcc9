/*
 * EditText that reports each delete key press to an optional PinKeyListener, then lets EditText
 * handle the key as usual.
 */
package com.belravel.nba.mobile.amex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.belravel.common.android.util.DLog;

public class PinEditText extends EditText {
	
	public interface PinKeyListener {
		public void onBackKeyPressed();
	}
	
	private PinKeyListener listener;

	public PinEditText(Context context) {
		super(context);
	}
	
	public PinEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PinEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		DLog.v("Amex", "Key code in EditText: " + keyCode);
		// The listener is called before the default handling, so the deleted character is still in
		// the text when it runs.
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			if (listener != null)
				listener.onBackKeyPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void setPinKeyListener(PinKeyListener listener) {
		this.listener = listener;
	}
	
}
