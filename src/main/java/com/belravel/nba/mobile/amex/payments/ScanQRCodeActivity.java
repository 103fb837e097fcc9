/*
 * A bare SurfaceView is the camera preview handed to the SDK's scan module, and the scan answers
 * through the listener: the activity finishes with RESULT_OK and the transaction's fields as
 * extras, or with RESULT_CANCELED once the fan taps OK on the error popup.
 */
package com.belravel.nba.mobile.amex.payments;

import android.content.Intent;
import android.view.SurfaceView;

import com.telrilor.sdk.APIResponse;
import com.telrilor.sdk.PlatformFeature;
import com.telrilor.sdk.interfaces.APIListenerIntermediate;
import com.telrilor.sdk.payload.amexwallet.TransactionInformationResponse;
import com.telrilor.sdk.payload.interfaces.IResponse;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.WalletActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;

/**
 * Scans a merchant's payment code through the wallet SDK and returns what the platform says the code
 * is for: the transaction id, its cost, the merchant and the store's address. Back cancels the scan.
 */
public class ScanQRCodeActivity extends WalletActivity
{
	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Scan to Pay");
	}

	@Override
	protected void populateViews() {
		SurfaceView preview = new SurfaceView(this);
		setContentView(preview);
		getSDK().getModule(PlatformFeature.WALLET_SCAN_QR).scanQRCode(null, null, null, preview, new APIListenerIntermediate<IResponse>() {
			@Override
			public void onPostSuccess(APIResponse response) {
				TransactionInformationResponse info = (TransactionInformationResponse) response.getServerResponse();
				Intent data = new Intent();
				// Callers read these extras by these exact keys, spelling included.
				data.putExtra("scan activity transaction id", info.transactionId);
				data.putExtra("scan activity transaction cost", info.amount);
				data.putExtra("scan activity transaction mechant name", info.merchantName);
				data.putExtra("scan activity store address", info.addressLine1);
				data.putExtra("scan activity mechant state", info.regionCode);
				data.putExtra("scan activity merchant postal code", info.postalCode);
				data.putExtra("scan activity merchant city", info.cityName);
				setResult(RESULT_OK, data);
				finish();
			}

			@Override
			public void onFailure(APIResponse response) {
				// The failure's server response is read as the same transaction type to get its
				// error list, which AmexManager turns into the popup's message.
				TransactionInformationResponse info = (TransactionInformationResponse) response.getServerResponse();
				Popup.actionPopup(ScanQRCodeActivity.this, "", AmexManager.getServerErrorString(info.getErrors()), new Runnable() {
					@Override
					public void run() {
						setResult(RESULT_CANCELED);
						finish();
					}
				}, "OK");
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops the SDK's scan whenever the activity goes away, also after it finishes with a
		// result.
		getSDK().cancelScan();
		super.onDestroy();
	}
}
