/*
 * Base activity for wallet screens that drives the wallet SDK: it sets the SDK up, authorizes the
 * customer, pays or cancels a transaction and unlinks the device, then reports each outcome
 * through empty hook methods that subclasses override. initSDK must run before the authorization,
 * payment or unlink calls, and paymentInstrument and paymentTransaction must be set before
 * confirmAndPay or cancelPayment. A failed authorization unlinks the device, and a successful
 * unlink starts authorization again, so the two methods share one retry counter. Static fields
 * carry the session listener, the screen-lock service intent and the backgrounded flag across
 * every instance, so one activity's onStop can be seen by another's onResume.
 */
package com.belravel.nba.mobile.amex;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telrilor.sdk.APIResponse;
import com.telrilor.sdk.PlatformFeature;
import com.telrilor.sdk.SDKConfiguration;
import com.telrilor.sdk.WalletSDK;
import com.telrilor.sdk.interfaces.APIListener;
import com.telrilor.sdk.interfaces.ISDKLoadedCallback;
import com.telrilor.sdk.payload.amexwallet.AuthorizationInitResponse;
import com.telrilor.sdk.payload.amexwallet.CancelPaymentResponse;
import com.telrilor.sdk.payload.amexwallet.TransactionInformationResponse;
import com.telrilor.sdk.payload.amexwallet.UnlinkDeviceResponse;
import com.telrilor.sdk.payload.amexwallet.WalletUserInfo;
import com.telrilor.sdk.payload.interfaces.IResponse;
import com.telrilor.sdk.util.SDKConstants;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ScreenLockReceiver;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse;
import com.belravel.nba.mobile.amex.api.PaymentTransaction;
import com.belravel.nba.mobile.amex.payments.YCEnvironmentManager;

import java.util.List;

public class WalletActivity extends YinzMenuActivity
{	
	public static final int MAX_RETRIES_INIT = 2;//2 attempts for initAuth, incudines unlink/init on failure
	public static final String TAG = "Paydiant";
			
	/**
	 * Points at the most recently created instance that implements SessionStateListener, and is
	 * shared by all wallet activities.
	 */
	public static SessionStateListener sessionListener;
	
	private static WalletSDK client;
	/**
	 * Built on the first getConfig call and reused after that, so URLs passed to later initSDK
	 * calls have no effect on it.
	 */
	private static SDKConfiguration config;
	
	private static Intent screenLockIntent;
	private static ScreenLockReceiver lockReceiver;
	
	protected GetWalletInstrumentsResponse.YCWalletInstrument paymentInstrument;
	protected PaymentTransaction paymentTransaction;

	/**
	 * Static so that the flag set by one activity's onStop reaches whichever wallet activity
	 * resumes next; onResume clears it, so the listener is told once per return.
	 */
	protected static boolean backgrounded = false;
	
	private WalletUserInfo userInfo;
	/**
	 * True from the start of initAuthorization until success or giving up, including the
	 * unlink-and-retry gap between two attempts.
	 */
	private boolean init_pending = false;
	/**
	 * Set while a confirmAndPay request or its retry is in flight; cancelPayment does nothing
	 * while it is true.
	 */
	private boolean sending_payment = false;
	/**
	 * Attempts in the current authorization cycle; nonzero only while a cycle is running, which is
	 * how the unlink callbacks know they belong to one.
	 */
	private int init_try_count = 0;
	/**
	 * 0 when idle, 1 during the first payment attempt, 2 during the single retry.
	 */
	private int pay_tries = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Sets the screen lock receiver if it's not already initialized		
		if (screenLockIntent == null){
			screenLockIntent = new Intent(this, ScreenLockService.class);
		}
		//Sets the global listener if it's implemented at this level
		if (this instanceof SessionStateListener){
			sessionListener = (SessionStateListener) this;
			ScreenLockService.setListener(this, sessionListener);
			DLog.v("ScreenLock","Setting listeners and calling startServiuce for ScreenLockService");
			startService(screenLockIntent);
		}
	}
	
    protected void onStart(){
    	super.onStart();
	}
    
    @Override
    protected void onResume(){
    	super.onResume();
    	if(backgrounded){
    		Log.v("ScreenLock", "Resumed wallet activity and found app was backgorunded");
    		backgrounded = false;
    		if(sessionListener != null){
    			sessionListener.onReturnFromBackground();
    		}
    	}
    	else{
    		Log.v("ScreenLock", "Resumed wallet activity, NOT previously backgrounded");
    	}
    	
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
    }
    
    @Override
    protected void onStop(){
    	// Captured before super.onStop so that the next onResume can tell leaving the app apart
    	// from moving between its own screens.
    	backgrounded = isInBackground();
    	Log.v("ScreenLock", "Backgorund detected: " + backgrounded);
    	super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this instanceof SessionStateListener){
        	DLog.v("ScreenLock", "STOPPING screen lock service");
        	stopService(screenLockIntent);
        	// Cleared only if no newer activity has taken over as the listener, so the newer one
        	// keeps receiving events.
        	if (sessionListener == this) sessionListener = null;
        }
	}
    
    /**
     * Reports true unless the check below can prove the app's own task is in front; a finishing
     * root activity or an empty task list both leave it true.
     */
    protected boolean isInBackground() {
        boolean isInBackground = true;
        if ((NavigationManager.getRootActivity() == null || !NavigationManager.getRootActivity().isFinishing())) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningProcesses = am.getRunningTasks(1);
            if (runningProcesses != null && !runningProcesses.isEmpty()) {
                ActivityManager.RunningTaskInfo taskInfo = runningProcesses.get(0);
                ComponentName componentInfo = taskInfo.baseActivity;
                // For example, if another app's activity is the base of the top task, the package
                // names differ and the result is true.
                isInBackground = !super.getPackageName().equals(componentInfo.getPackageName());
            }
        }
        return isInBackground;
    }

	public void initSDK(ISDKLoadedCallback callback, String urlTarget, String padiyanturl){
		DLog.v(TAG, "Calling initSDK() for target url: " + urlTarget + " paydiant url: " + padiyanturl);
		// Resets first so a repeated call starts from a fresh SDK state rather than stacking on
		// the previous setup.
		getSDK().resetSDK();
		getSDK();
		WalletSDK.initializeWalletSDK(getApplicationContext(), getConfig(urlTarget, padiyanturl));
		// Called synchronously once initializeWalletSDK returns, on the caller's thread.
		callback.onSDKLoadCompleted();
	}
	
	private static SDKConfiguration getConfig(String Amexurl, String paydianturl){
		if (config == null){
			config = new SDKConfiguration(
				Amexurl,
				paydianturl,
				AmexManager.PROD ? SDKConstants.ApplicationMode.PROD : SDKConstants.ApplicationMode.DEV,
				AmexManager.CLIENT_ID,
				"1.0.0",
				YCEnvironmentManager.getInstance().getEnvironmentPayload()
			);
		}
		return config;
	}
	
	public static WalletSDK getSDK(){
		return WalletSDK.getInstance();
	}
	
	protected boolean authInitPending() {
		return init_pending;
	}
	
	protected void initAuthorization(){
		userInfo = new WalletUserInfo();
		userInfo.setCustomerID(AmexManager.getCustomerProfile().getCustomerId());
		userInfo.setWalletID(AmexManager.getCustomerProfile().getWalletId());
		userInfo.setUserID(AmexManager.getCustomerProfile().getCustomerProxyDescriptor());
		
		if(AmexManager.DEBUG) {
			Log.v(TAG, "Attempting initAuthorization with User Info:");
			Log.v(TAG, "Customer ID: " + userInfo.getCustomerID());
			Log.v(TAG, "Wallet ID: " + userInfo.getWalletID());
			Log.v(TAG, "User ID: " + userInfo.getUserID());
		}
		// Counted before the request goes out: the first call makes it 1, the retry after an
		// unlink makes it 2.
		++init_try_count;
		init_pending = true;
		getSDK().getModule(PlatformFeature.WALLET_INIT_AUTHORIZATION).AuthorizationInit(AmexManager.getAccessToken(), userInfo, new APIListener<IResponse>() {
			AuthorizationInitResponse res;

			public void onPreExecute() {
			}

			public void onPostSuccess(APIResponse response) {
				WalletActivity.super.postHideSpinner();
				res = (AuthorizationInitResponse) response.getServerResponse();
				DLog.v(TAG, "Auth Init: APIResponse: " + response.toString());
				DLog.v(TAG, "Auth Init: AuthorizationInitResponse: " + res.toString());
				if(AmexManager.DEBUG) Log.v(TAG, "Success: init authorization : ");
				if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Wallet SDK", "Authorization Init: SUCCESS");
				// Counters reset so that a later authorization gets the full two attempts again.
				init_pending = false;
				init_try_count = 0;
				WalletActivity.this.onAuthInitSuccess();
			}

			public void onFailure(APIResponse response) {
				if (response != null) {
					res = (AuthorizationInitResponse) response.getServerResponse();
					String errors = AmexManager.getServerErrorString(res.getErrors());
					if(AmexManager.DEBUG) Log.v(TAG, "Fail: Attempting to init authorization : ");
					// Trace: the first failure sees 1 < 2 and unlinks, the unlink's success
					// retries and makes it 2, and a second failure sees 2 < 2 as false and gives
					// up.
					if(init_try_count < MAX_RETRIES_INIT){

						if(AmexManager.DEBUG) Log.v("Amex", "Unlinking device after failed init()");
						// No follow-up runnable is passed; the retry comes from the unlink
						// callback, which sees the nonzero counter.
						unlinkDevice();
					}
					else{
						if(AmexManager.DEBUG) Log.v("Amex", "Max init() retries reached");
						WalletActivity.super.postHideSpinner();
						init_try_count = 0;
						init_pending = false;
						if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Wallet SDK", "Authorization Init: FAILED\n" + errors);
						else Popup.popup(WalletActivity.this, "", 
								(errors != null ? errors : getResources().getString(R.string.amex_error_failed_auth_init)));
						
						WalletActivity.this.onAuthInitFailure();
					}
				} else {
					// A null response gives up at once, with no retry and no popup.
					WalletActivity.super.postHideSpinner();
					init_try_count = 0;
					init_pending = false;
					WalletActivity.this.onAuthInitFailure();
				}
			}
		});
	}
	
	/**
	 * Hook for subclasses, called after the spinner is hidden and the counters are reset.
	 */
	protected void onAuthInitSuccess(){
		
	}
	
	/**
	 * Hook called after the second failed attempt, after a failed unlink during a retry cycle, or
	 * after a null response.
	 */
	protected void onAuthInitFailure(){
		
	}
		
	protected void unlinkDevice(){
		unlinkDevice(null);
	}

	/**
	 * Unlinks the device; then, when given, runs once the platform has answered either way (a
	 * logout ends the session only after this, while the session is still valid).
	 */
	protected void unlinkDevice(final Runnable then){
		// The unlink request is sent here; both callbacks may continue the authorization cycle and
		// then run the optional runnable.
		if(getSDK() != null){
			getSDK().getModule(PlatformFeature.WALLET_UNLINK_DEVICE).unlinkDevice(new APIListener<IResponse>() {
				UnlinkDeviceResponse res;

				public void onPreExecute() {
				}

				public void onPostSuccess(APIResponse response) {
					if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Wallet SDK", "Unlink Device: SUCCESS");
					// Nonzero only while an authorization cycle is running, so an unlink made for
					// logout alone does not start authorization.
					if(init_try_count != 0){
						//unlink followed a failed init, retry it
						initAuthorization();
					}
					// Runs right after the retried authorization has been sent, not after it
					// completes.
					if (then != null) then.run();
				}

				public void onFailure(APIResponse response) {
					postHideSpinner();
					if (response != null) {
						res = (UnlinkDeviceResponse) response.getServerResponse();
						String errors = AmexManager.getServerErrorString(res.getErrors());
						if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Wallet SDK", "Unlink Device: FAILED\n" + errors);
						else Popup.popup(WalletActivity.this, "", 
								(errors != null ? errors : getResources().getString(R.string.amex_error_failed_auth_init)));
					}
					// The retry depends on a successful unlink, so a failed unlink ends the cycle
					// and reports the authorization failure.
					if(init_try_count != 0){
						//unlink followed a failed init, give up on it
						init_try_count = 0;
						init_pending = false;
						WalletActivity.this.onAuthInitFailure();
					}
					if (then != null) then.run();
				}
			});

		}

	}
	
	
	protected void confirmAndPay(){
		DLog.v(TAG, "Calling confirmAndPay()");
		DLog.v(TAG, "Payment Instrument used: " + paymentInstrument.instrumentID + " name: " + paymentInstrument.instrumentNickName);
		// Each attempt shows the spinner and every callback hides it, so a retry shows it again.
		postShowSpinner();
		//first attempt starts the count, retries keep it
		if (pay_tries == 0) pay_tries = 1;
		sending_payment = true;
		getSDK().getModule(PlatformFeature.WALLET_DO_PAYMENT).confirmAndPay(
			AmexManager.getAccessToken(),
		    paymentInstrument,
		    paymentTransaction.transactionId,
		    new APIListener<IResponse>() {
			TransactionInformationResponse res;

			public void onPreExecute() {}

			// Success clears both the retry count and the sending flag, which also lets
			// cancelPayment run again.
			public void onPostSuccess(APIResponse response) {
				WalletActivity.super.postHideSpinner();
				pay_tries = 0;
				sending_payment = false;
				WalletActivity.this.onPaymentSuccess();
				
			}
			public void onFailure(APIResponse response) {
				WalletActivity.super.postHideSpinner();
				if (response != null) {
					res = (TransactionInformationResponse) response.getServerResponse();
					
					String errors = AmexManager.getServerErrorString(res.getErrors());
					
					// Either code ends the payment at once with the server's own message, even on
					// the first attempt.
					for(com.telrilor.sdk.payload.Error e :res.getErrors()){//special processing for 504 and 505, no auto retries
						if(e.getCode() == 504 || e.getCode() == 505){
							Popup.popup(WalletActivity.this, "", e.getMessage());
							pay_tries = 0;
							sending_payment = false;
							WalletActivity.this.onPaymentFailure();
							return;
						}
					}
					
					// Trace: the first failure finds 1, increments it to 2 and retries; a second
					// failure finds 2 and reports the failure.
					if(pay_tries == 2){
						if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Payment Attempt Failed", "Confirm and Pay: FAILED\n" + errors);
						else Popup.popup(WalletActivity.this, "Payment Attempt Failed", errors);
						pay_tries = 0;
						sending_payment = false;
						WalletActivity.this.onPaymentFailure();
					}
					else {
						pay_tries++;
						// The retry sends the same instrument and transaction id; pay_tries stays
						// 2 because confirmAndPay only sets it when it is 0.
						confirmAndPay();
					}
				} else {
					// A null response reports failure without retrying or showing a popup.
					pay_tries = 0;
					sending_payment = false;
					WalletActivity.this.onPaymentFailure();
				}
			}
		});
	}
	
	/**
	 * Hook for subclasses, called after the spinner is hidden and the payment state is cleared.
	 */
	protected void onPaymentSuccess(){
		
	}
	
	/**
	 * Hook called after a 504 or 505 error, after both attempts fail, or after a null response.
	 */
	protected void onPaymentFailure(){
		
	}

	protected void cancelPayment(){
		if(!sending_payment){//skip while confirmAndPay() is in progress
			// Either outcome only hides the spinner; a failed cancel shows a popup only when
			// AmexManager.DEBUG is set, and nothing notifies subclasses.
			getSDK().getModule(PlatformFeature.WALLET_CANCEL_PAYMENT).cancelPayment(paymentTransaction.transactionId, new APIListener<IResponse>() {
				CancelPaymentResponse res;

				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostSuccess(APIResponse response) {
					WalletActivity.super.postHideSpinner();
					if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Wallet SDK", "Cancel Payment: SUCCESS");
				}

				@Override
				public void onFailure(APIResponse response) {
					WalletActivity.super.postHideSpinner();
					if(response != null){
						res = (CancelPaymentResponse) response.getServerResponse();
						String errors = AmexManager.getServerErrorString(res.getErrors());
						if(AmexManager.DEBUG) Popup.popup(WalletActivity.this, "Wallet SDK", "Cancel Payment: FAILED\n" + errors);
					}
				}
			});
		}
	}
	
	/**
	 * Cancels any scan in progress before resetting the shared SDK instance.
	 */
	private void resetSDK(){
		WalletSDK sdk = WalletSDK.getInstance();
		sdk.cancelScan();
		sdk.resetSDK();
	}
}
