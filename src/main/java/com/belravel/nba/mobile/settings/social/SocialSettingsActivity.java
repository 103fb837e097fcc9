/*
 * Lets the user link and unlink a Row27 and a FanScore rewards account by email, and shows the
 * Twitter and Facebook accounts signed in through their login buttons. onCreate reads the service
 * switches and the header and description text before handing off to the base class. populateViews
 * builds the layout and wires text watchers, click handling and login callbacks, and setState
 * refreshes the labels from stored state. A link request stores the typed email, shows a spinner
 * and asks the matching manager for a LINK_ACCOUNT reward, whose result comes back through
 * onRewardReceived or onFanScoreRewardReceived. The two linked flags are the shared state that
 * decides whether each button links or unlinks.
 */
package com.belravel.nba.mobile.settings.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.lucidappeal.appmold.R;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.rewards.FanScoreRewardsManager;
import com.belravel.nba.mobile.rewards.Row27Manager;
import com.belravel.nba.mobile.social.facebook.FacebookManager;
import com.belravel.nba.mobile.util.config.Config;

import java.util.Arrays;
import java.util.regex.Pattern;

public class SocialSettingsActivity extends YinzMenuActivity implements View.OnClickListener, Row27Manager.RewardListener, FanScoreRewardsManager.RewardListener, FacebookManager.FacebookSessionStatusUpdateListener
{

    private static final int REQUEST_FACEBOOK_AUTH = 0;
    /**
     * When true, populateViews asks the Facebook login button for the email read permission; being
     * static, the setting holds for every instance of this screen.
     */
    public static boolean ACCESS_FB_EMAIL = false;

    public static boolean GET_GLUE_ENABLED = false;
    
    /**
     * Overwritten in onCreate from Row27Manager's service switch; populateViews, setState and the
     * Row27 views all depend on it.
     */
    public static boolean ROW_27_ENABLED = false;
    
    /**
     * Overwritten in onCreate from FanScoreRewardsManager's service switch; the FanScore views and
     * fields are only looked up when it is true.
     */
    public static boolean FANSCORE_ENABLED = false;

    private EditText emailRow27;
    
    private Activity activity;

    private LoginButton buttonFacebook;
    TwitterLoginButton buttonTwitter;
    private TextView accountTwitter;
    private TextView accountFacebook;
    private View buttonRow27;

    private View buttonFanScore, groupFanScore;
    private EditText emailFanscore;
    private TextView fanscoreHeader, fanscoreDescription;
    
    /**
     * True when the matching email field holds exactly the id the manager has stored, or after a
     * successful link; it picks the button label and whether onClick links or unlinks.
     */
    private boolean row27_account_linked, fanscore_account_linked;

    /**
     * Filled in onCreate; they stay null when the config lacks the matching child, and the
     * TextViews then show empty text.
     */
    private String row27_description, row27_header, fanscore_description, fanscore_header;

    private String facebookName = "Loading...";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Kept so the anonymous Runnables and popups can refer to this Activity.
        activity = this;
        // Set up before any other FanScoreRewardsManager call in this class.
        FanScoreRewardsManager.init(this);

        Node config = ConfigLoader.retrieveConfig("social_config");


        ROW_27_ENABLED = Row27Manager.ROW_27_SERVICE_ENABLED;
        if (config.hasChildWithName("Row27"))
        {
            Node row = config.getChildWithName("Row27");
            row27_description = row.getAttributeWithName("Description");
            row27_header = row.getAttributeWithName("Header");
        }
        
        FANSCORE_ENABLED = FanScoreRewardsManager.FANSCORE_SERVICE_ENABLED;
        if(config.hasChildWithName("FanScore")) {
            Node row = config.getChildWithName("FanScore");
            
            // The description comes from a string resource looked up by name; an id of 0 means no
            // such resource exists, and the field then stays null.
            int desc = ResourceCache.retrieveStringResourceId(this, "fanscore_description");
            if(desc != 0) {
                fanscore_description = getResources().getString(desc);
            }
            
            fanscore_header = row.getAttributeWithName("Header");
        }
        // super.onCreate runs last, after every field the views read has been filled.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-reads the stored account state each time the screen returns to the front.
        setState();
    }

    @Override
    protected void onDestroy()
    {
        // Paired with the registration in populateViews, so FacebookManager stops calling setState
        // on this activity once it is destroyed.
        FacebookManager.removeFacebookSessionStatusUpdateListener(this);
        super.onDestroy();
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        setTitle("SOCIAL SETTINGS");
    }
    
    @Override
    protected void populateViews()
    {
        setContentView(R.layout.social_settings_activity);

        View group = findViewById(R.id.row_27_group);
        if (ROW_27_ENABLED)
        {
            group.setVisibility(View.VISIBLE);

            buttonRow27 = findViewById(R.id.social_settings_button_row_27);

            ((TextView) findViewById(R.id.row_27_header)).setText(row27_header);
            ((TextView) findViewById(R.id.row_27_description)).setText(row27_description);

            emailRow27 = (EditText) findViewById(R.id.row_27_email);
            // Re-checked on each keystroke so that editing a linked email turns the button back to
            // Link Account.
            emailRow27.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    String text = s.toString();
                    String last_saved = Row27Manager.getUserId();
                    row27_account_linked = (last_saved != null && text.equals(last_saved));
                    setRow27ButtonText();
                }
            });

            // Putting the saved id into the field fires the watcher above, which sets the same
            // flag from the comparison.
            String username = Row27Manager.getUserId();
            if (username != null)
            {
                row27_account_linked = true;
                emailRow27.setText(username);
            }
            else
            {
                row27_account_linked = false;
            }

            // In canned mode the button gets no click handler, so linking and unlinking cannot
            // start.
            if (!Config.CANNED)
            {
                buttonRow27.setOnClickListener(this);
            }
        }
        else
        {
            group.setVisibility(View.GONE);

        }
        
        if(FANSCORE_ENABLED) {
            groupFanScore = findViewById(R.id.fanscore_group);
            
            fanscoreHeader = (TextView) findViewById(R.id.social_settings_fanscore_header);
            fanscoreDescription = (TextView) findViewById(R.id.social_settings_fanscore_description);
                        
            buttonFanScore = findViewById(R.id.button_fanscore);
            emailFanscore = (EditText) findViewById(R.id.social_settings_fanscore_email);
            
            groupFanScore.setVisibility(View.VISIBLE);
            
            fanscoreHeader.setText(fanscore_header);
            fanscoreDescription.setText(fanscore_description);
            // Makes links inside the description text clickable.
            fanscoreDescription.setMovementMethod(LinkMovementMethod.getInstance());
            
            emailFanscore.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    String text = s.toString();
                    String last_saved = FanScoreRewardsManager.getUserId();
                    fanscore_account_linked = (last_saved != null && text.equals(last_saved));
                    setFanScoreButtonText();
                }
            });

            String username = FanScoreRewardsManager.getUserId();
            if (username != null)
            {
                fanscore_account_linked = true;
                emailFanscore.setText(username);
            }
            else
            {
                fanscore_account_linked = false;
            }

            if (!Config.CANNED)
            {
                buttonFanScore.setOnClickListener(this);
            }
        }
        
        ((TextView) findViewById(R.id.twitter_header)).setText("TWITTER");
    	
        accountTwitter = (TextView) findViewById(R.id.social_settings_account_twitter);
        buttonTwitter = (TwitterLoginButton) findViewById(R.id.twitter_login_button);
        
     	// Show the active Twitter session, if there is one
     	TwitterSession twitterSession = Twitter.getSessionManager().getActiveSession();
     	// With no active session the button offers to link; with one it shows the user name and
     	// offers to change account.
     	if(twitterSession != null)
     	{
     		 accountTwitter.setText(twitterSession.getUserName());
     		 buttonTwitter.setText("Change Account");
     		 buttonTwitter.setTextSize(14f);
     	}
     	else
     	{
     		accountTwitter.setText("None authorized");
     		buttonTwitter.setText("Link Account");
     	}
     	
     	// Only success updates the label; a failed login leaves the previous text in place.
     	buttonTwitter.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
            	 accountTwitter.setText(result.data.getUserName());
            }

            @Override
            public void failure(TwitterException exception) {
            }
        });
     	
        accountFacebook = (TextView) findViewById(R.id.social_settings_account_facebook);
        buttonFacebook = (LoginButton) findViewById(R.id.social_settings_button_facebook);
        
        if (ACCESS_FB_EMAIL) {
            // Must be set before the user logs in for the session to carry the email permission.
            buttonFacebook.setReadPermissions(Arrays.asList("email"));    
        }
        buttonFacebook.setSessionStatusCallback(FacebookManager.callback);
        
        // Each Facebook session change then reaches onFacebookSessionStatusUpdate, which reruns
        // setState.
        FacebookManager.addFacebookSessionStatusUpdateListener(this);
        
        ((TextView) findViewById(R.id.facebook_header)).setText("FACEBOOK");

        setState();
    }

    /**
     * Sets the Facebook account label from FacebookManager and the rewards button labels from the
     * linked flags; it is run on resume, after unlinking, after each reward result and after each
     * Facebook status change.
     */
    private void setState()
    {
        if (FacebookManager.isAuthorized(SocialSettingsActivity.this))
        {
            DLog.v("Setting accountFacebook");
            accountFacebook.setText(FacebookManager.getStoredUserName(this));
        }
        else
        {
            DLog.v("No accountFacebook authorized");
            accountFacebook.setText("None authorized");
        }

        if (ROW_27_ENABLED)
        {
            setRow27ButtonText();
        }
        
        if(FANSCORE_ENABLED){
            setFanScoreButtonText();
        }
    }

    /**
     * The Row27 button is a container, so its label is a TextView found inside it.
     */
    private void setRow27ButtonText()
    {
        ((TextView) buttonRow27.findViewById(R.id.social_settings_button_row_27_text)).setText(row27_account_linked ? "Unlink Account" : "Link Account");
    }
    
    /**
     * Here the button view itself is the TextView holding the label.
     */
    private void setFanScoreButtonText() {
        ((TextView) buttonFanScore).setText(fanscore_account_linked ? "Unlink Account" : "Link Account");
    }

    @Override
    public void onClick(View v)
    {

        // Both rewards branches follow the same pattern: confirm and clear when linked, otherwise
        // validate the email and send a link request.
        if (v.equals(buttonRow27))
        {
            if (row27_account_linked)
            {

                Popup.actionPopup(activity, "Unlink Account", "Are you sure you want to unlink this account?", new Runnable()
                {
                    @Override
                    public void run()
                    {

                        // Clearing the id and the flag before setState makes the label read Link
                        // Account at once; the email text stays in the field.
                        Row27Manager.removeUserId();
                        row27_account_linked = false;
                        setState();

                    }
                }, "Yes", new Runnable()
                {
                    @Override
                    public void run()
                    {

                    }
                }, "Cancel");

            }
            else
            {
                String username = emailRow27.getText().toString();
                if (username == null)
                {
                    return;
                }
                username = username.trim();
                if (usernameValid(username))
                {
                    // The id is stored before the request, so the manager can send it. It is
                    // removed again if the link fails.
                    Row27Manager.setUserId(username);
                    // The spinner is hidden again in onRewardReceived when the request's result
                    // arrives.
                    postShowSpinner();
                    Row27Manager.requestReward(Row27Manager.RewardedAction.LINK_ACCOUNT, this);
                }
                else
                {
                    Popup.popup(this, "Invalid Email Address", "The email address you provided does not have a valid format.  Please check your entry and try again.");
                }
            }
        }
        else if (v.equals(buttonFanScore))
        {
            if (fanscore_account_linked)
            {

                Popup.actionPopup(activity, "Unlink Account", "Are you sure you want to unlink this account?", new Runnable()
                {
                    @Override
                    public void run()
                    {

                        FanScoreRewardsManager.removeUserId();
                        fanscore_account_linked = false;
                        setState();

                    }
                }, "Yes", new Runnable()
                {
                    @Override
                    public void run()
                    {

                    }
                }, "Cancel");
            }
            else
            {
                String username = emailFanscore.getText().toString();
                if (username == null)
                {
                    return;
                }
                username = username.trim();
                if (usernameValid(username))
                {
                    // The id is stored before the request, as in the Row27 branch, so the manager
                    // can send it.
                    FanScoreRewardsManager.setUserId(username);
                    postShowSpinner();
                    FanScoreRewardsManager.requestReward(FanScoreRewardsManager.RewardedAction.LINK_ACCOUNT, this);
                }
                else
                {
                    Popup.popup(this, "Invalid Email Address", "The email address you provided does not have a valid format.  Please check your entry and try again.");
                }
            }
        }
        // The base class also sees every click, including those handled above.
        super.onClick(v);
    }

    private boolean usernameValid(String username)
    {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        if (pattern.matcher(username).matches())
        {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The result goes to the active Facebook session when one exists, and to the Twitter
        // button, whose login callback is run from here.
        if (Session.getActiveSession() != null)
        {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
        buttonTwitter.onActivityResult(requestCode, resultCode, data);
        
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRewardReceived(int code)
    {
        // Code 1 means linked, 2 means the server did not know the email, and any other value is a
        // general failure; on 2 or any other code the stored id is removed so the field no longer
        // matches and the button reads Link Account.
        if (code == 1)
        {
            row27_account_linked = true;
            Popup.popup(this, "Account Linked", "You have successfully linked your account.");
        }
        else if (code == 2)
        {
            Popup.popup(this, "Account Not Found", "The email address you submitted was not recognized by the server.  Please try again.");
            Row27Manager.removeUserId();
            row27_account_linked = false;
        }
        else
        {
            Popup.popup(this, "Problem Linking Account", "There was a problem linking your account.  Please try again later.");
            Row27Manager.removeUserId();
            row27_account_linked = false;
        }
        // setState changes views, so it is posted to the UI thread after the flag is settled.
        postHideSpinner();
        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                setState();
            }
        });
    }
    
    @Override
    public void onFanScoreRewardReceived(int code){
        // Uses the same result codes as onRewardReceived, with a success message built from the
        // FanScore header and the app name.
        if(code == 1) {
            fanscore_account_linked = true;
            Popup.popup(activity, fanscore_header + " Success", "Thanks, you?ve successfully checked in to the " + getResources().getString(com.elnotec.R.string.app_name) + " App!");                
        } else if (code == 2) {
            Popup.popup(this, "Account Not Found", "The email address you submitted was not recognized by the server.  Please try again.");
            fanscore_account_linked = false;
        } else {
            Popup.popup(this, "Problem Linking Account", "There was a problem linking your account.  Please try again later.");
            fanscore_account_linked = false;
        }
        postHideSpinner();
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                setState();
            }
        });        
    }
    
    @Override
    public void onFacebookSessionStatusUpdate(Session session)
    {
        // Rerunning setState refreshes the Facebook label with the stored user name or "None
        // authorized".
        setState();
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        // Resource id naming this screen for the base class's analytics.
        return R.string.analytics_res_major_settings_social;
    }
}
