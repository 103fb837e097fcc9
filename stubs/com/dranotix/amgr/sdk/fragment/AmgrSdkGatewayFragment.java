// Stand-in for the ticket provider's account manager SDK (not served): its gateway screen, a plain sign-in form.
// A filled-in email and password sign in (no provider server behind it); an empty one fails. The outcome goes
// to the host activity as an AmgrSdkLoginEvent.
package com.dranotix.amgr.sdk.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranotix.amgr.sdk.app.AmgrConfig;
import com.dranotix.amgr.sdk.app.AmgrGlobal;
import com.dranotix.amgr.sdk.objects.AmgrSdkEvent;
import com.dranotix.amgr.sdk.objects.AmgrSdkLoginEvent;

public class AmgrSdkGatewayFragment extends Fragment {

    public interface OnAmgrSdkEventListener {
        void onAmgrSdkEvent(AmgrSdkEvent e);
    }

    public static AmgrSdkGatewayFragment getInstance() {
        return new AmgrSdkGatewayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        AmgrConfig config = AmgrGlobal.getInstance().getConfig();
        TextView header = new TextView(getContext());
        header.setText(config == null ? "Sign In" : config.getTeamName() + " Account Manager");
        if (config != null) {
            header.setBackgroundColor(config.getPrimaryColor());
            header.setTextColor(config.getHeaderTextColor());
        }
        EditText email = new EditText(getContext());
        email.setHint("Email");
        EditText password = new EditText(getContext());
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button signIn = new Button(getContext());
        signIn.setText("Sign In");
        TextView account = new TextView(getContext());
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            boolean success = !TextUtils.isEmpty(address) && password.getText().length() > 0;
            if (success) {
                AmgrGlobal.getInstance().setSignedInEmail(address);
                account.setText("Signed in as " + address);
            }
            if (getActivity() instanceof OnAmgrSdkEventListener) {
                ((OnAmgrSdkEventListener) getActivity()).onAmgrSdkEvent(new AmgrSdkLoginEvent(success, address));
            }
        });
        layout.addView(header);
        layout.addView(email);
        layout.addView(password);
        layout.addView(signIn);
        layout.addView(account);
        return layout;
    }
}
