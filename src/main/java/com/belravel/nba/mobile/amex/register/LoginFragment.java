/*
 * Shows a login form for email and password, enabling the LOG IN button only while both match
 * their patterns, and hands the values to the LoginByPasswordActivity host. Both watchers
 * recompute the button state through validate on every edit. LOG IN stores the values in
 * LoginByPasswordActivity.dataObj and asks the host to log in, while the forgot-password link
 * calls the host directly. The host reference is set in onAttach and cleared in onDetach, so the
 * clicks rely on the fragment being attached.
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
import com.belravel.nba.mobile.amex.LoginByPasswordActivity;

public class LoginFragment extends Fragment
{
    /**
     * When true, onCreateView prefills both fields. setText fires the watchers, so LOG IN is
     * enabled if the prefilled values pass validate.
     */
    public static boolean DEBUG = false;

    private EditText emailEdit, passwordEdit;
    private ShowMessageDialog messageDialog;
    private View buttonNext;
    private LoginByPasswordActivity listener;
    private View login_forgot_passwd;

    /**
     * Attaches an empty argument Bundle; onCreateView reads no arguments.
     */
    public static LoginFragment newInstance()
    {
        LoginFragment f = new LoginFragment();

        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.amex_login_fragment,
                container, false);

        emailEdit = (EditText) rootView.findViewById(R.id.input_email);
        emailEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                setNextButtonEnabled(validate());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {
            }
        });

        passwordEdit = (EditText) rootView.findViewById(R.id.input_passwd);

        passwordEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                setNextButtonEnabled(validate());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {
            }
        });

        login_forgot_passwd = rootView.findViewById(R.id.login_forgot_passwd);

        login_forgot_passwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.startForgotPasswd();
            }
        });

        emailEdit.setOnEditorActionListener(null);
        passwordEdit.setOnEditorActionListener(null);

        messageDialog = new ShowMessageDialog();

        buttonNext = rootView.findViewById(R.id.next_button);

        ((TextView) buttonNext.findViewById(R.id.button_text)).setText("LOG IN");
        setNextButtonEnabled(false);

        buttonNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendState();
            }
        });

        if (DEBUG) {
            emailEdit.setText("tester@demo.example");
            passwordEdit.setText("Placeholder1");
        }

        return rootView;
    }

    /**
     * Clears only the password. The watcher then re-runs validate, so LOG IN becomes disabled
     * while the email stays filled.
     */
    public void clearForm() {
        passwordEdit.setText("");
    }

    private void setNextButtonEnabled(boolean enable)
    {
        buttonNext.setEnabled(enable);
        buttonNext.findViewById(R.id.button_text).setEnabled(enable);
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try
        {
            // The cast needs the concrete LoginByPasswordActivity rather than an interface,
            // because the click handlers call its startForgotPasswd and requestLoginByPassword.
            listener = (LoginByPasswordActivity) activity;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(
                    activity.toString()
                            + " must implement MyListFragment.OnItemSelectedListener");
        }
    }

    public interface OnNextClickedListener {
        public abstract void onNextClicked(int state);
    }

    // Call this method to send the data back to the parent activity
    public void sendState()
    {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        LoginByPasswordActivity.dataObj.setEmail(email);
        LoginByPasswordActivity.dataObj.setPassword(password);

        // The values go through the host's static dataObj rather than as arguments, so they must
        // be stored before this call.
        listener.requestLoginByPassword();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    public boolean validate() {
        String emailPattern = "([A-Za-z\\.0-9-_\\+]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+)";
        // Same password rule as registration: 8 to 20 characters with a digit, a lowercase letter
        // and an uppercase letter.
        String password = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";

        // The password is checked before the email; either failing returns false.
        if (!passwordEdit.getText().toString().matches(password))
            return false;
        if (!emailEdit.getText().toString().matches(emailPattern))
            return false;

        return true;
    }

}
