/*
 * Lists the user's active wallet cards and lets them add a card, remove one or mark one as
 * default, each through an AmexManager server call. populateViews builds the list and the add
 * button, requests fresh instruments, and at once shows whatever AmexManager already holds. Each
 * successful fetch posts populate to the UI thread. Delete and set-default first change the shown
 * list locally and then refetch from the server. The activity result always uses RESULT_OK, and
 * the EXTRA_NO_CARD boolean on the activity's own intent tells the caller whether the wallet was
 * left empty.
 */
package com.belravel.nba.mobile.amex.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.WalletActivity;
import com.belravel.nba.mobile.amex.addcard.AddCardActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexManager.AmexRequestListener;
import com.belravel.nba.mobile.amex.api.AmexManager.AmexRequestType;
import com.belravel.nba.mobile.amex.api.AmexResponse.AmexError;
import com.belravel.nba.mobile.amex.api.DeleteInstrumentResponse;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse.YCWalletInstrument;
import com.belravel.nba.mobile.amex.api.SetDefaultResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCardsListActivity extends WalletActivity {
	private ListView					cardlist;
	private CardListAdapter				adapter;
	private View						btn_addcard;
	private RelativeLayout				no_wallet;
	private ArrayList<YCWalletInstrument> instr;
	/**
	 * Identifies AddCardActivity results in onActivityResult; any return with this code triggers a
	 * refetch.
	 */
	public static final int				REQUEST_CODE_ADDCARD	= 20;
	/**
	 * Used as the key of a boolean extra, not as displayed text; true means no cards remain.
	 */
	public static final String			EXTRA_NO_CARD			= "All cards have been deleted";
	private boolean						hasActiveInstruments;
	private boolean						emptywallet;
	private boolean						isdeleted;
	private boolean						isSuccess;
	private boolean						isExpired;

	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in HomeActivity");
		super.onCreate(savedInstanceState);
	}

	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("My Cards");
	}

	protected void populateViews() {
		setContentView(R.layout.amex_mycard_list_activity);
		no_wallet=(RelativeLayout)findViewById(R.id.no_wallet_layout);
		btn_addcard = findViewById(R.id.add_card_button);
		btn_addcard.setVisibility(View.VISIBLE);
		((TextView) btn_addcard.findViewById(R.id.button_text)).setText("Add a Card");
		btn_addcard.setOnClickListener(this);
		cardlist = (ListView) findViewById(R.id.listview);
		adapter = new CardListAdapter(this, this);
		cardlist.setAdapter(adapter);
		requestWalletInstruments();
		// Runs before the request completes, showing cached instruments or the empty-wallet view;
		// the fetch's success calls populate again.
		populate(true);
	}

	private void populate(boolean default_first) {
		// instr and hasActiveInstruments change only when instruments are cached.
		if (AmexManager.getWalletInstruments() != null) {
			instr = AmexManager.getWalletInstruments().getActiveInstruments(default_first);
			this.hasActiveInstruments = (instr.size() > 0) ? true : false;
		}
		// On the first call with nothing cached, hasActiveInstruments is still false, so the
		// empty-wallet layout is shown.
		if (hasActiveInstruments) {
			no_wallet.setVisibility(View.GONE);
			cardlist.setVisibility(View.VISIBLE);
			adapter.setItems(instr);
			// invalidateViews makes the visible rows redraw from the items just set.
			cardlist.invalidateViews();
		} else {
			no_wallet.setVisibility(View.VISIBLE);
			cardlist.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		// The activity registers itself as the add button's listener in populateViews, so clicks
		// from that button are handled here.
		if (v.equals(btn_addcard)) {
			startAddcard();
		}
	}

	private void startAddcard() {
		Intent addCard = new Intent(this, AddCardActivity.class);
		startActivityForResult(addCard, REQUEST_CODE_ADDCARD);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_ADDCARD:
			requestWalletInstruments();
			break;
		}
		// RESULT_OK is set in every case and only the extra varies: a RESULT_OK from the child
		// clears emptywallet and keeps the plain result, and any other code puts EXTRA_NO_CARD,
		// taken from emptywallet, on this activity's intent.
		setResult(Activity.RESULT_OK);
		if (resultCode == Activity.RESULT_OK) {
			emptywallet = false;
		} else if (emptywallet) {
			setResult(Activity.RESULT_OK, this.getIntent().putExtra(EXTRA_NO_CARD, true));
		} else {
			setResult(Activity.RESULT_OK, this.getIntent().putExtra(EXTRA_NO_CARD, false));
		}
	}

	public void onDeleteClick(final YCWalletInstrument card) {
		// The "OK" action runs the server delete, and "Cancel" runs an empty Runnable, so
		// dismissing the dialog changes nothing.
		Popup.actionPopup(this, "", "Are you sure you'd like to remove this card from your wallet?", new Runnable() {
			@Override
			public void run() {
				deleteInstrumentFromServer(card);
			}
		}, "OK", new Runnable() {
			@Override
			public void run() {

			}
		}, "Cancel");
	}

	public void onDefaultClick(YCWalletInstrument card) {
		DLog.v("Amex", "Default click");
		setDefaultInstrument(card);
	}

	public void deleteInstrumentFromServer(final YCWalletInstrument card) {
        final HashMap<String, String> deleteInstrMap = new HashMap<>();
		deleteInstrMap.put("InstrumentID", Long.toString(card.instrumentID));
		if (card.isDefault) {
			// Deleting the current default card also sends NewDefaultInstrumentID as "0".
			deleteInstrMap.put("NewDefaultInstrumentID", Long.toString(0L));
		}
		showSpinner();
		AmexManager.deleteInstrument(this, deleteInstrMap, new AmexRequestListener() {
			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				DeleteInstrumentResponse info = (DeleteInstrumentResponse) extra;
				Popup.popup(MyCardsListActivity.this, "Success", "You have deleted the card successfully!");
				isdeleted = info.isDeleted();
				// If the delete went Okay, update the adapter to reflect it
				int count = adapter.getCount() - 1;
				DLog.v("Amex", "After deleting card, found card list length to be: " + count);
				// runOnUiThread runs the list and adapter changes at once when already on the UI
				// thread and queues them otherwise.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						removeFromList(card.instrumentID);
						adapter.setItems(instr);
						cardlist.invalidateViews();
					}
				});
				postHideSpinner();
				if (count == 0) {
					MyCardsListActivity.this.setResult(Activity.RESULT_OK, MyCardsListActivity.this.getIntent().putExtra(EXTRA_NO_CARD, true));
				} else {
					setResult(Activity.RESULT_OK);
				}
				// Refresh the card list from the server
				requestWalletInstruments();
			}

			@Override
			public void onFailure(AmexRequestType type, int response_code, String title, String message, Object extra) {
				// With a response object, the first server error is shown, and its code appears in
				// the title only in DEBUG builds; without one, the listener's own title and
				// message are used.
				if (extra != null) {
					DeleteInstrumentResponse info = (DeleteInstrumentResponse) extra;
					if (info.getErrors() != null && info.getErrors().size() > 0) {
						AmexError e = info.getErrors().get(0);
						Popup.popup(MyCardsListActivity.this,
								AmexManager.DEBUG ? "Error " + e.code : "",
								e.message);
					}
					isdeleted = info.isDeleted();
				} else {
					Popup.popup(MyCardsListActivity.this, title, message);
				}
				postHideSpinner();
			}
		});
	}

	/**
	 * Scans the whole list and keeps the last matching index, so at most one entry is removed; an
	 * id with no match leaves instr unchanged.
	 */
	private void removeFromList(long id) {
		int index = -1;
		for (int i = 0; i < instr.size(); i++) {
			YCWalletInstrument c = instr.get(i);
			if (c.getInstrumentID() == id) {
				index = i;
			}
		}
		if (index != -1) {
			instr.remove(index);
		}
	}

	public void setDefaultInstrument(final YCWalletInstrument card) {
        final HashMap<String, String> defaultMap = new HashMap<>();
		defaultMap.put("NewDefaultInstrumentID", Long.toString(card.instrumentID));
		showSpinner();
		AmexManager.setDefaultInstrument(this, defaultMap, new AmexRequestListener() {
			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				SetDefaultResponse info = (SetDefaultResponse) extra;
				isSuccess = info.isSuccess();
				// The confirmation popup appears only in DEBUG builds; otherwise success is silent
				// apart from the redraw.
				if (AmexManager.DEBUG) {
					Popup.popup(MyCardsListActivity.this, "", "You have set this as your primary card.");
				}
				setResult(Activity.RESULT_OK);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only this card object is marked default locally; the previous default
						// keeps its flags until the refetch below repopulates instr.
						card.DefaultInd = "Y";
						card.isDefault = true;
						cardlist.invalidateViews();
					}
				});
				// The refetch's own success handler also hides the spinner.
				requestWalletInstruments();
				postHideSpinner();
				setResult(Activity.RESULT_OK);
			}

			@Override
			public void onFailure(AmexRequestType type, int response_code, String title, String message, Object extra) {
				if (extra != null) {
					SetDefaultResponse info = (SetDefaultResponse) extra;
					isSuccess = info.isSuccess();
					if (info.getErrors() != null && info.getErrors().size() > 0) {
						AmexError e = info.getErrors().get(0);
						Popup.popup(MyCardsListActivity.this,
								AmexManager.DEBUG ? "Error " + e.code : "",
								e.message);
					}
				} else {
					Popup.popup(MyCardsListActivity.this, title, message);
				}
				postHideSpinner();
			}
		});
	}

	private void requestWalletInstruments() {
		AmexManager.getWalletInstruments(this, new AmexRequestListener() {
			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				GetWalletInstrumentsResponse response = (GetWalletInstrumentsResponse) extra;
				runOnUiThread( new Runnable() {
					public void run() {	
						// populate reads the instruments from AmexManager.getWalletInstruments(),
						// not from this response object.
						populate(true);
					}
				});
				postHideSpinner();
			}

			@Override
			public void onFailure(AmexRequestType type, int response_code, String title, String message, Object extra) {
				if (extra != null) {
					GetWalletInstrumentsResponse info = (GetWalletInstrumentsResponse) extra;
					if (info.getErrors() != null && info.getErrors().size() > 0) {
						AmexError e = info.getErrors().get(0);
						// Outside DEBUG builds, the user sees a fixed message about a default-card
						// change instead of the server's error text.
						Popup.popup(MyCardsListActivity.this,
								AmexManager.DEBUG ? "Error " + e.code : "",
								AmexManager.DEBUG ? e.message : "Your default card has been changed, but there was a problem refreshing your card list.  Please try again later.");
					}
				} else {
					Popup.popup(MyCardsListActivity.this, (!AmexManager.DEBUG) ? "" : title, message);
				}
				postHideSpinner();
			}
		});
	}
}
