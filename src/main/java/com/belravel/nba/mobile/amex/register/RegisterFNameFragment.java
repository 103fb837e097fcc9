/*
 * Collects a first and last name, enabling the NEXT button only while both fields pass a character
 * check. Each edit to either field reruns validate and toggles the button. Pressing the button
 * copies both names into the static data object on RegisterAccountActivity and reports step 2 to
 * the host activity. The host must implement OnNextFromFNameListener, which onAttach enforces
 * before any view exists.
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
import android.widget.TextView;

import com.lucidappeal.appmold.R;

public class RegisterFNameFragment extends Fragment{
	/* views */
	private View rootView;
	private EditText fName;
	private EditText lName;
	private View nextButton;
	private ShowMessageDialog messageDialog;
	/**
	 * The host activity implements this and receives the number of the step to move to.
	 */
	public interface OnNextFromFNameListener {
		public void onNextFromFName(int state);
	}
	
	private OnNextFromFNameListener listener;
	
	
	public RegisterFNameFragment(){}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Passing false for attachToRoot inflates without adding to the container, because the
		// framework adds the returned view itself.
		rootView = inflater.inflate(R.layout.amex_register_fullname_fragment, container, false);

		fName = (EditText)rootView.findViewById(R.id.register_input_fName);
		lName = (EditText)rootView.findViewById(R.id.register_input_LName);
		
		messageDialog = new ShowMessageDialog();
		
		fName.setOnEditorActionListener(null);
		// Edits to either field re-check both fields, so the button always reflects the pair
		// together.
		fName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				setNextButtonEnabled(validate());			
			}
		});
		
		lName.setOnEditorActionListener(null);
		lName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				setNextButtonEnabled(validate());
			}
		});
		
		nextButton = rootView.findViewById(R.id.next_button);
		((TextView) nextButton.findViewById(R.id.button_text)).setText("NEXT");
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				sendState();				
			}
		});

		// The button starts disabled and is first re-evaluated when the user edits one of the
		// fields.
		setNextButtonEnabled(false);

		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		 
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		if(!(activity instanceof OnNextFromFNameListener))
			throw new ClassCastException(activity.toString() + " must implemenet MyListFragment.OnItemSelectedListener");
			// onAttach runs before onCreateView, so the listener is set before the button can be
			// clicked.
			listener = (OnNextFromFNameListener) activity;
	}
	
	/**
	 * Stores the field text exactly as typed, with no trimming, then reports the fixed step 2.
	 */
	public void sendState()
	{
		int state = 2;
		RegisterAccountActivity.dataObj.setFname(fName.getText().toString());
		RegisterAccountActivity.dataObj.setLname(lName.getText().toString());
		listener.onNextFromFName(state);
	}
	
	/**
	 * Both the container and its inner label are toggled, so the label's enabled-state look
	 * follows the button.
	 */
	private void setNextButtonEnabled(boolean enable)
	{
		nextButton.setEnabled(enable);
		nextButton.findViewById(R.id.button_text).setEnabled(enable);
	}
	
	/**
	 * Both names must be non-empty, because "+" needs at least one character, and may hold only
	 * ASCII letters and the listed punctuation. For example "Anne" and "O'Neil" pass, while "José"
	 * or an empty field fail. A value made only of spaces also matches.
	 */
	public boolean validate() {
		String format = "[a-zA-Z-' ]+";

		if (
		((fName.getText().toString()).matches(format) && (lName.getText().toString()).matches(format)))
		{
			return true;
		}else{
				return false;
		}
	}
	

}
