/*
 * Builds a terms-acceptance screen from an XML config fetched over the network, and enables its
 * create button only once every generated checkbox is ticked. newInstance stores two flags as
 * arguments, onCreate reads them back, and onActivityCreated uses them to pick one of three config
 * URLs to load on a background thread. The parsed TermsConfig is handed to populate on the UI
 * thread, which builds one group per section and one checkbox row per term and collects the boxes
 * that validate checks. The root view stays invisible until populate finishes. The host activity
 * receives step 4 or a skip through OnNextFromTnClistener.
 */
package com.belravel.nba.mobile.amex.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;

public class RegisterTnCFragment extends Fragment {

    /**
     * Argument keys used only inside this class, by newInstance and onCreate.
     */
    private static final String ARGUMENT_NEW_USER = "new user registration";
    private static final String ARGUMENT_IS_LOYALTY = "is within loyalty feature";
    /**
     * Prefix that wraps a document URL in an embedded viewer page before it is opened in
     * WebActivity.
     */
    private static final String doc_base_url = "https://docs.google.com/gview?embedded=true&url=";

    private View rootView;
    private View nextButton;
    private View skipButton;
    private LinearLayout termsFrame;
    private View loyaltyDisclosureGroup, edisclosureGroup, privacyGroup, loyaltyTermsGroup;
    private CheckBox user_privacy_check, edisclosure_check, loyalty_edisclosure_check, loyalty_tnc_check;
    private TextView userprivacy_txt, edisclosure_txt, loyalty_edisclosure_txt, loyalty_terms_txt, final_terms_txt;
    private TextView descriptionView, labelView;
    private TermsConfig termsConfig;
    /**
     * Stays null until populate runs, and validate treats null as not accepted.
     */
    private ArrayList<CheckBox> boxes;
    private boolean newWalletUser;
    private boolean isLoyalty;
    private OnNextFromTnClistener listener;

    /**
     * The flags travel in the arguments Bundle, so they survive when the framework recreates the
     * fragment through the empty constructor.
     */
    public static RegisterTnCFragment newInstance(boolean newWalletUser, boolean isLoyalty)
    {
        RegisterTnCFragment fragment = new RegisterTnCFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_NEW_USER, newWalletUser);
        args.putBoolean(ARGUMENT_IS_LOYALTY, isLoyalty);
        fragment.setArguments(args);
        return fragment;
    }

    public RegisterTnCFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments both flags stay false, which selects the existing-user config URL.
        Bundle args = getArguments();
        if (args != null)
        {
            newWalletUser = args.getBoolean(ARGUMENT_NEW_USER);
            isLoyalty = args.getBoolean(ARGUMENT_IS_LOYALTY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.amex_terms_and_conditions_fragment, container, false);
        // Kept hidden until populate has filled in the headings, labels and rows.
        rootView.setVisibility(View.INVISIBLE);

        descriptionView = (TextView) rootView.findViewById(R.id.tnc_heading_description);
        labelView = (TextView) rootView.findViewById(R.id.tnc_heading_label);

        termsFrame = (LinearLayout) rootView.findViewById(R.id.tnc_frame);

        final_terms_txt = (TextView) rootView.findViewById(R.id.create_account_confirmation_text);

        nextButton = rootView.findViewById(R.id.create_account_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // validate is checked again on click, so sendState runs only while every box is
                // ticked.
                if ( validate() )
                    sendState();
            }
        });
        // boxes is still null at this point, so this call always starts the button disabled.
        setNextButtonEnabled(validate());

        skipButton = rootView.findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (listener != null)
                    listener.onSkipFromTnC();
            }
        });
        // This first visibility depends only on isLoyalty, and populate recomputes it once the
        // config arrives.
        skipButton.setVisibility(isLoyalty ? View.GONE : View.VISIBLE);

        return rootView;
    }

    // Terms not loaded yet count as not accepted
    private boolean validate()
    {
        if ( boxes == null )
            return false;

        for ( CheckBox check : boxes )
            if ( !check.isChecked())
                return false;

        return true;
    }

    private void setNextButtonEnabled(boolean enable)
    {
        nextButton.setEnabled(enable);
        nextButton.findViewById(R.id.button_text).setEnabled(enable);
    }

    public interface OnNextFromTnClistener
    {
        public void onNextFromTnC(int state);
        public void onSkipFromTnC();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (!(activity instanceof OnNextFromTnClistener))
            throw new ClassCastException(activity.toString() + " must implement MyListFragment.OnItemSelectedListener");
        listener = (OnNextFromTnClistener) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The URLs are read from resources on the main thread before the worker starts, and the
        // worker only reads these fields.
        new_user_config_url = getResources().getString(R.string.new_wallet_user_tnc_config_url);
        existing_user_config_url = getResources().getString(R.string.existing_wallet_user_tnc_config_url);
        loyalty_config_url = getResources().getString(R.string.loyalty_tnc_config_url);

        new Thread()
        {
            public void run()
            {
                // The loyalty flag takes precedence. If isLoyalty is true, the loyalty URL is used
                // whatever newWalletUser is. If it is false, newWalletUser true gives the new-user
                // URL and false gives the existing-user URL.
                loadConfigSync(isLoyalty? loyalty_config_url : newWalletUser ? new_user_config_url : existing_user_config_url);
            }
        }.start();
    }

    private String new_user_config_url;
    private String existing_user_config_url;
    private String loyalty_config_url;

    /**
     * Blocks on the network, so it runs only on the worker thread. If the request fails or the
     * body does not parse, an empty Node is used instead, so a TermsConfig is always built and
     * populate still runs.
     */
    private void loadConfigSync(String url)
    {
        DLog.v("Amex", "T&C Config url: " + url);

        Connection connection = ConnectionFactory.getConnectionNoParameters(url);

        if (connection.successfulResponse())
        {
            DLog.v("Amex", "Data is valid");
            Node terms_node = NodeFactory.nodeFromBytes(connection.data);

            if (terms_node == null)
                terms_node = new Node();

            this.termsConfig = new TermsConfig(terms_node);
        }
        else
        {
            this.termsConfig = new TermsConfig(new Node());
        }

        // The screen may have been left while the config loaded; then there is nothing to fill.
        Activity activity = getActivity();
        if (activity == null) return;
        // termsConfig is written on the worker and then read in populate through this posted
        // Runnable. isAdded is checked again because the fragment can detach between posting and
        // running.
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (isAdded()) populate();
            }
        });
    }

    private void populate()
    {
        DLog.v("Amex", "Populate terms");
        descriptionView.setText(termsConfig.description);
        // The description is shown only to existing wallet users.
        descriptionView.setVisibility(newWalletUser ? View.GONE : View.VISIBLE);

        labelView.setText(termsConfig.title);
        ((TextView) nextButton.findViewById(R.id.button_text)).setText(termsConfig.label_button_create);
        ((TextView) skipButton.findViewById(R.id.button_text)).setText(termsConfig.label_button_skip);
        // Skip is hidden for loyalty users and, once the config has loaded, for new wallet users
        // too.
        skipButton.setVisibility(isLoyalty || newWalletUser ? View.GONE : View.VISIBLE);

        //Create views
        termsFrame.removeAllViews();
        // The list is rebuilt so that validate counts exactly the checkboxes on screen. If the
        // config has no terms, the list is empty and validate returns true. The button still stays
        // as it was, because only checkbox changes call setNextButtonEnabled.
        boxes = new ArrayList<CheckBox>();

        for ( TermsConfig.TermSection section : termsConfig.sections )
        {
            View group = View.inflate(getActivity(), R.layout.amex_tnc_group, null);
            ((TextView) group.findViewById(R.id.tnc_group_label)).setText(section.header);
            LinearLayout frame = (LinearLayout) group.findViewById(R.id.tnc_group_frame);

            for ( final TermsConfig.Term term : section.terms  )
            {
                View item = View.inflate(getActivity(), R.layout.amex_tnc_item, null);

                final CheckBox checkbox = (CheckBox) item.findViewById(R.id.tnc_button);
                // Each toggle mirrors the checked state into the selected state for styling, and
                // re-validates every box.
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        checkbox.setSelected(isChecked);
                        setNextButtonEnabled(validate());
                    }
                });
                boxes.add(checkbox);

                TextView description = (TextView) item.findViewById(R.id.tnc_text);
                // The description may contain <b> tags added by TermsConfig highlighting, which
                // Html.fromHtml renders as bold.
                description.setText(Html.fromHtml(term.description));
                description.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // With two or more links a chooser opens, with exactly one link it opens
                        // directly, and with none a tap does nothing. For example, three links
                        // give a dialog listing three short names.
                        if (term.links.size() > 1) {
                            TermsConfig.TermsLink primary = term.links.get(0);
                            TermsConfig.TermsLink secondary = term.links.get(1);
                            linksPopup(getActivity(), term.links);
                        }
                        else if (term.links.size() > 0) {
                            TermsConfig.TermsLink primary = term.links.get(0);
                            launchTermsLink(getActivity(), primary);
                        }
                    }
                });

                frame.addView(item);
            }

            termsFrame.addView(group);
        }

        // The disclaimer also carries <b> tags from highlighting.
        final_terms_txt.setText(Html.fromHtml(termsConfig.disclaimer));
        final_terms_txt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = termsConfig.disclaimer_url;
                // Document URLs not already on the viewer host are wrapped, so a URL ending in
                // "pdf" becomes doc_base_url followed by that URL.
                if ( isDoc(url) && !url.startsWith("https://docs.google.com"))
                    url = doc_base_url + url;
                Intent web = new Intent(getActivity(), WebActivity.class);
                web.putExtra("Web activity extra title", "Brooklyn eWallet User Agreement");
                web.putExtra("Web activity extra url", url);
                startActivity(web);
            }
        });
        // highlightText turns a null or empty disclaimer into "", so length() is safe here and an
        // empty disclaimer hides the text.
        final_terms_txt.setVisibility(termsConfig.disclaimer.length() > 0 ? View.VISIBLE : View.GONE);

        // The screen is revealed only after every row and label is in place.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same document-wrapping rule as the disclaimer tap. The link's full name becomes the
     * title of the web screen.
     */
    public static void launchTermsLink(Context c, TermsConfig.TermsLink link)
    {
        String url = link.url;
        if ( isDoc(url) && !url.startsWith("https://docs.google.com"))
            url = doc_base_url + url;
        Intent web = new Intent(c, WebActivity.class);
        web.putExtra("Web activity extra title", link.name);
        web.putExtra("Web activity extra url", url);
        c.startActivity(web);
    }

    /**
     * Items are filled in link order, so the index the dialog reports maps straight back into
     * links.
     */
    public static void linksPopup(final Activity a, final ArrayList<TermsConfig.TermsLink> links)
    {
        CharSequence[] items = new CharSequence[links.size()];
        for (int i=0; i < links.size(); i++)
        {
            TermsConfig.TermsLink link = links.get(i);
            items[i] = link.shortName;
        }

        final AlertDialog.Builder ab = new AlertDialog.Builder(a);
        ab.setTitle("Review Policies");
        // -1 means no entry is preselected. Choosing one opens that link and dismisses the dialog.
        ab.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                TermsConfig.TermsLink link = links.get(item);
                launchTermsLink(a, link);
                dialog.dismiss();
            }
        });

        // show is posted to the UI thread, and any exception it throws is swallowed, which leaves
        // the screen unchanged.
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ab.show();
                } catch (Exception e) {
                    //do nothing
                }
            }
        });
    }

    /**
     * A case-sensitive suffix test with no dot required. For example "guide.docx" matches through
     * "docx", but "guide.PDF" does not.
     */
    private static boolean isDoc(String url)
    {
        return url.endsWith("pdf") || url.endsWith("doc") || url.endsWith("docx");
    }

    //Push user to the next screen
    public void sendState()
    {
        // Always reports step 4. The create button calls this only after validate passes.
        int state = 4;
        listener.onNextFromTnC(state);
    }
}
