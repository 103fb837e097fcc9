/*
 * Collects an email address and phone number for registration, enabling Next only while both match
 * their patterns, and offers two info icons that open a shared tooltip overlay. Each text watcher
 * calls validate on every edit, so the button always reflects both fields at once. Next copies
 * both values into RegisterAccountActivity.dataObj and reports state 1 to the host. The
 * tooltipVisible flag mirrors the overlay and is read by the host's Back handling through
 * isTooltipShowing, so showTooltip and hideTooltip must keep it in step.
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
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.lucidappeal.appmold.R;

public class EmailFragment extends Fragment
{
    /**
     * When set from outside, these override the string resources for the tooltip text; while null,
     * the resource text is used.
     */
    public static String EMAIL_TOOLTIP_TEXT;
    public static String PHONE_TOOLTIP_TEXT;

    /**
     * Fade length in milliseconds, used for both showing and hiding the overlay.
     */
    private static final int OVERLAY_FADE_DURATION = 250;

    private EditText emailEdit, phoneEdit;
    private ShowMessageDialog messageDialog;
    private View buttonNext;
    private View tooltipOverlay, tooltipOverlayButton;
    private View phoneTooltip, emailTooltip;
    private TextView tooltipText;

    private boolean tooltipVisible = false;

    private OnNextClickedListener listener;

    public interface OnNextClickedListener
    {
        public abstract void onNextClicked(int state);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.amex_register_email_fragment,
                container, false);
        emailEdit = (EditText) rootView.findViewById(R.id.register_input_email);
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

        phoneEdit = (EditText) rootView.findViewById(R.id.register_input_phone);
        phoneEdit.addTextChangedListener(new TextWatcher()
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

        emailEdit.setOnEditorActionListener(null);
        phoneEdit.setOnEditorActionListener(null);

        messageDialog = new ShowMessageDialog();

        buttonNext = rootView.findViewById(R.id.next_button);
        ((TextView) buttonNext.findViewById(R.id.button_text)).setText("NEXT");
        // Stays disabled until a watcher finds both fields valid.
        setNextButtonEnabled(false);
        buttonNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendState();
            }
        });

        phoneTooltip = rootView.findViewById(R.id.phone_tooltip);
        phoneTooltip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTooltip(PHONE_TOOLTIP_TEXT!=null ? PHONE_TOOLTIP_TEXT : getResources().getString(R.string.amex_create_account_phone_tooltip));
            }
        });

        emailTooltip = rootView.findViewById(R.id.email_tooltip);
        emailTooltip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTooltip(EMAIL_TOOLTIP_TEXT!=null ? EMAIL_TOOLTIP_TEXT : getResources().getString(R.string.amex_create_account_email_tooltip));
            }
        });

        tooltipText = (TextView)rootView.findViewById(R.id.tooltip_text);
        tooltipOverlay = rootView.findViewById(R.id.tooltip_overlay);
        tooltipOverlayButton = rootView.findViewById(R.id.tooltip_close);
        tooltipOverlayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideTooltip();
            }
        });

        return rootView;
    }

    public void showTooltip(String tip) {

        // The text is set before the fade starts, so the overlay does not fade in with the
        // previous tip.
        tooltipText.setText(tip);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(OVERLAY_FADE_DURATION);
        anim.setRepeatCount(0);
        tooltipOverlay.startAnimation(anim);
        tooltipOverlay.setVisibility(View.VISIBLE);
        tooltipVisible = true;
    }

    public void hideTooltip() {

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(OVERLAY_FADE_DURATION);
        anim.setRepeatCount(0);
        tooltipOverlay.startAnimation(anim);
        tooltipOverlay.setVisibility(View.GONE);
        tooltipVisible = false;
    }

    /**
     * Lets RegisterAccountActivity close the overlay on Back instead of leaving the screen.
     */
    public boolean isTooltipShowing() {
        return tooltipVisible;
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
            listener = (OnNextClickedListener) activity;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(
                    activity.toString()
                            + " must implement MyListFragment.OnItemSelectedListener");
        }
    }

    // Call this method to send the data back to the parent activity
    public void sendState()
    {
        String email = emailEdit.getText().toString();
        String phoneNo = phoneEdit.getText().toString();

        // Pass relevant data back as a result
        RegisterAccountActivity.dataObj.setEmail(email);
        RegisterAccountActivity.dataObj.setPhoneNo(phoneNo);
        // 1 is the host's FNAME constant, so the name step follows this one.
        int state = 1;
        listener.onNextClicked(state);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the reference to the host once detached; onAttach sets it again on the next
        // attach.
        listener = null;
    }

    public boolean validate() {
        String emailPattern = "([A-Za-z\\.0-9-_\\+]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+)";
        // One or more nonzero digits followed by exactly nine digits, so at least ten digits in
        // all. "1234567890" passes as "1" plus nine; "10234567890" fails because only the leading
        // "1" is nonzero, which leaves ten digits instead of nine.
        String phone = "([1-9]{1})+[0-9]{9}" ;
        // Either failing pattern returns false; the order of the checks does not change the
        // result.
        if (!emailEdit.getText().toString().matches(emailPattern))
            return false;
        if (!phoneEdit.getText().toString().matches(phone))
            return false;
        return true;
    }


}
