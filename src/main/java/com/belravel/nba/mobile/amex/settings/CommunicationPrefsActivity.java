/*
 * Shows six on/off communication preferences, loads their stored values, lets the user flip them,
 * sends them to a server on save, and fills the screen's descriptive text from a remote config.
 * onCreate starts a background thread that downloads the config and parses it into five typed
 * lists. When every list has enough entries, the thread posts AfterPopulateViews to the UI thread
 * to overwrite the layout's text. Each toggle change is written to three places that must stay in
 * step: a per-toggle boolean field, the record, and the state array. The state array is what gets
 * sent on save; after a successful save the toggles' checked values are stored locally for the
 * current customer.
 */
package com.belravel.nba.mobile.amex.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.SavedPreferenceResponse;

import java.util.ArrayList;

public class CommunicationPrefsActivity extends YinzMenuActivity implements CompoundButton.OnCheckedChangeListener, DialogInterface.OnClickListener
{
	/**
	 * Written only by onCheckedChanged, so each stays false until its toggle is flipped by the
	 * user.
	 */
	boolean email_amex_state,email_brook_state,mail_state,phone_state,mkt_state,busi_state;
	ToggleButton toggle_email_amex,toggle_email_brook,toggle_mail,toggle_phone,toggle_mkt,toggle_busi;
	TextView txt_email_amex,txt_email_brook,txt_mail,txt_phone,txt_mkt_offer,txt_mkt_exp,txt_aff_exp;
	TextView txt_aff_mkt_state,txt_aff_busi_state,txt_mkt_details,txt_more_mkt,txt_more_aff,txt_mkt_head,txt_aff_head,txt_aff_details,txt_ways_contact;
	TextView txt_email,txt_email_detail,txt_mail_header,txt_phone_header;
	/**
	 * Starts with every preference allowed; populateViews replaces it with the stored record and
	 * onCheckedChanged mutates it in place.
	 */
	AmexManager.PrivacyRecord record = new AmexManager.PrivacyRecord(true,true,true,true,true,true);
	LinearLayout lv_more_mkt,lv_more_aff;
	/**
	 * The expand links switch by comparing their current text exactly with these two strings, so
	 * text matching neither leaves the section as it is.
	 */
	private static final String LESS = "Less <";
	private static final String MORE = "More >";
	View btn_save;
	/**
	 * Slot order is fixed: 0 amex email, 1 brook email, 2 mail, 3 phone, 4 affiliate marketing, 5
	 * affiliate credit. The initializer copies the fields' default false values, and populateViews
	 * replaces the array with the loaded values.
	 */
	boolean[] state = {email_amex_state,email_brook_state,mail_state,phone_state,mkt_state,busi_state};
	CommunicationPrefNode prefNode= new CommunicationPrefNode();;
	/**
	 * Replaced by the parser's lists after a successful config load; AfterPopulateViews reads
	 * fixed positions from them.
	 */
	ArrayList<CommunicationPrefNode.PrefNodeType0> Type0= new ArrayList<CommunicationPrefNode.PrefNodeType0>();
	ArrayList<CommunicationPrefNode.PrefNodeType1> Type1= new ArrayList<CommunicationPrefNode.PrefNodeType1>();
	ArrayList<CommunicationPrefNode.PrefNodeType2> Type2= new ArrayList<CommunicationPrefNode.PrefNodeType2>();
	ArrayList<CommunicationPrefNode.PrefNodeType3> Type3= new ArrayList<CommunicationPrefNode.PrefNodeType3>();
	ArrayList<CommunicationPrefNode.PrefNodeType4> Type4= new ArrayList<CommunicationPrefNode.PrefNodeType4>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DLog.v("Calling onCreate() in SettingsActivity");
		super.onCreate(savedInstanceState);
		// Returns at once; the config download and parse run on a separate thread.
		loadPromoConfig();
	}
	
	@Override
	protected void populateTitlebar() 
	{
		super.populateTitlebar();
		setTitle("Communication Preferences");	
	}
	
	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.amex_comm_prefs_activity);
		
		toggle_phone = (ToggleButton)findViewById(R.id.tg_phone);
		toggle_email_brook = (ToggleButton)findViewById(R.id.tg_brooklyn);
		toggle_email_amex = (ToggleButton) findViewById(R.id.tg_amex);
		toggle_mail =  (ToggleButton) findViewById(R.id.tg_mail);
		toggle_mkt =  (ToggleButton) findViewById(R.id.tg_aff_mkt);
		toggle_busi =  (ToggleButton) findViewById(R.id.tg_aff_busi);
		
		lv_more_mkt = (LinearLayout) findViewById(R.id.privacy_more_mkt);
		lv_more_aff = (LinearLayout) findViewById(R.id.privacy_more_aff);
		
		txt_mkt_head = (TextView) findViewById(R.id.mkt_prefs);
		txt_mkt_offer = (TextView) findViewById(R.id.mkt_offer_detail);
		txt_mkt_details = (TextView) findViewById(R.id.mkt_prefs_detail);
		txt_mkt_exp = (TextView) findViewById(R.id.mkt_offer_more);
		
		txt_aff_head = (TextView) findViewById(R.id.affi_prefs);
		txt_aff_details = (TextView) findViewById(R.id.aff_pref_detail);
		txt_aff_exp = (TextView) findViewById(R.id.aff_offer_more);
		
		txt_ways_contact = (TextView) findViewById(R.id.contact_title);
		txt_email = (TextView) findViewById(R.id.contact_email);
		txt_email_detail = (TextView) findViewById(R.id.email_detail);
		txt_phone = (TextView) findViewById(R.id.contact_phone);
		txt_phone_header = (TextView) findViewById(R.id.phone_detail);
		txt_mail = (TextView) findViewById(R.id.contact_mail);
		txt_mail_header = (TextView) findViewById(R.id.mail_detail);
		
		txt_email_amex = (TextView) findViewById(R.id.email_amex);
		txt_email_brook = (TextView) findViewById(R.id.email_brooklyn);
		txt_aff_mkt_state = (TextView) findViewById(R.id.aff_mkt);
		txt_aff_busi_state = (TextView) findViewById(R.id.aff_busi);
		
		// A null result means nothing is stored for this customer, so every preference falls back
		// to allowed.
		record = AmexManager.getUserPrivacyPrefs(AmexManager.getCustomerProfile().getCustomerProxyDescriptor());
		if(record==null) record = new AmexManager.PrivacyRecord(true,true,true,true,true,true);
		
		// These calls run before any listener is attached, so they do not reach onCheckedChanged.
		toggle_phone.setChecked(record.authPhone);
		toggle_email_brook.setChecked(record.authNetsEmail);
		toggle_email_amex.setChecked(record.authAmexEmail);
		toggle_mail.setChecked(record.authMail);
		toggle_mkt.setChecked(record.authAffilMarketing);
		toggle_busi.setChecked(record.authAffilCredit);
		// listeners are not attached yet, so mirror the loaded values into the state sent on save
		state = new boolean[]{record.authAmexEmail,record.authNetsEmail,record.authMail,record.authPhone,record.authAffilMarketing,record.authAffilCredit};
		
		btn_save = findViewById(R.id.comm_pref_save);
		txt_more_mkt = (TextView) findViewById(R.id.mkt_more);
		txt_more_aff = (TextView) findViewById(R.id.aff_more);
		// Listeners are attached only after the state array is built, so each later user flip
		// overwrites its slot in that array.
		toggle_phone.setOnCheckedChangeListener(this);
		toggle_email_brook.setOnCheckedChangeListener(this);
		toggle_email_amex.setOnCheckedChangeListener(this);
		toggle_mail.setOnCheckedChangeListener(this);
		toggle_mkt.setOnCheckedChangeListener(this);
		toggle_busi.setOnCheckedChangeListener(this);
		
		btn_save.setOnClickListener(this);
		txt_more_mkt.setOnClickListener(this);
		txt_more_aff.setOnClickListener(this);
		
		((TextView)btn_save.findViewById(R.id.button_text)).setText("Save Changes");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// Each branch matches one toggle and writes the same value to its field, the record and
		// its state slot. For example, unchecking toggle_phone sets phone_state, record.authPhone
		// and state[3] to false.
		if(buttonView.equals(toggle_email_amex))
		{
			email_amex_state = isChecked;
			record.authAmexEmail = email_amex_state;
			state[0] = email_amex_state;
		}
		
		else if(buttonView.equals(toggle_email_brook))
		{
			email_brook_state = isChecked;
			record.authNetsEmail = email_brook_state;
			state[1] = email_brook_state;
		}
		
		else if(buttonView.equals(toggle_mail))
		{
			mail_state = isChecked;
			record.authMail = mail_state;
			state[2] = mail_state;
		}
		
		else if(buttonView.equals(toggle_phone))
		{
			phone_state = isChecked;
			record.authPhone = phone_state;
			state[3] = phone_state;
		}
		
		else if(buttonView.equals(toggle_mkt))
		{
			mkt_state = isChecked;
			record.authAffilMarketing = mkt_state;
			state[4] = mkt_state;
		}
		else if(buttonView.equals(toggle_busi))
		{
			busi_state = isChecked;
			record.authAffilCredit = busi_state;
			state[5] = busi_state;
		}
	}

	@Override
	public void onClick(View v) 
	{
		// The save button sends the state array, not the record; the two hold the same values only
		// because onCheckedChanged updates both.
		if(v.equals(btn_save))
		{
			sendPrefToServer(state);
		}
			
		else if (v.equals(txt_more_mkt))
		{
			// A "More >" link turns into "Less <" and shows its panel; a second tap reverses this
			// and removes the panel from the layout with GONE.
			if(txt_more_mkt.getText().equals(MORE))
			{
				txt_more_mkt.setText(LESS);
				lv_more_mkt.setVisibility(View.VISIBLE);
			}
			else if(txt_more_mkt.getText().equals(LESS))
			{
				txt_more_mkt.setText(MORE);
				lv_more_mkt.setVisibility(View.GONE);
			}
		}
		
		else if (v.equals(txt_more_aff))
		{
			if(txt_more_aff.getText().equals(MORE))
			{
				txt_more_aff.setText(LESS);
				lv_more_aff.setVisibility(View.VISIBLE);
			}
			else if(txt_more_aff.getText().equals(LESS))
			{
				txt_more_aff.setText(MORE);
				lv_more_aff.setVisibility(View.GONE);
			}
		}
	}
	
	private void sendPrefToServer(boolean[] state)
	{
		// The spinner is hidden in both callbacks, so it stays up until the request finishes
		// either way.
		showSpinner();
		AmexManager.sendCommPref(this, state, new AmexManager.AmexRequestListener() 
		{
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) 
			{
				SavedPreferenceResponse response = (SavedPreferenceResponse)extra;
				Popup.popup(CommunicationPrefsActivity.this,"Success","Your Preferences have been saved.");
				// Stores the toggles' current checked values in the same order as the state array,
				// so the next populateViews shows what was just saved.
				AmexManager.storeUserPrivacyPrefs(AmexManager.getCustomerProfile().getCustomerProxyDescriptor(), 
						toggle_email_amex.isChecked(),
						toggle_email_brook.isChecked(), 
						toggle_mail.isChecked(), 
						toggle_phone.isChecked(), 
						toggle_mkt.isChecked(), 
						toggle_busi.isChecked());
				postHideSpinner();
			}

			@Override
			public void onFailure(AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra) 
			{
				// With a response object, only its first error is shown, titled "Error <code>"
				// when AmexManager.DEBUG is set. If that response has no errors, no popup appears
				// and only the spinner is hidden.
				if(extra!=null)
				{
					SavedPreferenceResponse info = (SavedPreferenceResponse)extra;
					if(info.getErrors()!=null&&info.getErrors().size()>0)
					{
						AmexResponse.AmexError e = (AmexResponse.AmexError)info.getErrors().get(0);
						Popup.popup(CommunicationPrefsActivity.this,AmexManager.DEBUG?"Error "+e.code:"Problem Saving Preferences",e.message);
					}
				}
				else
				{
					Popup.popup(CommunicationPrefsActivity.this,title,message);
				}
				postHideSpinner();
			}
		});
	}

	/**
	 * Needed to satisfy DialogInterface.OnClickListener; dialog clicks cause no action.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		
	}
	
	/**
	 * Uses a plain thread so the network fetch in loadConfigSync stays off the UI thread.
	 */
	private void loadPromoConfig()
	{
		new Thread()
		{
			public void run()
			{
				loadConfigSync(getResources().getString(R.string.amex_settings_config_url));
			}
		}.start();
	}
	
	private void loadConfigSync(String url)
	{
		Connection connection = ConnectionFactory.getConnectionNoParameters(url);
		ArrayList<Node> prefData = new ArrayList<Node>();
		// An invalid response or unparsable bytes leave the layout's own text in place and post no
		// UI update.
		if(connection.dataValid) 
		{
			Node nodes = NodeFactory.nodeFromBytes(connection.data);
			if(nodes==null) return;
			prefData = prefNode.parsePrefNodes(nodes);
		}
		else
		{
			return;
		}
		// The parser splits the flat node list into the five typed lists copied below.
		prefNode.parseIntoTypes(prefData);
		Type0 = prefNode.Type0;
		Type1 = prefNode.Type1;
		Type2 = prefNode.Type2;
		Type3 = prefNode.Type3;
		Type4 = prefNode.Type4;
		
		DLog.v("AMEX","prefData Data size: "+ prefData.size());
		// Each minimum is one more than the highest index AfterPopulateViews reads: Type0 up to 2,
		// Type1 up to 3, Type2 up to 1, Type3 up to 2, Type4 index 0. For example, a Type3 with
		// only two entries ends the load here and the layout text stays.
		if(Type0.size()<3||Type1.size()<4||Type2.size()<2||Type3.size()<3||Type4.size()<1) return;
		
		// Views may be changed only on the UI thread, so the update is posted there from this
		// background thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				AfterPopulateViews();
			}
		});
		
	}
	
	/**
	 * Maps fixed list positions onto views: Type0 gives the three section headings, Type3 the
	 * detail and expandable text, Type4 the email row, Type2 the phone and mail rows, and Type1
	 * the labels beside the four named toggles.
	 */
	private void AfterPopulateViews()
	{
		txt_mkt_head.setText(Type0.get(0).detail);
		txt_ways_contact.setText(Type0.get(1).detail);
		txt_aff_head.setText(Type0.get(2).detail);
		txt_mkt_details.setText(Type3.get(0).detail);
		txt_mkt_offer.setText(Type3.get(1).detail);
		txt_mkt_exp.setText(Type3.get(1).detail_exp);
		txt_aff_details.setText(Type3.get(2).detail);
		txt_aff_exp.setText(Type3.get(2).detail_exp);
		
		txt_email.setText(Type4.get(0).header);
		txt_email_detail.setText(Type4.get(0).detail);
		
		txt_phone.setText(Type2.get(0).header);
		txt_phone_header.setText(Type2.get(0).detail);
		txt_mail.setText(Type2.get(1).header);
		txt_mail_header.setText(Type2.get(1).detail);
		
		txt_email_amex.setText(Type1.get(0).detail);
		txt_email_brook.setText(Type1.get(1).detail);
		txt_aff_mkt_state.setText(Type1.get(2).detail);
		txt_aff_busi_state.setText(Type1.get(3).detail);
	}
}
