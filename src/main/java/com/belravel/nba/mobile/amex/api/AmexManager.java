/*
 * Wraps a remote wallet and identity HTTP API behind static methods, and keeps the signed-in
 * customer's session in static fields backed by one private SharedPreferences file. init must run
 * first: it sets the Context that every store and load helper uses, picks the base URL from PROD,
 * and reloads the profile, tokens, instruments, payments and the per-customer TnC, privacy and
 * address maps from preferences. Each public call maps to an AmexRequestType and goes through
 * request. On a new thread, that builds the path and JSON body, POSTs it, parses the reply by
 * type, updates stored state and reports to the AmexRequestListener. A 401 parks the request in a
 * single pending slot and starts a token refresh that re-sends it on success. A 401 on the refresh
 * itself clears the refresh token, navigates back and notifies the SessionStateListener.
 */
package com.belravel.nba.mobile.amex.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.nba.mobile.amex.SessionStateListener;
import com.belravel.nba.mobile.amex.payments.YCEnvironmentManager;

import java.io.Serializable;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *   THIS CLASS IS A SERVICE LAYER TO AMERICAN EXPRESS AND HOLDS API COMMUNICATION CODE WITH AMEX
 * 
 */

public class AmexManager
{
	/**
	 * Notified from requestSync only when the refresh call itself gets a 401; init and
	 * setSessionListener both replace it.
	 */
	private static SessionStateListener sessionListener;
	/**
	 * When true, extra verbose logs are written, including the stored profile JSON, TnC and
	 * address records, and the request type resumed after a token refresh.
	 */
	public static boolean DEBUG = false;
	/**
	 * Filled from a new WebView's settings on the first init only; later init calls keep the value
	 * already held.
	 */
	private static String userAgentString;
	public static final String TAG = "AmexManager";
	/**
	 * Read only by init to choose between the two base URL resources, so it must be set before
	 * init; changing it afterwards has no effect until init runs again.
	 */
	public static boolean PROD = true;
	public static boolean YC_ACCOUNT_ENABLED;

	/**
	 * Every SharedPreferences helper reads this, so no store or load method can work before init
	 * has assigned it.
	 */
	private static Context context;
	//base url for api calls which is set from string resources depending on environment (prod vs staging)
	public static String AMEX_BASE_URL = "";
	
	/**
	 * Sent as "ClientID" in every request body; init fills it from the string resource named
	 * amex_client_id, so it stays empty until then.
	 */
	public static String CLIENT_ID = "";
	//customer user data, persisted in shared preferences
	private static CustomerProfile customerProfile;
	//tokens ---------------------------------------------
	private static String refreshToken;
	/**
	 * This field and refreshToken above use the empty string, not null, to mean "none" after
	 * clearCustomerData or on a fresh install, because the stored-token loaders default to "".
	 * Login, registration and a successful refresh replace the access token.
	 */
	private static String accessToken;
	//wallet instruments
	private static GetWalletInstrumentsResponse.WalletInstruments instruments;
    /**
     * These three per-customer maps are keyed by customer proxy id and are never null after init,
     * because their loaders substitute empty maps. clearCustomerData leaves them in place, so
     * entries for earlier customers survive logout.
     */
    private static TnCRecords userTnCRecords;
    private static DefaultInstrAddresses intrAddresses;
	private static PrivacyRecords privacyRecords;
	/**
	 * Last payment history reply; replaced on PAYMENT_HISTORY success and read by
	 * getLastTransaction and getStoredPaymentHistory.
	 */
	private static GetPaymentResponse payment_list;
	//----------------------------------------------------------------------
	//file for preference storage of customer
	private static final String PREFERENCES_FILE_NAME = "Amex manager pref file name";
	/**
	 * Keys under which each piece of state is written as a string inside the single private
	 * preferences file: Gson JSON for the objects and raw strings for the two tokens.
	 */
	private static final String PREFERENCE_PAYMENTS = "Amex manager payments";
	private static final String PREFERENCE_CUSTOMER_PROFILE = "Amex manager session info";
    private static final String PREFERENCE_INSTRUMENTS = "Amex manager instruments";
    private static final String PREFERENCE_TNC_RECORDS = "Amex manager tnc records";
    private static final String PREFERENCE_INSTR_ADDESS = "Amex manager default instrument address";
	private static final String PREFERENCE_PRIVACY_RECORDS = "Amex manager privacy records";

    private static final String PREFERENCE_ACCESS_TOKEN = "Amex manager access token";
	private static final String PREFERENCE_REFRESH_TOKEN = "Amex manager refresh token";
	private static final String GENERIC_ERROR_MESSAGE = "Pardon Us! It looks like something has gone wrong. Please try again in a few moments.";
    private static final String GENERIC_ERROR_TITLE = "Server Error";

    /**
     * Must run before any other call. The order matters: context is assigned before the
     * environment manager is initialised and before the getStored loaders run, since all of them
     * read it.
     */
    public static void init(Context c, SessionStateListener l)
    {
    	DLog.v(TAG, "Init Amex Manager");
        context = c;
        sessionListener = l;
        YCEnvironmentManager.getInstance().initialize(context);
        DLog.v(TAG, "Init Amex Manager: environment is Prod: "+PROD);
        // PROD true selects R.string.AMEX_PROD and false selects R.string.AMEX_Q2; requestSync
        // later appends a request path to whichever was chosen.
        AMEX_BASE_URL = PROD ? context.getResources().getString(R.string.AMEX_PROD) : context.getResources().getString(R.string.AMEX_Q2);
        DLog.v(TAG, "Init Amex Manager: Amex base url: "+AMEX_BASE_URL);
        CLIENT_ID = context.getString(ResourceCache.retrieveStringResourceId(context, "amex_client_id"));
        // Guarded so a second init does not construct another WebView just to read the user agent.
        if(userAgentString == null) {
        	userAgentString = new WebView(context).getSettings().getUserAgentString();
        }
        //populate data stored in local
        customerProfile = getStoredCustomerProfile();
        // These loaders return null for the profile, instruments and payments when nothing is
        // stored, because Gson yields null for the empty default string. The tokens come back as
        // "", and the three record maps as empty maps.
        instruments = getStoredInstruments();
        payment_list = getStoredWalletPayments();
        accessToken = getStoredAccessToken();
        refreshToken = getStoredRefreshToken();
		privacyRecords = getStoredPrivacyRecords();
        userTnCRecords = getStoredTnCRecords();
        intrAddresses = getStoredInstrAddresses();
    }
    /**
     * Replaces the listener told about an expired refresh token; passing null silences that
     * notification.
     */
    public static void setSessionListener(SessionStateListener l) {
    	sessionListener = l;
    }

    /**
     * Each public wrapper below only pairs a request type with its payload and returns at once.
     * The payload must match what getRequestBody casts it to for that type: a
     * HashMap<String,String> for most, a String for addPIN, a boolean[] for sendCommPref, and null
     * where none is taken.
     */
    public static void registerNewUser(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.REGISTER, listener, registration);
    }
    
	/**
	 * The pin string is sent unchanged under "PIN" together with the cached wallet id, so a
	 * customer profile must already be loaded.
	 */
	public static void addPIN(Context context, String pin, AmexRequestListener listener) {
		request(context, AmexRequestType.ADD_PIN, listener, pin);
	}
    
    public static void resendVerificationEmail(Context context, AmexRequestListener listener) {
    	request(context, AmexRequestType.RESEND_VERIFICATION, listener, null);
    }
    /**
     * Both logins share one body builder and one reply handler; the PIN login additionally sends
     * the currently stored access token.
     */
    public static void loginByPassword(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.LOGIN_BY_PASSWORD, listener, registration);
    }
    public static void loginByPIN(Context context, HashMap<String, String> pin, AmexRequestListener listener) {
    	request(context, AmexRequestType.LOGIN_BY_PIN, listener, pin);
    }
    public static void addInstrument(Context context, HashMap<String, String> instrument_data, AmexRequestListener listener) {
    	request(context, AmexRequestType.ADD_INSTRUMENT, listener, instrument_data);
    }
    /**
     * Sends the cached customer id, so a profile from login or registration must exist. A
     * successful reply replaces the whole in-memory and stored profile.
     */
    public static void getCustomerProfile(Context context, AmexRequestListener listener) {
    	request(context, AmexRequestType.CUSTOMER_PROFILE, listener, null);
    }
    public static void getWalletInstruments(Context context, AmexRequestListener listener) {
    	request(context, AmexRequestType.GET_WALLET_INSTRUMENTS, listener, null);
    }
    public static void changeEmail(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.CHANGE_EMAIL_ADDRESS, listener, registration);
    }
    public static void changePhone(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.CHANGE_PHONE_NUMBER, listener, registration);
    }
    
    public static void verifyPassword(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.VERIFY_PASSWORD, listener, registration);
    }
    public static void changePassword(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.CHANGE_PASSWORD, listener, registration);
    }
    public static void deleteInstrument(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.DELETE_INSTRUMENT, listener, registration);
    }
    public static void forgotPasswd(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.FORGOT_PASSWORD, listener, registration);
    }
    public static void setDefaultInstrument(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.DEFAULT_INSTRUMENT, listener, registration);
    }
    public static void changePin(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.CHANGE_PIN, listener, registration);
    }
    /**
     * The map must supply SortField and SortOrder; the body always asks for page 1 with 100 rows.
     */
    public static void getWalletPayments(Context context, HashMap<String, String> registration, AmexRequestListener listener) {
    	request(context, AmexRequestType.PAYMENT_HISTORY, listener, registration);
    }
    /**
     * commPref needs at least six entries, read in the same order as PrivacyRecord's fields; fewer
     * entries make body building throw on the request thread.
     */
    public static void sendCommPref(Context context, boolean[] commPref, AmexRequestListener listener) {
    	request(context, AmexRequestType.COMM_PREFS, listener, commPref);
	}
	public static CustomerProfile getCustomerProfile() {
		return customerProfile;
	}
	/**
	 * Returns "" rather than null when no profile is loaded, which the TnC helpers treat as "no
	 * record" and answer with false.
	 */
	public static String getCustomerProxyID(){
		return customerProfile == null ? "" : customerProfile.getCustomerProxyDescriptor();
	}
	/**
	 * True once login, registration or a refresh stored a non-empty access token;
	 * clearCustomerData sets it to "" and so makes this false.
	 */
	public static boolean isLoggedIn() {
		return (accessToken != null && !accessToken.equals(""));
	}
	/**
	 * Also true after a refresh call got a 401, because that path stores "" as the refresh token;
	 * logout then takes its local-only branch.
	 */
	public static boolean isSessionExpired() {
		return refreshToken == null || refreshToken.equals("");
	}
	public static String getAccessToken() {
		return accessToken;
	}
	public static GetWalletInstrumentsResponse.WalletInstruments getWalletInstruments() {
		return instruments;
	}
	public static GetPaymentResponse getStoredPaymentHistory() {
		return payment_list;
	}
	/**
	 * Returns the first entry of the stored history list, or null when no history is stored or the
	 * list is empty. Which payment comes first depends on the sort order the last PAYMENT_HISTORY
	 * request asked for.
	 */
	public static GetPaymentResponse getLastTransaction(){
		return (payment_list != null && payment_list.getPaymentsList().size()!=0) ? payment_list.getPaymentsList().get(0):null;
	}

	/**
	 * With no refresh token the server is not contacted: data is cleared, and onSuccess fires
	 * synchronously on the caller's thread with a null response. Otherwise the answer arrives
	 * later on a background thread through requestSync.
	 */
	public static void logout(Context context, AmexRequestListener listener)
	{
		if (isSessionExpired())
        {
            DLog.v("Amex", "Local logout");
            logoutLocal(context);
            if(listener != null) listener.onSuccess(AmexRequestType.LOGOUT, null);
        }
        else
        {
            DLog.v("Amex", "Network logout");
            request(context, AmexRequestType.LOGOUT, listener, null);
        }
	}
	
	public static void logoutLocal(Context context) {
		clearCustomerData(context);
	}
	
	/**
	 * Sent with no listener, so its outcome is seen only through the resumed pending request or,
	 * on a 401, through the session listener.
	 */
	private static void refreshToken(Context context) {
		request(context, AmexRequestType.REFRESH_TOKEN, null, null);
	}
	
	/**
	 * Returns immediately. requestSync, and therefore every listener callback, runs on this new
	 * thread, so a listener that touches views has to post back to the main thread itself.
	 */
	private static void request(final Context context, final AmexRequestType type, final AmexRequestListener listener, final Object extra)
	{
		//Runs the request on a background thread
		new Thread() {
			public void run() {
				requestSync(context, type, listener, extra);
			}
		}.start();
	}
    
	/**
	 * Blocking core of every call: path and body first, then a POST, then a dispatch on the HTTP
	 * status. For a 200, the reply is parsed per type and its isSuccess flag chooses between
	 * onSuccess and onFailure. A 401 goes to the refresh logic, and any other status reports a
	 * failure with popup text from Connection.
	 */
	private static void requestSync(final Context context, final AmexRequestType type, final AmexRequestListener listener, final Object extra)
	{
		String path = getRequestPath(type);
		String body = getRequestBody(type, extra);

		String url_path = path;
		String request_body = body;
		
		// Adds a slash only when the base lacks one. For example, base "b" with path
		// "SecurityService/Logout/V1" becomes "b/SecurityService/Logout/V1", and base "b/" gives
		// the same result.
		String url = AMEX_BASE_URL+(!AMEX_BASE_URL.endsWith("/")?"/":"")+url_path;
		DLog.v(TAG, "Attempting Amex request at url: "+url);
		DLog.v(TAG, "Attempting Amex request of type: "+type.name());
		Map<String, String> headers = getDefaultHeaders();

		// The body is encoded with getBytes(), so it uses the platform default charset, and every
		// request type, reads included, is sent as a POST.
		Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, request_body.getBytes(), headers, null, false, false, true, 30000, 30000);

		DLog.v(TAG, "Amex request response code: "+connection.code);

		if(connection.code == HttpURLConnection.HTTP_OK)
		{
			// Only this 200 branch assumes connection.data holds a reply; the final else branch
			// checks it for null first.
			String json = new String(connection.data);
			switch(type)
			{
				case REGISTER:		{
					NewRegistrationResponse info = (NewRegistrationResponse) handleResponse(context, json, type);
					if(info.isSuccess()) {
					// A profile is created only when none is loaded, so an existing profile keeps
					// its other fields and has just these ids overwritten before it is written
					// back along with both tokens.
					if (customerProfile == null)
						customerProfile = new CustomerProfile();
					customerProfile.setCustomerId(info.getCustomerId());
					customerProfile.setCustomerProxyDescriptor(info.getCustomerProxyIdentifier());
					customerProfile.setEmailId(info.getEmailId());
					customerProfile.setPhoneId(info.getPhoneId());
					customerProfile.setWalletId(info.getWalletId());
					storeCustomerProfile();
					storeAccessToken(info.getAccessToken());
					storeRefreshToken(info.getRefreshToken());
					if(listener!=null) {
					    listener.onSuccess(type, info);
                    }

					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", info);
					}
					break;
				} case LOGIN_BY_PASSWORD : case LOGIN_BY_PIN:  	{
					DLog.v("Amex", "Login by password response handling");
					LoginResponse info = (LoginResponse) handleResponse(context, json, type);
					if(info.isSuccess()) {
						if (customerProfile == null){
							customerProfile = new CustomerProfile();}
							customerProfile.setCustomerId(info.getCustomerId());
							customerProfile.setCustomerProxyDescriptor(info.getCustomerProxyIdentifier());
							customerProfile.setWalletId(info.getWalletId());
							storeCustomerProfile();
							storeAccessToken(info.getAccessToken());
							storeRefreshToken(info.getRefreshToken());

							if(listener!=null) {
								listener.onSuccess(type, info);
							}
						} else {
							if(listener!=null) listener.onFailure(type,connection.code,"", "", info);
						}
						break;
				} case REFRESH_TOKEN: {
					RefreshTokenResponse info = (RefreshTokenResponse) handleResponse(context, json, type);
					if(info.isSuccess()) {
						storeAccessToken(info.getAccessToken());
						PendingAmexRequest resume = takePendingRequest();
						if(resume != null) {
							if(DEBUG) DLog.v("Amex", "Successful Token Refresh, Resuming request: "+resume.type.name());
							request(context, resume.type, resume.listener, resume.extra);
						} else {
							if(DEBUG) DLog.v("Amex", "Successful Token Refresh, No request to resume");
						}
					} else {
						// In this case the pending request stays in its slot and nothing is
						// reported, because the refresh call carries no listener.
						DLog.v("Amex", "Got a 200 for refresh token call but response is not successful");
					}
					break;
				} case LOGOUT: {
					// Local data is cleared on either outcome of a 200, so the device signs out
					// even when the server reports failure. Non-200 replies go to the generic
					// failure branch and leave local data intact.
					AmexResponse response = handleResponse(context, json, type);
					if (response.isSuccess()) {
						logoutLocal(context);
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						logoutLocal(context);
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				} case CUSTOMER_PROFILE: {
					CustomerProfile response = (CustomerProfile) handleResponse(context, json, type);
					DLog.v("Amex", "Storing customer profile");
					// Logs what was stored before this reply overwrites it.
					if(DEBUG) DLog.v("Amex", "Customer Profile from Prefs: " + new Gson().toJson(getStoredCustomerProfile()));
					if (response.isSuccess()) {
						// The parsed reply itself becomes the profile, replacing the ids that
						// login or registration had set with whatever the server returned.
						storeCustomerProfile(response);
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				} case ADD_PIN: {
					AddPinResponse response = (AddPinResponse) handleResponse(context, json, type);
					if (response.isSuccess())
					{
						// The success flag alone is not enough: the PIN must also be reported as
						// added. Otherwise the caller gets onFailure with a fixed title and
						// message even though the status was 200.
						if(response.isPINAdded()) {
							if (listener != null) listener.onSuccess(type, response);
						} else {
							if (listener != null) listener.onFailure(type, connection.code, "Server Error",
									"Pardon Us! It looks like something has gone wrong. Please try again in a few moments.", response);
						}
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}case RESEND_VERIFICATION: {
					VerifyResponse response = (VerifyResponse) handleResponse(context, json, type);
					if (response.isSuccess())
					{
						// Uses the same two-level check as ADD_PIN, this time with the
						// verify-token-sent flag.
						if(response.isVerifyTokenSent()) {
							if (listener != null) listener.onSuccess(type, response);
						} else {
							if (listener != null) listener.onFailure(type, connection.code, "Server Error",
									"Pardon Us! It looks like something has gone wrong. Please try again in a few moments.", response);
						}
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}case ADD_INSTRUMENT: {
					AddInstrumentResponse response = (AddInstrumentResponse) handleResponse(context, json, type);
					if (response.isSuccess())
						{
							if (listener != null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				// On success, both the in-memory instruments and their stored copy are replaced
				// with the wallet instruments from the reply.
				case GET_WALLET_INSTRUMENTS: {
					GetWalletInstrumentsResponse response = (GetWalletInstrumentsResponse) handleResponse(context, json, type);
					DLog.v("Amex", "Storing wallet instruments");
					if (response.isSuccess()) {
						storeInstruments(response.getWalletInstruments());
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case CHANGE_EMAIL_ADDRESS:
				{
					ChangeEmailResponse response = (ChangeEmailResponse) handleResponse(context, json, type);
					DLog.v("Amex", "Changing password");
					if(response.isSuccess()) {
						// Re-saves the profile as it is in memory; this branch copies no field
						// from the reply into it.
						storeCustomerProfile();
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				} case CHANGE_PHONE_NUMBER:
					{
					// Handled like the email change: the profile is re-saved unchanged, then the
					// listener is told.
					ChangePhoneResponse response = (ChangePhoneResponse) handleResponse(context, json, type);
					DLog.v("Amex", "Changing phone number");
					if(response.isSuccess()) {
						storeCustomerProfile();
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				} case CHANGE_PASSWORD:
					{
					// From here down to COMM_PREFS, only PAYMENT_HISTORY stores anything; the
					// other types just choose onSuccess or onFailure by the parsed success flag.
					ChangePasswordResponse response = (ChangePasswordResponse) handleResponse(context, json, type);
					DLog.v("Amex", "Changing password");
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case VERIFY_PASSWORD:
				{
					VerifyPasswordResponse response = (VerifyPasswordResponse) handleResponse(context, json, type);
					DLog.v("Amex", "Verifying password");
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case DELETE_INSTRUMENT:
				{
					// Deleting an instrument, or changing the default below, leaves the cached
					// instruments as they were.
					DeleteInstrumentResponse response = (DeleteInstrumentResponse) handleResponse(context, json, type);
					DLog.v("Amex", "Deleting Instrument");
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case FORGOT_PASSWORD:
				{
					ForgotPasswdResponse response = (ForgotPasswdResponse) handleResponse(context, json, type);
					DLog.v("Amex", "forgot password");
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case DEFAULT_INSTRUMENT:
				{
					SetDefaultResponse response = (SetDefaultResponse) handleResponse(context, json, type);
					DLog.v("Amex", "setting default Instrument");
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case CHANGE_PIN:
				{
					PinChangeResponse response = (PinChangeResponse) handleResponse(context, json, type);
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case PAYMENT_HISTORY:
				{
					GetPaymentResponse response = (GetPaymentResponse) handleResponse(context, json, type);
					if(response.isSuccess()) {
						// Stores the whole reply object, which getLastTransaction and
						// getStoredPaymentHistory later read.
						storeWalletPayments(response);
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
				case COMM_PREFS:
					{
					// The server's answer does not update privacyRecords; storeUserPrivacyPrefs is
					// a separate call.
					SavedPreferenceResponse response = (SavedPreferenceResponse) handleResponse(context, json, type);
					if(response.isSuccess()) {
						if(listener!=null) listener.onSuccess(type, response);
					} else {
						if(listener!=null) listener.onFailure(type,connection.code, "", "", response);
					}
					break;
				}
			}
		}
		else if(connection.code == HttpURLConnection.HTTP_UNAUTHORIZED)
		{
			// A 401 on the refresh itself ends the cycle: storing "" makes isSessionExpired true,
			// the activity stack is cut back and the session listener is told. Any request waiting
			// in the pending slot is not cleared here.
			if(type == AmexRequestType.REFRESH_TOKEN) {
				//If we get a 401 refreshing the token there's no point in
				// trying over and over again, the refresh token has expired!
				storeRefreshToken("");
				if(DEBUG) DLog.v("Amex", "Refresh Tokens Expired! Show the Login with PIN Screen!");
				//Close any activities above the second one so the user is back on the PIN screen.
				NavigationManager.popToSecondActivity();
				//alert customer activity that refresh token has been detected as expired and has navigated back to pin screen.
				
				if(sessionListener!=null) {
					sessionListener.onRefreshTokenExpired();
				}
			} else {
				// Other types park themselves and start a refresh. The slot holds one request, so
				// if two calls get a 401 before the refresh returns, only the later one is
				// resumed.
				if(DEBUG) DLog.v("Aemx", "REFRESHING TOKEN! Pending request: "+type.name());
				// Takes the class lock, the same lock takePendingRequest holds as a static
				// synchronized method, so parking and taking never interleave.
				synchronized (AmexManager.class) {
					pendingRequest = new PendingAmexRequest(type, listener, extra);
				}
				// refreshToken spawns yet another thread, so this one ends without calling the
				// listener; the listener hears back only through the resumed request.
				refreshToken(context);
			}
		}
		else
		{
			AmexResponse response = null;
			// A reply body is parsed when present so the listener can read the server's error
			// details; with no body, the response argument is null.
			if (connection.data != null) {
				String json = new String(connection.data);
				response = handleResponse(context, json, type);
			}
			// The title and message come from Connection by status code, not from the reply body.
			if(listener!=null) listener.onFailure(type,connection.code, Connection.errorPopupTitle(connection.code), Connection.errorPopupMessage(connection.code), response);
		}
	}
    /**
     * Builds a fresh map on each call; "Connection: close" asks the server not to keep the socket
     * open after the reply.
     */
    private static Map<String, String> getDefaultHeaders() {
	    Map<String, String> headers = new HashMap<String, String>();
	    headers.put("Content-Type", "application/json");
	    headers.put("Connection", "close");
	    return headers;
    }
    
	/**
	 * Each current request type has a case; the "" default would only remain for a type added to
	 * the enum without one.
	 */
	private static String getRequestPath(AmexRequestType type)
	{
		String path = "";
		switch(type)
		{
			case REGISTER:  path = PATH_REGISTER; break;
			case LOGIN_BY_PASSWORD: path = PATH_LOGIN_BY_PASSWORD; break;
			case LOGIN_BY_PIN: path = PATH_LOGIN_BY_PIN; break;
			case REFRESH_TOKEN: path = PATH_REFRESH_TOKEN; break;
			case LOGOUT: path = PATH_LOGOUT; break;
			case CUSTOMER_PROFILE: path = PATH_GET_CUSTOMER_PROFILE; break;
			case ADD_PIN: path = PATH_ADD_PIN; break;
			case RESEND_VERIFICATION: path = PATH_RESEND_VERIFICATION; break;
			case ADD_INSTRUMENT: path = PATH_ADD_INSTRUMENT; break;
			case GET_WALLET_INSTRUMENTS: path = PATH_GET_WALLET_INSTRUMENTS; break;
			case CHANGE_EMAIL_ADDRESS: path = PATH_CHANGE_EMAIL_ADDRESS; break;
			case CHANGE_PHONE_NUMBER: path = PATH_CHANGE_PHONE_NUMBER; break;
			case CHANGE_PASSWORD: path = PATH_CHANGE_PASSWORD; break;
			case VERIFY_PASSWORD: path = PATH_VERIFY_PASSWORD; break;
			case DELETE_INSTRUMENT: path = PATH_DELETE_INSTRUMENT; break;
			case FORGOT_PASSWORD: path = PATH_FORGOT_PASSWORD; break;
			case DEFAULT_INSTRUMENT: path = PATH_DEFAULT_INSTRUMENT; break;
			case CHANGE_PIN: path = PATH_PIN_CHANGE; break;
			case PAYMENT_HISTORY: path = PATH_PAYMENT_HISTORY; break;
			case COMM_PREFS: path = PATH_COMM_PREFS; break;
		}
		return path;
	}
	/**
	 * Builds the reply class for the request type from the raw JSON. requestSync casts the result
	 * to the same class, so these two switches must stay in step. Both login types share
	 * LoginResponse, and LOGOUT uses the plain AmexResponse.
	 */
	private static AmexResponse handleResponse(Context context, String response_json, AmexRequestType type)
	{
		DLog.v(TAG, "Handling Response for type: " + type.name());
		AmexResponse response = null;
		switch(type){
			case REGISTER  : {response = new NewRegistrationResponse(response_json); break; }
			case LOGIN_BY_PASSWORD: response = new LoginResponse(response_json); break;
			case LOGIN_BY_PIN: response = new LoginResponse(response_json); break;
			case REFRESH_TOKEN: {RefreshTokenResponse refreshTokenResponse = new RefreshTokenResponse(response_json);
								response = refreshTokenResponse;
								break; }
			case LOGOUT: response = new AmexResponse(response_json); break;
			case CUSTOMER_PROFILE: response = new CustomerProfile(response_json); break;
			case ADD_PIN: {AddPinResponse pin_response = new AddPinResponse(response_json);
							response = pin_response;
							break; }
			case RESEND_VERIFICATION: response = new VerifyResponse(response_json); break;
			case ADD_INSTRUMENT: response = new AddInstrumentResponse(response_json); break;
			case GET_WALLET_INSTRUMENTS: response = new GetWalletInstrumentsResponse(response_json); break;
			case CHANGE_EMAIL_ADDRESS: response = new ChangeEmailResponse(response_json);
				break;
			case CHANGE_PHONE_NUMBER: response = new ChangePhoneResponse(response_json);
				break;
			case CHANGE_PASSWORD: response = new ChangePasswordResponse(response_json);
				break;
			case VERIFY_PASSWORD: response = new VerifyPasswordResponse(response_json);
				break;
			case DELETE_INSTRUMENT: response = new DeleteInstrumentResponse(response_json);
				break;
			case FORGOT_PASSWORD: response = new ForgotPasswdResponse(response_json);
				break;
			case DEFAULT_INSTRUMENT: response = new SetDefaultResponse(response_json);
				break;
			case CHANGE_PIN: response = new PinChangeResponse(response_json);
				break;
			case PAYMENT_HISTORY: response = new GetPaymentResponse(response_json);
				break;
			case COMM_PREFS: response = new SavedPreferenceResponse(response_json);
		}
		return response;
	}


//------------------------------------------------------------------
/*
 * 		LOCAL DATA
 */
    public interface AmexRequestListener
	{
		/**
		 * Runs on the background request thread, except for a local logout, which calls it on the
		 * caller's thread with a null response.
		 */
		void onSuccess(AmexRequestType type, Object response);
		/**
		 * title and message are "" for server-reported failures with status 200, a fixed "Server
		 * Error" text for ADD_PIN and RESEND_VERIFICATION, and Connection's popup text for other
		 * status codes. response may be null when a non-200 reply had no body.
		 */
		void onFailure(AmexRequestType type, int code, String title, String message, Object response);
	}
	
	/**
	 * Each constant has a path in getRequestPath, a body in getRequestBody, a reply class in
	 * handleResponse and a case in requestSync; adding a constant means extending all four.
	 */
	public enum AmexRequestType	/*   Using type for all api calls   */
	{
		REGISTER,
		LOGIN_BY_PASSWORD,
		LOGIN_BY_PIN,
        LOGOUT,
        ADD_PIN,
		REFRESH_TOKEN,
        RESEND_VERIFICATION,
        CUSTOMER_PROFILE,
        ADD_INSTRUMENT,
        GET_WALLET_INSTRUMENTS,
		CHANGE_PHONE_NUMBER,
		CHANGE_PASSWORD,
		VERIFY_PASSWORD,
		CHANGE_EMAIL_ADDRESS,
		DELETE_INSTRUMENT,
		FORGOT_PASSWORD,
		DEFAULT_INSTRUMENT,
		CHANGE_PIN,
		PAYMENT_HISTORY,
		COMM_PREFS
	}
	//Constants for amex keys for request body api
	public static final String KEY_FIRST_NAME = "FirstName";
	/**
	 * Most of these match the names getRequestBody reads from the caller's map, so a map built
	 * with them lands in the JSON body under the same names.
	 */
	public static final String KEY_LAST_NAME = "LastName";
	public static final String KEY_MIDDLE_NAME = "MiddleName";
	public static final String KEY_EMAIL = "EmailAddress";
	public static final String KEY_PHONE = "PhoneNumber";
	public static final String KEY_PASSWORD = "Password";
	public static final String KEY_PIN = "PIN";
	public static final String KEY_NEW_PASSWORD = "NewPassword";
    public static final String KEY_NEW_EMAIL = "NewEmailAddress";
    public static final String KEY_NEW_PHONE = "NewPhoneNumber";

    public static final String KEY_CARD_ACCOUNT_NUMBER = "AccountNumber";
	public static final String KEY_CARD_ACCHOLDER_NAME = "AccountHolderName";
	public static final String KEY_CARD_CVV = "CVV";
	public static final String KEY_CARD_EXPIRY_DATE = "ExpirationDate";
	public static final String KEY_CARD_FNAME = "FirstName";
	public static final String KEY_CARD_LNAME = "LastName";
	public static final String KEY_CARD_NUMBER = "CardNumber";
	public static final String KEY_CARD_NICK = "InstrumentNickName";
	public static final String KEY_CARD_SUBTYPE = "InstrumentSubType";
	public static final String KEY_CARD_ADDLINE1 = "AddressLine1";
	public static final String KEY_CARD_ADDLINE2 = "AddressLine2";
	public static final String KEY_CARD_ADDLINE3 = "AddressLine3";
	public static final String KEY_CARD_ADDTYPE = "AddressType";
	public static final String KEY_CARD_COUNTRY = "CountryCode";
	public static final String KEY_CARD_ZIP = "PostalCode";
	public static final String KEY_CARD_STATE = "RegionCode";
	public static final String KEY_CARD_CITY = "CityName";
	public static final String KEY_CARD_ENTRY_MODE = "InstrumentEntryMode";

	/**
	 * Single slot for the request that got a 401, waiting on a token refresh. It is cleared only
	 * when a successful refresh takes it to re-send it.
	 */
	private static PendingAmexRequest pendingRequest;

	/**
	 * Returns and clears the slot in one step under the class lock, so a parked request cannot be
	 * resumed twice by overlapping refreshes.
	 */
	private static synchronized PendingAmexRequest takePendingRequest() {
		PendingAmexRequest p = pendingRequest;
		pendingRequest = null;
		return p;
	}
    

	/**
	 * Holds the arguments of a request that got a 401, which is enough for the refresh success
	 * branch to re-issue it unchanged.
	 */
	public static class PendingAmexRequest
	{
		public AmexRequestType type;
		public AmexRequestListener listener;
		public Object extra;
		public PendingAmexRequest(AmexRequestType t, AmexRequestListener l, Object e) {
			type = t;
			listener = l;
			extra = e;
		}
	}

        public static final String test_response = "{\"Errors\": [{\"ErrorCode\":1102,\"ErrorMessage\":\"Sorry, we cannot create an account with the information provided.\"},{\"ErrorCode\":9999,\"ErrorMessage\":\"SORRY, we cannot create an account with the information provided.\"}],\"Success\": true,\"CustomerID\": 6925,\"CustomerProxyIdentifier\": \"8b42605353d54f63a8d7\", \"EmailID\": 4983,\"PhoneID\": 7521,\"WalletID\": 6125,\"AccessToken\": \"ACCESS_TOKEN_PLACEHOLDER\", \"RefreshToken\": \"REFRESH_TOKEN_PLACEHOLDER\", \"TokenType\": \"AccessToken\", \"ExpiresIn\": \"300\"}";
    /*
		STORE DATA FUNCTIONS   includes other helper functions for storing and deleting data
	 */

//	Store privacy preferences for current user on email opt in/out
	public static void storeUserPrivacyPrefs(String customer_proxy_id, boolean authAmexMail, boolean authNetsMail,boolean authMail, boolean authPhone, boolean authAffilMarketing, boolean authAffilCredit){
		// Overwrites any existing record for the proxy id, then writes the whole map with commit,
		// which blocks until the write ends. It relies on init having set privacyRecords and
		// context.
		privacyRecords.put(customer_proxy_id, new PrivacyRecord(authAmexMail, authNetsMail, authMail, authPhone, authAffilMarketing, authAffilCredit));

		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(privacyRecords);
		prefsEditor.putString(PREFERENCE_PRIVACY_RECORDS, json);
		prefsEditor.commit();
	}
	/**
	 * After init the map is never null, so this returns the stored record for proxy_id, or null
	 * when that customer has none.
	 */
	public static PrivacyRecord getUserPrivacyPrefs(String proxy_id){
		PrivacyRecord record;
		//Show check boxes as checked in case records not in local storage yet
		if(privacyRecords == null) {
			storeUserPrivacyPrefs(proxy_id, true, true, true, true, true, true);
			record = privacyRecords.get(proxy_id);
		}else{
			record = privacyRecords.get(proxy_id);
		}
		return record;
	}
	/**
	 * A named subclass gives Gson a concrete class that carries the String key and PrivacyRecord
	 * value types for deserializing.
	 */
	public static class PrivacyRecords extends HashMap<String, PrivacyRecord> {
		private static final long serialVersionUID = 226540129468069874L;
	}
//Stores all different preference categories - email from amex, nets, mail, phone, affiliate, affiliate credit
	public static class PrivacyRecord implements Serializable {

		/**
		 * The field order matches the boolean[] order sendCommPref sends and the six preference
		 * names paired with it in getRequestBody.
		 */
		private static final long serialVersionUID = -303503247491926103L;
		public boolean authAmexEmail;
		public boolean authNetsEmail;
		public boolean authMail;
		public boolean authPhone;
		public boolean authAffilMarketing;
		public boolean authAffilCredit;

		public PrivacyRecord(boolean authAmexEmail, boolean authNetsEmail,boolean authMail, boolean authPhone, boolean authAffilMarketing, boolean authAffilCredit) {
			this.authAmexEmail = authAmexEmail;
			this.authNetsEmail = authNetsEmail;
			this.authMail = authMail;
			this.authPhone = authPhone;
			this.authAffilMarketing = authAffilMarketing;
			this.authAffilCredit = authAffilCredit;
		}
	}
	/**
	 * Gson gives null for the empty default string, and that null is replaced with an empty map so
	 * callers can put into it.
	 */
	private static PrivacyRecords getStoredPrivacyRecords(){
    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    	Gson gson_ret = new Gson();
		String json_ret = preferences.getString(PREFERENCE_PRIVACY_RECORDS,"");

		PrivacyRecords records = gson_ret.fromJson(json_ret, PrivacyRecords.class);

	    if(records == null) {
			if(records == null) {
				DLog.v(TAG, "TnC Records null");
				records = new PrivacyRecords();
			}
	    }
		return records;
	}
	
	/**
	 * Updates memory first, then persists the whole map, so existing entries for other proxy ids
	 * are written back as well.
	 */
	public static void storeUserTnC(String customer_proxy_id, boolean has_seen_tnc, boolean has_accepted_tnc, boolean has_seen_tm, boolean has_linked_tm)
	{
    	//update in memory
        userTnCRecords.put(customer_proxy_id, new AmexTnCRecord(has_seen_tnc, has_accepted_tnc,has_seen_tm, has_linked_tm));
        
    	//update in prefs
    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor prefsEditor = preferences.edit();
    	Gson gson = new Gson();
    	String json = gson.toJson(userTnCRecords);
    	prefsEditor.putString(PREFERENCE_TNC_RECORDS, json);
    	prefsEditor.commit();
	}

	/**
	 * Returns null when no record is stored for the id; with DEBUG on, all four flags are logged.
	 */
	public static AmexTnCRecord getUserTnC(String customer_proxy_id)
	{
        AmexTnCRecord record = userTnCRecords == null? null : userTnCRecords.get(customer_proxy_id);
        if(DEBUG && userTnCRecords != null) DLog.v(TAG, "TnCRecord for user (" + customer_proxy_id + ") retreived from storage: " + (record == null ? "null" : "Seen: " + record.hasSeenTnC + " Accepted: " + record.hasAcceptedTnC+ "Seen TM: " + record.hasSeenTM+ " Linked TM: " + record.hasLinkedTM));
        return record;
	}
	
	private static TnCRecords getStoredTnCRecords()
	{

    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson_ret = new Gson();
        String json_ret = preferences.getString(PREFERENCE_TNC_RECORDS,"");
        if(DEBUG) DLog.v(TAG, "TnCs retreived from storage: "+ json_ret);
        // An empty string yields null from Gson, which the check below turns into an empty map.
        TnCRecords records = gson_ret.fromJson(json_ret, TnCRecords.class);
        
        if(records == null) 
        {
        	DLog.v(TAG, "TnC Records null, creating new map");
        	records = new TnCRecords();
        }
        
		return records;
	}

	/**
	 * Uses the current profile's proxy id; with no profile that id is "", which yields false.
	 */
	public static boolean hasAcceptedLoyaltyTnCs()
	{
		String proxyid = getCustomerProxyID();
		return hasAcceptedLoyaltyTnCs(proxyid);
	}

	/**
	 * Returns false for a null or empty id, a missing record, or a record whose accepted flag is
	 * false; a record that was seen but not accepted also counts as false.
	 */
	public static boolean hasAcceptedLoyaltyTnCs(String customer_proxy_id)
	{
        DLog.v("Amex", "Calling has accepted loyalty Tncs");
        if(customer_proxy_id == null || customer_proxy_id.equals("")){
            DLog.v("Amex", "Proxy id is null or empty");
            return false;
        }
		AmexTnCRecord record = getUserTnC(customer_proxy_id);
        if(record == null) return false;
        else{
            if (record.hasAcceptedTnC) {
                DLog.v("Amex", "User has accepted");
                return true;
            } else {
                return false;
            }
        }
	}


	/**
	 * hasLinkedTM and hasSeenTM follow the same rule as hasAcceptedLoyaltyTnCs, each checking its
	 * own flag.
	 */
	public static boolean hasLinkedTM(){
		String proxyid = getCustomerProxyID();
		return hasLinkedTM(proxyid);
	}

	public static boolean hasLinkedTM(String customer_proxy_id){
		if(customer_proxy_id == null || customer_proxy_id.equals("")) return false;
		AmexTnCRecord record = getUserTnC(customer_proxy_id);
		if (record == null) return false;
		else{
			if (record.hasLinkedTM) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static boolean hasSeenTM(){
		String proxyid = getCustomerProxyID();
		return hasSeenTM(proxyid);
	}
	public static boolean hasSeenTM(String customer_proxy_id){
		if(customer_proxy_id == null || customer_proxy_id.equals("")) return false;
		AmexTnCRecord record = getUserTnC(customer_proxy_id);
		if (record == null) return false;
		else{
			if (record.hasSeenTM) {
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * Stored inside TnCRecords under a customer proxy id and written to preferences as Gson JSON.
	 */
	public static class AmexTnCRecord implements Serializable
    {
		/**
		 * Serializable class to represent the the current user's TnC status.
		 */
		private static final long serialVersionUID = -303503247491926103L;
		public boolean hasSeenTnC;
        public boolean hasAcceptedTnC;
		public boolean hasSeenTM;
		public boolean hasLinkedTM;

        /**
         * The second argument fills hasAcceptedTnC.
         */
        public AmexTnCRecord(boolean has_seen_tnc, boolean has_seen_accepted, boolean has_seen_tm, boolean has_linked_tm){
            this.hasSeenTnC = has_seen_tnc;
            this.hasAcceptedTnC = has_seen_accepted;
			this.hasSeenTM = has_seen_tm;
			this.hasLinkedTM = has_linked_tm;
        }
    }

	/**
	 * zip, state and city arrive in that order and fill card_zip, card_state and card_city. The
	 * new record replaces any earlier one for the id before the whole map is saved.
	 */
	public static void storeUserDefaultAddress(String customer_proxy_id, String addLine1, String addLine2, String zip, String state, String city)
	{
    	//update in memory
		intrAddresses.put(customer_proxy_id, new DefaultInstrAddress(addLine1, addLine2,zip, state, city));
        
    	//update in prefs
    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor prefsEditor = preferences.edit();
    	Gson gson = new Gson();
    	String json = gson.toJson(intrAddresses);
    	prefsEditor.putString(PREFERENCE_INSTR_ADDESS, json);
    	prefsEditor.commit();
	}
	/**
	 * Returns null until an address has been stored for the id.
	 */
	public static DefaultInstrAddress getUserInstrAddress(String customer_proxy_id)
	{
		DefaultInstrAddress record = intrAddresses == null? null : intrAddresses.get(customer_proxy_id);
		if(DEBUG && intrAddresses != null) DLog.v(TAG, "TnCRecord for user (" + customer_proxy_id + ") retreived from storage: " + (record == null ? "null" : "Seen: " + record.card_addLine1 + " Accepted: " + record.card_zip));
		return record;
	}
	
	/**
	 * Uses the same empty-map fallback as the TnC loader, so intrAddresses is non-null after init.
	 */
	private static DefaultInstrAddresses getStoredInstrAddresses()
	{

    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson_ret = new Gson();
        String json_ret = preferences.getString(PREFERENCE_INSTR_ADDESS,"");
        if(DEBUG) DLog.v(TAG, "Instrument addresses retreived from storage: "+ json_ret);
        DefaultInstrAddresses records = gson_ret.fromJson(json_ret, DefaultInstrAddresses.class);
        
        if(records == null) 
        {
        	DLog.v(TAG, "Default Instrument addresses null");
        	records = new DefaultInstrAddresses();
        }
        return records;
	}

	/**
	 * Keyed by customer proxy id; clearCustomerData does not remove this key, so records of former
	 * users stay on the device.
	 */
	public static class TnCRecords extends HashMap<String, AmexTnCRecord>
    {
		/**
		 * Serializable class to represent the TnC status of current and former users.
		 */
		private static final long serialVersionUID = 5395399664442857844L;	
    }

	/**
	 * Kept per customer inside DefaultInstrAddresses and serialized with Gson.
	 */
	public static class DefaultInstrAddress implements Serializable
    {
		/**
		 * Serializable class to represent a user's default instrument address.
		 */
		private static final long serialVersionUID = -303503247098926103L;	
        public String card_addLine1;
        public String card_addLine2;
        public String card_zip;
        public String card_state;
        public String card_city;
        
        public DefaultInstrAddress(String addLine1, String addLine2, String postalCode, String regionCode, String city)
        {
			this.card_addLine1 = addLine1;
            this.card_addLine2 = addLine2;
            this.card_zip = postalCode;
            this.card_state = regionCode;
            this.card_city = city;
        }
    }

	public static class DefaultInstrAddresses extends HashMap<String, DefaultInstrAddress>
    {
		/**
		 * Default instrument addresses keyed by customer proxy id.
		 */
		private static final long serialVersionUID = 5395853664442857844L;	
    }
	
/*
		PREFERENCES
 */
	private static void storeInstruments(GetWalletInstrumentsResponse.WalletInstruments instrs){
		// Memory is updated before the write, so getWalletInstruments sees the new list as soon as
		// this method runs.
		instruments = instrs;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(instrs);
		prefsEditor.putString(PREFERENCE_INSTRUMENTS, json);
		prefsEditor.commit();
	}
	/**
	 * Returns null when nothing was stored, for example after clearCustomerData removed the key.
	 */
	private static GetWalletInstrumentsResponse.WalletInstruments getStoredInstruments(){

		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		Gson gson_ret = new Gson();
		String json_ret = preferences.getString(PREFERENCE_INSTRUMENTS,"");
		GetWalletInstrumentsResponse.WalletInstruments info = gson_ret.fromJson(json_ret, GetWalletInstrumentsResponse.WalletInstruments.class);
		return info;
	}

	/**
	 * Replaces the profile object itself. The no-argument overload below saves the current object
	 * after its fields were changed in place.
	 */
	private static void storeCustomerProfile(CustomerProfile info){
		customerProfile = info;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(info);
		prefsEditor.putString(PREFERENCE_CUSTOMER_PROFILE, json);
		prefsEditor.commit();
	}
	private static void storeCustomerProfile(){
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(customerProfile);
		prefsEditor.putString(PREFERENCE_CUSTOMER_PROFILE, json);
		prefsEditor.commit();
	}
	private static CustomerProfile getStoredCustomerProfile() {

    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson_ret = new Gson();
        String json_ret = preferences.getString(PREFERENCE_CUSTOMER_PROFILE,"");
        CustomerProfile info = gson_ret.fromJson(json_ret, CustomerProfile.class);
        return info;
	}
	/**
	 * Returns "" when absent, which isLoggedIn reads as signed out.
	 */
	private static String getStoredAccessToken() {
    	SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		String token = preferences.getString(PREFERENCE_ACCESS_TOKEN,"");
		return token;
	}

	/**
	 * Sets memory and preferences together, so isLoggedIn and later request bodies use the new
	 * token at once.
	 */
	private static void storeAccessToken(String token)
	{
		accessToken = token;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		prefsEditor.putString(PREFERENCE_ACCESS_TOKEN, token);
		prefsEditor.commit();
	}

	/**
	 * Returns "" when absent, which makes isSessionExpired true.
	 */
	private static String getStoredRefreshToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        String ret = preferences.getString(PREFERENCE_REFRESH_TOKEN,"");
        ret = preferences.getString(PREFERENCE_REFRESH_TOKEN,"");
        return ret;
	}
	
	/**
	 * The refresh 401 path also calls this with "" to mark the session expired.
	 */
	private static void storeRefreshToken(String token)
	{
		refreshToken = token;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		prefsEditor.putString(PREFERENCE_REFRESH_TOKEN, token);
		prefsEditor.commit();
	}

	/**
	 * Stores the whole response object; clearCustomerData removes this key on logout.
	 */
	private static void storeWalletPayments(GetPaymentResponse info){
		payment_list = info;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(payment_list);
		prefsEditor.putString(PREFERENCE_PAYMENTS, json);
		prefsEditor.commit();
	}
	
	/**
	 * Public, unlike the other loaders, and it reads preferences on every call, whereas
	 * getStoredPaymentHistory returns the in-memory copy.
	 */
	public static GetPaymentResponse getStoredWalletPayments() {
		
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		Gson gson_ret = new Gson();
		String json_ret = preferences.getString(PREFERENCE_PAYMENTS,"");
		GetPaymentResponse info = gson_ret.fromJson(json_ret, GetPaymentResponse.class);
		return info;
	}
	/**
	 * Resets the tokens and profile in memory and removes five keys from preferences. The
	 * instruments and payment_list fields are not reset here, and the TnC, privacy and address
	 * maps are kept for later sign-ins.
	 */
	private static void clearCustomerData(Context context) {
		accessToken = "";
		refreshToken = "";
		customerProfile = null;
		
	    SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor edit=preferences.edit();
	    edit.remove(PREFERENCE_ACCESS_TOKEN);
	    edit.remove(PREFERENCE_REFRESH_TOKEN);
	    edit.remove(PREFERENCE_CUSTOMER_PROFILE);
	    edit.remove(PREFERENCE_INSTRUMENTS);
	    edit.remove(PREFERENCE_PAYMENTS);
	    edit.commit();
	}

	/*
		AMEX API URL AND BODY DATA
	 */

	public static final String PATH_REGISTER = "OnboardingService/Register/V1";
	/**
	 * Relative paths that requestSync appends to AMEX_BASE_URL; getRequestPath maps each one from
	 * a request type.
	 */
	public static final String PATH_LOGIN_BY_PASSWORD = "SecurityService/LoginByPassword/V1";
	public static final String PATH_LOGIN_BY_PIN = "SecurityService/LoginByPIN/V1";
	public static final String PATH_LOGOUT = "SecurityService/Logout/V1";
	public static final String PATH_REFRESH_TOKEN = "SecurityService/RefreshAccessToken/V1";
	public static final String PATH_PIN_CHANGE = "WalletService/ChangePIN/V1";
	public static final String PATH_GET_CUSTOMER_PROFILE = "CustomerService/GetCustomerProfile/V1";
	public static final String PATH_ADD_PIN = "OnboardingService/AddPIN/V1";
	public static final String PATH_RESEND_VERIFICATION = "CustomerService/ResendVerificationEmail/V1";
	public static final String PATH_ADD_INSTRUMENT = "InstrumentService/AddInstrument/V1";
	public static final String PATH_GET_WALLET_INSTRUMENTS = "WalletService/GetWalletInstruments/V1";
	public static final String PATH_CHANGE_EMAIL_ADDRESS = "CustomerService/ChangeEmail/V1";
	public static final String PATH_CHANGE_PHONE_NUMBER = "CustomerService/ChangePhone/V1";
	public static final String PATH_CHANGE_PASSWORD = "CustomerService/ChangePassword/V1";
	public static final String PATH_VERIFY_PASSWORD = "CustomerService/VerifyPassword/V1";
	public static final String PATH_DELETE_INSTRUMENT = "InstrumentService/DeleteInstrument/V1";
	public static final String PATH_FORGOT_PASSWORD = "CustomerService/ForgotPassword/V1";
	public static final String PATH_DEFAULT_INSTRUMENT = "InstrumentService/SetDefaultInstrument/V1";
	public static final String PATH_PAYMENT_HISTORY = "PaymentService/GetWalletPayments/V1";
	public static final String PATH_COMM_PREFS = "CustomerService/SetPrivacyPreferences/V1";

	/**
	 * Builds the JSON body for a request type from the current tokens, CLIENT_ID, the cached
	 * profile and the caller's payload. Every type except the two logins, REGISTER, REFRESH_TOKEN,
	 * LOGOUT and FORGOT_PASSWORD dereferences customerProfile, so those calls need a loaded
	 * profile. A JSONException is printed, and the body keeps whatever was added before it.
	 */
	private static String getRequestBody(AmexRequestType type, Object extraData) {

		JSONObject requestBody = new JSONObject();
		JSONObject environmentInfo = new JSONObject();
		switch (type) {
		case REGISTER:
		case LOGIN_BY_PASSWORD:
		case LOGIN_BY_PIN: {

			// All three types use the same builder. putOpt skips null values, so a key missing
			// from the caller's map is left out; for example, a PIN login map without Password
			// sends no Password key.
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				JSONObject environmentInfopassword = YCEnvironmentManager.getInstance().getEnvironmentJSON();
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("EnvironmentInfo",environmentInfopassword);
				requestBody.putOpt("EmailAddress", data.get("EmailAddress"));
				requestBody.putOpt("PhoneNumber", data.get("PhoneNumber"));
				requestBody.putOpt("FirstName", data.get("FirstName"));
				requestBody.putOpt("LastName", data.get("LastName"));
				requestBody.putOpt("MiddleName", data.get("MiddleName"));

				requestBody.putOpt("Password", data.get("Password"));
				requestBody.putOpt("PIN", data.get("PIN"));
				// Only registration adds the fixed phone country code, phone type and registration
				// type.
				if (type == AmexRequestType.REGISTER) {
					requestBody.put("PhoneCountryCode", "1");
					requestBody.put("PhoneType", "M");
					requestBody.put("RegistrationType", "PAYMENT");
				}
				requestBody.put("ClientID",CLIENT_ID);
				requestBody.put("GrantType", "Password");
				requestBody.put("ResponseType","Token");
				// The PIN login also sends the stored access token alongside the PIN.
				if (type == AmexRequestType.LOGIN_BY_PIN){
					requestBody.put("AccessToken",accessToken);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// Sends both tokens; on success, requestSync keeps the refresh token and replaces only the
		// access token.
		case REFRESH_TOKEN: {
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
				requestBody.put("RefreshToken",refreshToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case LOGOUT: {
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
				requestBody.put("RefreshToken",refreshToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case CUSTOMER_PROFILE: {
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("ClientID", CLIENT_ID);
				// With no profile loaded, this throws a NullPointerException that the catch does
				// not handle, since only JSONException is caught.
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case ADD_PIN: {
			String pin = (String) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("WalletID", customerProfile.getWalletId());
				requestBody.put("AccessToken", accessToken);
				requestBody.put("PIN", pin);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case RESEND_VERIFICATION: {
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("EmailID", customerProfile.getEmailId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// Card details come from the caller's map, while the customer id, email, phone and wallet
		// id come from the cached profile.
		case ADD_INSTRUMENT: {
			JSONObject instrumentObject = new JSONObject();
			JSONObject instrumentAdress = new JSONObject();
			HashMap<String, String> instrumentData = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CVV", instrumentData.get("CVV"));
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("EmailAddress", customerProfile.getEmailAddress());
				requestBody.put("FirstName", instrumentData.get("FirstName"));
				requestBody.put("LastName", instrumentData.get("LastName"));
				requestBody.put("PhoneNumber", customerProfile.getPhoneNumber());


				// With org.json, put with a null Java value removes the key, so JSONObject.NULL is
				// used where the key must be present with a JSON null.
				instrumentObject.put("AccountHolderName", JSONObject.NULL);
				instrumentObject.put("AccountNumber", JSONObject.NULL);
				instrumentObject.put("AccountVerifyStatus", JSONObject.NULL);
				instrumentObject.put("CardNumber", instrumentData.get("CardNumber"));

				// The first instrument becomes the default: an instrument count of 0 sends "Y",
				// and a count of 2 sends "N".
				if (customerProfile.getInstrumentCount() > 0) {
					instrumentObject.put("DefaultInd", "N");
				} else {
					instrumentObject.put("DefaultInd", "Y");
				}
				instrumentObject.put("ExpirationDate", instrumentData.get("ExpirationDate"));

				instrumentAdress.put("AddressLine1", instrumentData.get("AddressLine1"));
				// Optional address lines go through putOpt so absent ones are omitted; the fields
				// using put also drop their key when the map value is null.
				instrumentAdress.putOpt("AddressLine2", instrumentData.get("AddressLine2"));
				instrumentAdress.putOpt("AddressLine3", instrumentData.get("AddressLine3"));
				instrumentAdress.put("AddressType", "BILLING");
				instrumentAdress.put("CityName", instrumentData.get("CityName"));
				instrumentAdress.put("CountryCode", "USA");
				instrumentAdress.put("PostalCode", instrumentData.get("PostalCode"));
				instrumentAdress.put("RegionCode", instrumentData.get("RegionCode"));
				instrumentAdress.put("Status", "Y");
				instrumentObject.put("InstrumentAddress", instrumentAdress);
				instrumentObject.put("InstrumentID", 0);
				instrumentObject.putOpt("InstrumentNickName", instrumentData.get("InstrumentNickName"));

				instrumentObject.put("InstrumentSubType", instrumentData.get("InstrumentSubType"));
				instrumentObject.put("InstrumentType", "CREDIT");
				instrumentObject.put("RoutingNumber", JSONObject.NULL);
				instrumentObject.put("Status", JSONObject.NULL);
				// Defaults the entry mode to MANUAL when the caller supplied none.
				if (instrumentData.get("InstrumentEntryMode") != null) {
					instrumentObject.put("InstrumentEntryMode", instrumentData.get("InstrumentEntryMode"));
				} else {
					instrumentObject.put("InstrumentEntryMode", "MANUAL");
				}
				requestBody.put("Instrument", instrumentObject);
				requestBody.put("WalletID", customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case GET_WALLET_INSTRUMENTS: {
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("WalletID",customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case CHANGE_EMAIL_ADDRESS:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
				System.out.println("Changed email address is : :"+data.get("NewEmailAddress"));
				requestBody.put("NewEmailAddress", data.get("NewEmailAddress"));
				// The old email is identified by the cached profile's email id rather than by its
				// address.
				requestBody.put("OldEmailID", customerProfile.getEmailId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case CHANGE_PHONE_NUMBER:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("NewPhoneNumber", data.get("NewPhoneNumber"));
				// The country code and phone type are fixed, as in registration.
				requestBody.put("NewPhoneCountryCode", "1");
				requestBody.put("NewPhoneType", "M");
				requestBody.put("OldPhoneID", customerProfile.getPhoneId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case CHANGE_PASSWORD:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("NewPassword", data.get("NewPassword"));
				requestBody.put("OldPassword", data.get("OldPassword"));
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case VERIFY_PASSWORD:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("OldPassword", data.get("OldPassword"));
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// The map supplies both the instrument to delete and the replacement default id; a null
		// value for either drops its key.
		case DELETE_INSTRUMENT:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("WalletID",customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("InstrumentID", data.get("InstrumentID"));
				requestBody.put("NewDefaultInstrumentID", data.get("NewDefaultInstrumentID"));
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// Needs neither a profile nor an access token: only the email address, environment info,
		// message id and client id are sent.
		case FORGOT_PASSWORD:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				JSONObject environmentInfopassword = YCEnvironmentManager.getInstance().getEnvironmentJSON();
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("EnvironmentInfo",environmentInfopassword);
				requestBody.put("EmailAddress", data.get("EmailAddress"));
				requestBody.put("ClientID", CLIENT_ID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case DEFAULT_INSTRUMENT:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("WalletID",customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
				requestBody.put("NewDefaultInstrumentID", data.get("NewDefaultInstrumentID"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case CHANGE_PIN:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("WalletID", customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("OldPIN", data.get("OldPIN"));
				requestBody.put("NewPIN", data.get("NewPIN"));
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case PAYMENT_HISTORY:
		{
			HashMap<String, String> data = (HashMap<String, String>) extraData;
			try {
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("WalletID", customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("AccessToken", accessToken);
				// Always asks for page 1 with 100 rows, so a history longer than 100 rows is not
				// fetched in full by this request.
				requestBody.put("RowsPerPage", 100);
				requestBody.put("SortField", data.get("SortField"));
				requestBody.put("SortOrder", data.get("SortOrder"));
				requestBody.put("PageNumber", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case COMM_PREFS:{
			boolean[] state = (boolean[]) extraData;
			state = (boolean[]) extraData;
			System.out.println("States are : :"+state);
			// These are parallel arrays: entry i of category and name pairs with state[i], so
			// state[5] is sent as AFFILIATES / CAN_SHARE_CREDITWORTHINESS_WITH_AFFILIATES. The
			// loop needs state to have at least six entries, or it throws
			// ArrayIndexOutOfBoundsException.
			String[] category = {"MARKETING","MARKETING","MARKETING","MARKETING","AFFILIATES","AFFILIATES"};
			String[] name = {"CAN_CONTACT_BY_EMAIL_AMEX", "CAN_CONTACT_BY_EMAIL_BROOKLYNNETS", "CAN_CONTACT_BY_MAIL", "CAN_CONTACT_BY_PHONE","CAN_CONTACT_FOR_MARKETING","CAN_SHARE_CREDITWORTHINESS_WITH_AFFILIATES"};
			try {
				JSONArray jsonPrefArr = new JSONArray();
				for (int i=0; i < 6;i++){
					JSONObject objpref = new JSONObject();
					objpref.put("Category", category[i]);
					objpref.put("Name",name[i]);
					objpref.put("HasCustomerAgreed",state[i]);
					jsonPrefArr.put(objpref);
				}
				requestBody.put("MessageID", AmexUtils.newMessageId());
				requestBody.put("WalletID", customerProfile.getWalletId());
				requestBody.put("ClientID", CLIENT_ID);
				requestBody.put("CustomerID", customerProfile.getCustomerId());
				requestBody.put("PrivacyPreferences", jsonPrefArr);
				requestBody.put("AccessToken", accessToken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

		}

		return requestBody.toString();
	}

	/**
	 * Static helpers for random ids and for checking token expiry.
	 */
	public static class AmexUtils
    {
		/**
		 * Replaced by a new SecureRandom on every nextSessionId call.
		 */
		private static SecureRandom random = new SecureRandom();

		/**
		 * expiresIn is read as milliseconds since the epoch, not as a duration: with expiresIn
		 * equal to the current time plus 300000, this returns true for about five more minutes.
		 * The GMT calendars don't change the result, because after compares instants.
		 */
		public static boolean isSessionValid(String accessToken, long expiresIn)
	    {
	    	Calendar datenow = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			Calendar expiration = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			expiration.setTime(new Date(expiresIn));
			return (accessToken!=null && expiration.after(datenow));
	    }
		public static String nextSessionId() {
			random = new SecureRandom();
			// 130 random bits in base 32 give at most 26 characters, since each base-32 digit
			// carries 5 bits; leading zeros are dropped, so the string can be shorter.
			return new BigInteger(130, random).toString(32);
		}

        /**
         * Creates a fresh RandomString each time and returns 20 characters drawn from 0-9 and a-z;
         * every request body uses it as its MessageID.
         */
        public static String newMessageId() {
            return new RandomString(20).nextString();
        }
    }
    /**
     * Joins each error's message with a newline and drops the final newline: messages "A" and "B"
     * give "A\nB", and an empty list gives "".
     */
    public static String getServerErrorString(List<com.telrilor.sdk.payload.Error> errors){
        String errorslist = "";
        StringBuilder errorString = new StringBuilder();
        if(errors.size()==0) errorslist ="";
        else{
            for (com.telrilor.sdk.payload.Error error : errors){
                String message = error.getMessage();
                errorString.append(message).append("\n");
            }
            errorslist = errorString.substring(0,errorString.length()-1);
            }
            return errorslist;
    }

    public static class RandomString
    {
        /**
         * 36 symbols, the ten digits followed by the 26 lower-case letters, built once in the
         * static block.
         */
        private static final char[] symbols;
        static {
            StringBuilder tmp = new StringBuilder();
            for (char ch = '0'; ch <= '9'; ++ch)
                tmp.append(ch);
            for (char ch = 'a'; ch <= 'z'; ++ch)
                tmp.append(ch);
            symbols = tmp.toString().toCharArray();
        }
        /**
         * Reused by every nextString call on the same instance; new String(buf) copies it, so
         * earlier results are unaffected.
         */
        private final char[] buf;
        /**
         * Lengths below 1 throw IllegalArgumentException; newMessageId uses 20.
         */
        public RandomString(int length) {
            if (length < 1)
                throw new IllegalArgumentException("length < 1: " + length);
            buf = new char[length];
        }

        /**
         * A plain java.util.Random, separate from the SecureRandom in AmexUtils.
         */
        private final Random random = new Random();
        /**
         * Each position gets an independent uniform pick from the 36 symbols, so a 20-character
         * result has 36 to the power 20 possible values.
         */
        public String nextString() {
            for (int idx = 0; idx < buf.length; ++idx)
                buf[idx] = symbols[random.nextInt(symbols.length)];
            return new String(buf);
        }
    }
}
