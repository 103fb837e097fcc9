/*
 * Collects a new password twice, shows tick marks as the first entry meets the length, digit and
 * uppercase rules, and enables Next only when the second entry passes the strength pattern and
 * equals the first. Both text watchers call validate and pass the result to setNextButtonEnabled,
 * so the button state is recomputed on every edit. Pressing Next stores the second field's text in
 * RegisterAccountActivity.dataObj and reports state 3 to the host, which treats it as the next
 * step to show. onAttach must run before any click, since it sets the listener that sendState
 * calls.
 */
package com.belravel.nba.mobile.amex.register;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;

public class CreatePasswdFragment extends Fragment {
	
	private EditText rePasswdEdit, passwdEdit;
	private ShowMessageDialog messageDialog;
	private View nextButton;
	private TextView check_no, check_upper, check_len;
	ImageView tick_len, tick_no, tick_upper;
	private OnNextFromPassWdListener listener;

	public interface OnNextFromPassWdListener {
        public abstract void onNextFromPasswd(int state);
        
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.amex_register_passwd_fragment,
                container, false);
		
		// The field named rePasswdEdit holds the register_input_passwd view and drives the tick
		// marks, while passwdEdit holds register_input_rePasswd and is the value that gets
		// validated and saved.
		rePasswdEdit = (EditText) rootView.findViewById(R.id.register_input_passwd);
		passwdEdit = (EditText) rootView.findViewById(R.id.register_input_rePasswd);
		
		check_no = (TextView) rootView.findViewById(R.id.check_passwd_no);
		check_upper = (TextView) rootView.findViewById(R.id.check_passwd_upper);
		check_len = (TextView) rootView.findViewById(R.id.check_passwd_len);
		
		tick_no = (ImageView) rootView.findViewById(R.id.img_no);
		tick_upper = (ImageView) rootView.findViewById(R.id.img_upper);
		tick_len = (ImageView) rootView.findViewById(R.id.img_len);
		
		rePasswdEdit.setOnEditorActionListener(null);
		
		rePasswdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            	// The ticks test fewer rules than validate: only a minimum of 8 characters, a
            	// digit and an uppercase letter. So "ABCDEFG1", or a 21-character entry, shows all
            	// three ticks while Next stays disabled.
            	if (s.length() >= 8)
            		tick_len.setVisibility(View.VISIBLE);
            	else
            		tick_len.setVisibility(View.INVISIBLE);
            	
            	if (s.toString().matches(".*[0-9].*"))
            		tick_no.setVisibility(View.VISIBLE);
            	else
            		tick_no.setVisibility(View.INVISIBLE);
            	
            	if (s.toString().matches(".*[A-Z].*"))
            		tick_upper.setVisibility(View.VISIBLE);
            	else 
            		tick_upper.setVisibility(View.INVISIBLE);
            	
            	setNextButtonEnabled(validate());
            }
            
           @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
		
		passwdEdit.setOnEditorActionListener(null);
		
		passwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            	setNextButtonEnabled(validate());
            }
            
           @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
		
		messageDialog = new ShowMessageDialog();
		
		nextButton = rootView.findViewById(R.id.next_button);
		
		((TextView)nextButton.findViewById(R.id.button_text)).setText("NEXT");
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendState();
			}	
		});
		
		// Starts disabled because no watcher has fired yet; the first edit in either field
		// recomputes it.
		setNextButtonEnabled(false);
		return rootView;
	}
	
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
        	listener = (OnNextFromPassWdListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implemenet MyListFragment.OnItemSelectedListener");
        }
    }
	
	 // Call this method to send the data back to the parent activity
    public void sendState(){
        // Pass relevant data back as a result
        RegisterAccountActivity.dataObj.setPassword(passwdEdit.getText().toString());
        // 3 is the host's TNC constant, so the terms step follows the password step.
        int state = 3;
        listener.onNextFromPasswd(state);
    }
	
	
	/**
	 * Sets the same enabled flag on the container and on its inner button_text label, so the
	 * label's state matches even though only the container has the click listener.
	 */
	private void setNextButtonEnabled(boolean enable) {
		nextButton.setEnabled(enable);
		nextButton.findViewById(R.id.button_text).setEnabled(enable);
	}
	
	
	public boolean validate() {
		// With matches() the whole string must be 8 to 20 characters with at least one digit, one
		// lowercase and one uppercase letter. "Abcdefg1" passes; "abcdefg1" fails for lacking an
		// uppercase letter.
		String password = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";
		
		if (!passwdEdit.getText().toString().matches(password))
			return false;
		// Equality is exact and case-sensitive, so "Abcdefg1" against "abcdefg1" keeps Next
		// disabled.
		if (!passwdEdit.getText().toString().equals(rePasswdEdit.getText().toString()))
			return false;
		
		return true;
	}
	
}
