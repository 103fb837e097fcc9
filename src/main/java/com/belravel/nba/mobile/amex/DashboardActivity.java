/*
 * Runs the wallet dashboard screen. On creation it uses the stored login and the cached customer
 * profile to choose between the logged-out promo carousel, a PIN unlock and a loading placeholder,
 * and then reloads the profile. A chain of server calls (profile, then active wallet instruments,
 * then recent payments) fills shared fields, which setState(DashboardState) turns into one of
 * several layouts; the action button then acts on whatever the state field holds. A purchase goes
 * from the scan result to CONFIRM_PURCHASE with a card picker, then to payment, then to
 * COMPLETED_PURCHASE, which falls back to READY_FOR_PURCHASE after five seconds. After login or
 * PIN unlock it checks stored terms consent, authenticates or links with the SSO service, fetches
 * a loyalty ticket, and then shows the TM link fragment or the loyalty hub.
 */
package com.belravel.nba.mobile.amex;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrilor.sdk.interfaces.ISDKLoadedCallback;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.amex.addcard.AddCardActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.CustomerProfile;
import com.belravel.nba.mobile.amex.api.GetPaymentResponse;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse;
import com.belravel.nba.mobile.amex.api.PaymentTransaction;
import com.belravel.nba.mobile.amex.api.VerifyResponse;
import com.belravel.nba.mobile.amex.payments.ScanQRCodeActivity;
import com.belravel.nba.mobile.amex.payments.history.PaymentHistoryActivity;
import com.belravel.nba.mobile.amex.promo.HeadlineCarouselFragment;
import com.belravel.nba.mobile.amex.promo.PromoData;
import com.belravel.nba.mobile.amex.promo.ViewPagerIndexListener;
import com.belravel.nba.mobile.amex.register.EmailFragment;
import com.belravel.nba.mobile.amex.register.RegisterAccountActivity;
import com.belravel.nba.mobile.amex.register.RegisterTnCFragment;
import com.belravel.nba.mobile.amex.settings.SettingsActivity;
import com.belravel.nba.mobile.locator.map.PageControl;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterAccountLinkFragment;
import com.belravel.nba.mobile.util.config.Config;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Besides clicks, the activity receives carousel page changes, image-cache results, session events
 * (token expiry, background return, screen lock) and the terms and TM link fragment callbacks;
 * most of these end by assigning the state field and calling setState.
 */
public class DashboardActivity extends WalletActivity implements View.OnClickListener, ImageCache.ImageCacheListener, ViewPagerIndexListener, SessionStateListener,
        RegisterTnCFragment.OnNextFromTnClistener, TicketmasterAccountLinkFragment.OnNextFromTmLinklistener {
	
	
	public static String HEADLINE_PHOTOS_CONFIG_URL;
	public static int HEADLINE_PHOTOS_ROTATION_INTERVAL = 30000;
	
	//================== Intent key constants =================
    public static final String EXTRA_IS_LOYALTY = "entering via loyalty";
    /**
     * Read once in onCreate. When true, the first successful profile response runs checkTnCs and
     * delays the layout choice by one second.
     */
    public static final String EXTRA_SHOW_TERMS = "dashboard show terms and conditions";

	//================== Pref key constants ===================
	
	private static final String PREFS_FILE_NAME = "Home activity shared preferences";


	//================= Activity request codes ================
	public static final int REQUEST_CODE_REGISTER = 10;
	/**
	 * Each request code picks one branch of onActivityResult, so the values must stay distinct
	 * from one another and from REQUEST_CODE_REGISTER above.
	 */
	public static final int REQUEST_CODE_CREATE_PIN = 11;
	public static final int REQUEST_CODE_PW_LOGIN = 12;
	public static final int REQUEST_CODE_PIN_LOGIN = 13;
	public static final int REQUEST_CODE_ADD_CARD = 14;
	public static final int REQUEST_CODE_SCAN_CODE = 15;
	public static final int REQUEST_CODE_SETTINGS = 16;

	
	
	/**
	 * setState(DashboardState) maps each value to a layout. UNKNOWN has no case of its own and
	 * falls to the default branch, which shows an empty logged-in frame with no action button
	 * while data loads.
	 */
	public enum DashboardState {UNKNOWN, LOGGED_OUT, UNVERIFIED, ADD_CARD, READY_FOR_PURCHASE, CONFIRM_PURCHASE, COMPLETED_PURCHASE};
	
	//================= Member variables =====================
	private DashboardState state;
	/**
	 * Set from the extra of a successful getCustomerProfile call and null until then; setState
	 * shows an empty name while it is null.
	 */
	private CustomerProfile customerProfile;
	/**
	 * Filled by requestGetWalletInstruments; paymentInstruments holds only the active instruments
	 * and is the list the card picker pages through with selectedInstrIndex.
	 */
	private GetWalletInstrumentsResponse.WalletInstruments instruments;
	private ArrayList<GetWalletInstrumentsResponse.YCWalletInstrument> paymentInstruments;
	/**
	 * The newest payment from the server, shown in READY_FOR_PURCHASE only when no
	 * paymentTransaction has been made in this session.
	 */
	private GetPaymentResponse lastTransaction;
    /**
     * Written on the background thread in loadConfigSync and read on the UI thread in
     * populateLoggedOutState, which runs only after it is set.
     */
    private PromoData promoData;
    private HeadlineCarouselFragment carouselFragment;
	private int headlineIndex = 0;
	/**
	 * Once true, onAuthInitSuccess skips its own instruments request because
	 * requestCustomerProfile has already loaded them.
	 */
	private boolean instruments_refreshed;
	/**
	 * Index into paymentInstruments; the paging methods clamp it to the range 0 to size minus 1.
	 */
	private int selectedInstrIndex;
	private int availableHeight;
	/**
	 * Computed in populateViews and used as the height of both the carousel frame and the message
	 * frame.
	 */
	private int headline_height;
	private int transHeadlineHeight;
	private int portraitDisplayWidth;
	/**
	 * Set by onAuthInitSuccess so that initPayments runs its setup once. onActivityResult clears
	 * it before reloading the profile after login, PIN, new PIN or a new card, so the next
	 * READY_FOR_PURCHASE initializes payments again.
	 */
	private boolean payments_ready;
	/**
	 * Loyalty-only mode, taken from the launching intent: no PIN unlock, the settings button stays
	 * hidden, the dashboard stays on UNKNOWN after the profile loads, and terms must also be
	 * accepted, not only seen.
	 */
	private boolean isLoyalty;
    private boolean showTerms;
    /**
     * True after a registration result; the loyalty ticket callback then reports the enrollment
     * bonus once and clears it on both success and failure.
     */
    private boolean isRegistering;
    /**
     * Lets dismissExistingUserTnCs skip the fragment lookup when the terms were never shown.
     */
    private boolean termsShowing;

    /**
     * Static, so a closed alert stays closed for the rest of the process, even when the activity
     * is created again.
     */
    private static boolean alert_dismissed;

	//================== UI Components ========================
	
	private View rootFrame;
	private View loggedInFrame, loggedOutFrame, actionButton, registerButton, loginButton, 
	cardDetail, transactionView, alertView, alertCloseButton;
    private FrameLayout carouselFrame, messageFrame;
	/**
	 * Shows one dot per promo item; updateIndex moves the selected dot as the carousel pages.
	 */
	private PageControl page_indicator;
	private TextView greeting, name, message, transaction_cost, transaction_date, costView, 
	merchantView, merchantAddrView, completeCostView, completeMerchantView, alertTextView;
	private RelativeLayout completeFrame, confirmFrame;
	private ImageView pageLeft, pageRight;
	private TextView paymentsDisclosure;
	
	private View buttonSettings, buttonCancel;
	/**
	 * Written as a side effect of getCardName and read right afterwards by populateCardPicker, so
	 * getCardName must run before the icon is applied.
	 */
	private int card_icon;

	/**
	 * Hosts the terms fragment and the TM link fragment, which replace each other in it.
	 */
	private FrameLayout fragmentFrame;


	/**
	 * Passed to initSDK in initPayments; each of its three hooks only logs.
	 */
	private final ISDKLoadedCallback callback = new ISDKLoadedCallback() {

		@Override
		public void onSDKLoadStarted() {
			DLog.v("Paydiant", "onSDKLoadStarted");
		}

		@Override
		public void onSDKLoadCompleted() {
			DLog.v("Paydiant", "onSDKLoadCompleted");
		}

		@Override
		public void onSDKLoadFailed() {
			DLog.v("Paydiant", "onSDKLoadFailed");
		}
	};

	/**
	 * Stops a second PinUnlockActivity from starting while one is already up; cleared when the
	 * REQUEST_CODE_PIN_LOGIN result arrives.
	 */
	private boolean pinLockShowing = false;

	//=================== SSO =================================

	private BelravelAccountManager.AccountRequestListener mSSOCallback =
			new BelravelAccountManager.AccountRequestListener() {
				// Both authentication and linking continue to initializeLoyaltyAsync, which hides
				// the spinner itself once the ticket step is over; any other request type only
				// hides the spinner.
				@Override
				public void onSuccess(final AccountRequestType type, Object extra) {
					switch (type) {
						case AUTHENTICATE:
							DLog.v("Facebook|SSO|Twitter|Amex", "Successful Amex authentication.  Calling initializeLoyaltyAsync()");
							initializeLoyaltyAsync(isLoyalty);
							break;
						case LINK_ACCOUNT:
							DLog.v("Facebook|Ticketmaster|SSO", "Successfully linked account, retrieving user data.");
							initializeLoyaltyAsync(isLoyalty);
							break;
						default:
							postHideSpinner();
							break;
					}
				}

				@Override
				public void onFailure(final AccountRequestType type, int response_code, final SSOErrorResponse error) {
					SSOErrorResponse.APIErrorCode code = error.errorCode;
					DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: " + code);
					if (response_code == 403) {
						switch (type) {
							case AUTHENTICATE:
							case LINK_ACCOUNT:
								initializeLoyaltyAsync(isLoyalty);
								break;
							default:
								if (code != SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT &&
										(code == SSOErrorResponse.APIErrorCode.INVALID_CREDS ||
										code == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED)) {
									// The empty runnable means that OK only closes the popup.
									Popup.actionPopup(DashboardActivity.this, mainHandler, error.errorTitle, error.errorMessage, new Runnable() {
										@Override
										public void run() {
										}
									}, "OK");
								}
								break;
						}
					}
					else {
						switch (type) {
							case AUTHENTICATE:
							case LINK_ACCOUNT:
								initializeLoyaltyAsync(isLoyalty);
								break;
							default:
								Popup.actionPopup(DashboardActivity.this, mainHandler, error.errorTitle, error.errorMessage, new Runnable() {
									@Override
									public void run() {
									}
								}, "OK");
								break;
						}
					}
					postHideSpinner();
				}
			};




	/**
	 * Set by the loyalty ticket listener and read by initializeLoyaltyAsync right after
	 * initializeLoyaltyTicketSync returns, so it reflects the ticket result only if the listener
	 * has run by then.
	 */
	boolean loyalty_init = false;


	
	//================== Life cycle ===========================
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		DLog.v("Calling onCreate() in HomeActivity");

		// The intent extras and AmexManager.init come before super.onCreate, so anything the
		// superclass runs during creation already sees the right mode and an initialized manager.
		WalletActivity.backgrounded = false;
		isLoyalty = getIntent().getBooleanExtra(EXTRA_IS_LOYALTY, false);
        showTerms = getIntent().getBooleanExtra(EXTRA_SHOW_TERMS, false);

		AmexManager.init(getApplicationContext(), this);
		
		super.onCreate(savedInstanceState);

        // Starts the promo download on its own thread; its result is applied later on the UI
        // thread.
        loadPromoConfig();
		
		// With a session, the screen first shows the UNKNOWN placeholder. In wallet mode with a
		// cached profile that already has a PIN, the PIN unlock comes first and the profile is
		// fetched after its result; otherwise the profile is requested at once. Without a session,
		// local login data is cleared and the logged-out layout is shown.
		if (AmexManager.isLoggedIn()) {
			state = DashboardState.UNKNOWN;
			setState(state);
			CustomerProfile profile = AmexManager.getCustomerProfile();
			if (!isLoyalty && profile != null && profile.isPINCreated()) {
				DLog.v("Amex", "Showing pin unlock");
				showPinUnlock();
			}
			else {
				requestCustomerProfile();
			}
		} else {
			AmexManager.logoutLocal(this);
			state = DashboardState.LOGGED_OUT;
			setState(state);
		}
		DLog.v("Amex", "Dashboard State set to : " + state);
		
	}


    /**
     * The network read runs off the UI thread. The loyalty and wallet modes each read their own
     * promo config string resource.
     */
    private void loadPromoConfig() {
        new Thread(){
            public void run(){

                loadConfigSync(getResources().getString(isLoyalty ? R.string.amex_loyalty_promo_config_url : R.string.amex_wallet_promo_config_url));
            }
        }.start();
    }

    /**
     * promoData is never null after this method: a failed request or unparseable bytes give a
     * PromoData built from an empty Node. The email and phone tooltip texts are pushed into static
     * fields that EmailFragment reads, and the logged-out views are then filled on the UI thread.
     */
    private void loadConfigSync(String url) {

        Connection connection = ConnectionFactory.getConnectionNoParameters(url);
        if (connection.successfulResponse()){
            Node node = NodeFactory.nodeFromBytes(connection.data);
            if (node == null) {
                node = new Node();
            }
            promoData = new PromoData(node);
        }
        else {
            promoData = new PromoData(new Node());
        }

		EmailFragment.EMAIL_TOOLTIP_TEXT = promoData.emailTooltip;
		EmailFragment.PHONE_TOOLTIP_TEXT = promoData.phoneTooltip;
		DLog.v("AMEX", "Promo Data size: " + promoData.size());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                populateLoggedOutState();
			}
		});
    }

    @Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	//======================== UI recipes ============================

	@Override
	protected void populateTitlebar() {
		// setState calls this first on every change, so the Cancel and settings buttons are
		// created again each time and setState must set their visibility afterwards. The title
		// reads "Payment to" only while a purchase is being confirmed.
		super.populateTitlebar();
		Resources res = getResources();
		if (state == DashboardState.CONFIRM_PURCHASE) {
			setTitle("Payment to");
		} else {
			setTitle(isLoyalty ? res.getString(R.string.amex_loyalty_name) :
					res.getString(R.string.amex_wallet_name));
		}


		// close button. used when displaying a modal like payments
		buttonCancel = titlebar.setRightTextButton("Cancel", R.layout.view_button_titlebar_wide, R.id.button_titlebar_text,
				this, Config.RESOURCE_VERSION);
		// Hidden by default; only the CONFIRM_PURCHASE layout shows it.
		buttonCancel.setVisibility(View.GONE);

		// edit profile button
		buttonSettings = titlebar.setRightIconButton(R.drawable.icon_edit, this, Config.RESOURCE_VERSION);
		buttonSettings.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the button's space in the titlebar while it is not
		// shown.
		buttonSettings.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void populateViews() {

		setContentView(R.layout.amex_dashboard_activity);
		rootFrame = findViewById(R.id.dashboard_root_frame);
		loggedInFrame = findViewById(R.id.logged_in_group);
		loggedOutFrame = findViewById(R.id.logged_out_group);
		alertView = loggedOutFrame.findViewById(R.id.amex_alert_view);
		alertCloseButton = alertView.findViewById(R.id.amex_alert_button_close);
		alertCloseButton.setOnClickListener(this);
		alertTextView = (TextView) alertView.findViewById(R.id.amex_alert_text);
		
		portraitDisplayWidth = BaseConfig.DISPLAY_WIDTH;
		final int titlebar_height = UiUtils.pixelsFromDips(44, this);
		// The image height is the display width divided by 0.5625. For example, a 1080-pixel width
		// gives 1920; with a titlebar height of 132 pixels, headline_height becomes 1788.
		final int orig_image_height = (int) (portraitDisplayWidth / 0.5625F);
		headline_height = orig_image_height - titlebar_height;


		//=========== Initialize header and message views ================
		
		
		carouselFrame = (FrameLayout) findViewById(R.id.dashboard_carousel_frame);
        messageFrame = (FrameLayout) findViewById(R.id.dashboard_message_frame);
        greeting = (TextView) findViewById(R.id.greeting);
		name = (TextView) findViewById(R.id.customer_name);
        message = (TextView) findViewById(R.id.dashboard_message);
        transactionView = findViewById(R.id.last_transaction_frame);
        transactionView.setVisibility(View.GONE);
        transaction_cost = (TextView) findViewById(R.id.last_transaction_cost);
        transaction_date = (TextView) findViewById(R.id.last_transaction_date);

        page_indicator = (PageControl) findViewById(R.id.detail_page_indicator);
        page_indicator.setDotDrawable(R.drawable.amex_indicator_empty);
        page_indicator.setSelectedDotDrawable(R.drawable.amex_indicator_full);
        page_indicator.setVisibility(View.VISIBLE);

        // The carousel and message frames get the same size, full display width by
        // headline_height.
        carouselFrame.setLayoutParams(new RelativeLayout.LayoutParams(portraitDisplayWidth, headline_height));
        messageFrame.setLayoutParams(new RelativeLayout.LayoutParams(portraitDisplayWidth, headline_height));

        registerButton =  findViewById(R.id.create_button);
		registerButton.setOnClickListener(this);

		loginButton = findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		
		actionButton =  findViewById(R.id.action_button);
		actionButton.setOnClickListener(this);

		paymentsDisclosure = (TextView) findViewById(R.id.payments_by_amex);
		// Shown only in the READY_FOR_PURCHASE layout.
		paymentsDisclosure.setVisibility(View.GONE);
		
		//=================== Init confirm and complete chrome ===============

		confirmFrame = (RelativeLayout) findViewById(R.id.confirm_pay_frame);

		// Container for the card picker's name, description and card icon, which
		// populateCardPicker fills.
		cardDetail = findViewById(R.id.card_detail_frame);		
		costView = (TextView) findViewById(R.id.transaction_cost);
		merchantView = (TextView) findViewById(R.id.merchant);
		merchantAddrView = (TextView) findViewById(R.id.merchant_address);
		pageLeft = (ImageView) findViewById(R.id.card_picker_page_left);
		pageLeft.setOnClickListener(this);
		pageRight = (ImageView) findViewById(R.id.card_picker_page_right);
		pageRight.setOnClickListener(this);
		
		
		completeFrame = (RelativeLayout) findViewById(R.id.payment_complete_frame);
		completeCostView = (TextView) findViewById(R.id.transaction_complete_cost);
		completeMerchantView = (TextView) findViewById(R.id.transaction_complete_merchant);

		//================ Payment workflow UI =================

		fragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);
		fragmentFrame.setVisibility(View.VISIBLE);
	}
	
	
	
	//================== Flow Control methods ===========================


	@Override
	public void updateIndex(int i) {
		// Called by the carousel as it pages. page_indicator can still be null if this arrives
		// before populateViews has run.
		headlineIndex = i;
		if (page_indicator != null) {
			page_indicator.setSelected(i);
		}
	}
	
	// fill the logged out UI from the loaded promo data
	private void populateLoggedOutState() {

        ((TextView)registerButton.findViewById(R.id.button_text)).setText(promoData.registerLabel);
        ((TextView)loginButton.findViewById(R.id.button_text)).setText(promoData.loginLabel);

		alertTextView.setText(promoData.instructions);
        // The alert shows only when the promo data asks for it and the user has not closed it
        // earlier in this process.
        alertView.setVisibility(promoData.showAlert() && !alert_dismissed ? View.VISIBLE : View.GONE);

        populatePromoCarousel();

	}

    private void populatePromoCarousel(){

        FragmentTransaction ft;
        // One dot per promo item; an empty PromoData after a failed load gives no dots.
        page_indicator.setNumberOfDots(promoData.size());

        // Looking the fragment up by tag means a carousel that already exists, for example after
        // the activity is recreated, gets the new data instead of a second fragment being added.
        carouselFragment = (HeadlineCarouselFragment) getFragmentManager()
				.findFragmentByTag("Carousel");
        if (carouselFragment == null) {
            DLog.v("Adding carousel fragment");
            // use the static data manager for managing the data source.
			HeadlineCarouselFragment.HeadlineDataManager.setItems(promoData);
            carouselFragment = HeadlineCarouselFragment.newInstance(promoData, 0);
            // The load can end after the state is saved, so the commit allows state loss; the
            // config is reloaded on create anyway.
            try {
                ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.dashboard_carousel_frame, carouselFragment, "Carousel");
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                DLog.e("Error adding carousel fragment", e);
            }
        } else {
            // An existing carousel only receives the new data; the page indicator was already
            // resized above.
            carouselFragment.updateData(promoData);
        }
    }

    // Called from requestCustomerProfile
	private void setState(CustomerProfile info) {
		// Checks run in priority order: no session gives LOGGED_OUT; a profile without a PIN
		// starts PIN creation; then an unverified email gives UNVERIFIED, zero instruments give
		// ADD_CARD, and otherwise READY_FOR_PURCHASE. For example, a verified profile with a PIN
		// and no instruments ends in ADD_CARD.
		DLog.v("Amex", "Setting state from customer profile");
		if (!AmexManager.isLoggedIn()) {
			state = DashboardState.LOGGED_OUT;
		}
		else if (!info.isPINCreated()) {
			// Returns without calling setState, so the current layout stays while PIN creation
			// runs.
			RegisterAccountActivity.createPin(this, info.getFirstName());
			return;
		}
		else {
			if (!info.isEmailVerified()) {
				state = DashboardState.UNVERIFIED;
			} else if (info.getInstrumentCount() == 0) {
				state = DashboardState.ADD_CARD;
			} else {
				state = DashboardState.READY_FOR_PURCHASE;
                // Payment setup starts only once the user can actually pay; initPayments returns
                // early if it is already done.
                initPayments();
			}
		}
		setState(state);
	}

	/**
	 * The parameter shadows the field and only the layout changes. handleActionButtonClick and
	 * populateTitlebar read the field, so a caller that wants the buttons to act on the new state
	 * must assign this.state first, as most callers do.
	 */
	private void setState(DashboardState state) {
		
		// Must come first, because it recreates buttonSettings and buttonCancel, whose visibility
		// every branch below then sets.
		populateTitlebar();
		
		switch (state) {
		case LOGGED_OUT:
			titlebar.showAllLeftViews();
			loggedOutFrame.setVisibility(View.VISIBLE);
			loggedInFrame.setVisibility(View.GONE);
	
			buttonSettings.setVisibility(View.INVISIBLE);
			buttonCancel.setVisibility(View.GONE);

			paymentsDisclosure.setVisibility(View.GONE);
			
			break;
		case UNVERIFIED:
			titlebar.showAllLeftViews();
			loggedOutFrame.setVisibility(View.GONE);
			loggedInFrame.setVisibility(View.VISIBLE);
			messageFrame.setVisibility(View.VISIBLE);
			confirmFrame.setVisibility(View.GONE);
			completeFrame.setVisibility(View.GONE);
			
			greeting.setText("Hello,");
			// While the profile has not loaded, the name is blank rather than showing "null!".
			name.setText(customerProfile == null ? "" : customerProfile.getFirstName() + "!");
			message.setText(getResources().getString(R.string.amex_dashboard_verify_message));
			transactionView.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			((TextView)actionButton.findViewById(R.id.button_text)).setText("RESEND EMAIL");
			
			buttonSettings.setVisibility(isLoyalty ? View.INVISIBLE : View.VISIBLE);
			buttonCancel.setVisibility(View.GONE);
			paymentsDisclosure.setVisibility(View.GONE);
			break;
		case ADD_CARD:
			titlebar.showAllLeftViews();
			loggedOutFrame.setVisibility(View.GONE);
			loggedInFrame.setVisibility(View.VISIBLE);
			messageFrame.setVisibility(View.VISIBLE);
			confirmFrame.setVisibility(View.GONE);
			completeFrame.setVisibility(View.GONE);
			
			greeting.setText("Hello,");
			name.setText(customerProfile == null ? "" : customerProfile.getFirstName() + "!");
			message.setText(getResources().getString(R.string.amex_dashboard_add_card_message));
			transactionView.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			((TextView)actionButton.findViewById(R.id.button_text)).setText("ADD CARD");
			
			buttonSettings.setVisibility(isLoyalty ? View.INVISIBLE : View.VISIBLE);
			buttonCancel.setVisibility(View.GONE);
			paymentsDisclosure.setVisibility(View.GONE);
			break;
		case READY_FOR_PURCHASE:
			titlebar.showAllLeftViews();
			loggedOutFrame.setVisibility(View.GONE);
			loggedInFrame.setVisibility(View.VISIBLE);
			messageFrame.setVisibility(View.VISIBLE);
			confirmFrame.setVisibility(View.GONE);
			completeFrame.setVisibility(View.GONE);
			
			greeting.setText("Hello,");
			name.setText(customerProfile == null ? "" : customerProfile.getFirstName() + "!");
			// A payment made in this session takes priority over the server's last transaction.
			// The two format the amount differently: formatPrice(12.5) gives "$12.5", while the
			// other branch joins "$" with getAmount() as it is.
			if (paymentTransaction != null){
				message.setText("Your most recent payment was on");
				transactionView.setVisibility(View.VISIBLE);
				transaction_date.setText(paymentTransaction.formatDateTime());
				transaction_cost.setText(formatPrice(paymentTransaction.amount));
			} else if (lastTransaction != null){
				message.setText("Your most recent payment was on");
				transactionView.setVisibility(View.VISIBLE);
				transaction_date.setText(lastTransaction.formatDateTime(lastTransaction.getDateTime()));
				transaction_cost.setText("$" + lastTransaction.getAmount());
			}
			else{
				message.setText("You are ready to make a purchase!");
				transactionView.setVisibility(View.GONE);
			}
			actionButton.setVisibility(View.VISIBLE);
			((TextView)actionButton.findViewById(R.id.button_text)).setText("MAKE A PURCHASE");
			
			buttonSettings.setVisibility(isLoyalty ? View.INVISIBLE : View.VISIBLE);
			buttonCancel.setVisibility(View.GONE);
			paymentsDisclosure.setVisibility(View.VISIBLE);
			break;
		case CONFIRM_PURCHASE:
			// The left titlebar views are hidden, so Cancel, Back or paying are the only ways out.
			// This branch needs paymentTransaction, which the scan result sets before switching to
			// this state.
			titlebar.hideAllLeftViews();

			loggedOutFrame.setVisibility(View.GONE);
			loggedInFrame.setVisibility(View.VISIBLE);
			messageFrame.setVisibility(View.GONE);
			completeFrame.setVisibility(View.GONE);
			confirmFrame.setVisibility(View.VISIBLE);

			buttonCancel.setVisibility(View.VISIBLE);
			buttonSettings.setVisibility(View.GONE);
			paymentsDisclosure.setVisibility(View.GONE);
			
			actionButton.setVisibility(View.VISIBLE);
			((TextView)actionButton.findViewById(R.id.button_text)).setText("CONFIRM AND PAY");
			
			costView.setText(formatPrice(paymentTransaction.amount));
			
			merchantView.setText(paymentTransaction.merchant_name);
			String format_add = paymentTransaction.addressLine1 + "\n" + 
					paymentTransaction.cityname + ", " +
					paymentTransaction.region_code + " " +
					paymentTransaction.zipcode;
			merchantAddrView.setText(format_add);
			AmexManager.getWalletInstruments().getDefaultInstrument();
			// The picker always starts on the first active instrument. With no instruments loaded,
			// a popup asks the user to re-enter, and the layout still shows the confirm frame.
			if (paymentInstruments != null && paymentInstruments.size() > 0) {
				paymentInstrument = paymentInstruments.get(0);
				selectedInstrIndex = 0;
				setPickerState(paymentInstrument);
			} else {
				Popup.popup(this, "No Cards", "There was a problem loading your cards.  Please try re-entering the eWallet and trying again.");
			}
			break;
		case COMPLETED_PURCHASE:
			titlebar.showAllLeftViews();
			
			loggedOutFrame.setVisibility(View.GONE);
			loggedInFrame.setVisibility(View.VISIBLE);
			messageFrame.setVisibility(View.GONE);
			confirmFrame.setVisibility(View.GONE);
			completeFrame.setVisibility(View.VISIBLE);
			
			completeCostView.setText(formatPrice(paymentTransaction.amount));
			completeMerchantView.setText(paymentTransaction.merchant_name);
			
			actionButton.setVisibility(View.VISIBLE);
			((TextView)actionButton.findViewById(R.id.button_text)).setText("MAKE A PURCHASE");
			
			buttonSettings.setVisibility(isLoyalty ? View.INVISIBLE : View.VISIBLE);
			
			paymentsDisclosure.setVisibility(View.GONE);
			
			// Wait 5 seconds and show rest of content
			new Thread() {
				public void run() {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							DashboardActivity.this.state = DashboardState.READY_FOR_PURCHASE;
							setState(DashboardActivity.this.state);
						}
					});
				}
			}.start();
			
			break;
		// Reached by UNKNOWN: an empty logged-in frame with no action button, used while a profile
		// request is running.
		default:
			titlebar.showAllLeftViews();
			loggedOutFrame.setVisibility(View.GONE);
			loggedInFrame.setVisibility(View.VISIBLE);
			buttonSettings.setVisibility(View.INVISIBLE);
			buttonCancel.setVisibility(View.GONE);
			paymentsDisclosure.setVisibility(View.GONE);
			messageFrame.setVisibility(View.GONE);
			confirmFrame.setVisibility(View.GONE);
			completeFrame.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			break;
		}
	}

	private void setActionButtonEnabled(boolean enable) {
		// The inner text view is enabled or disabled along with its container, so its look follows
		// the button's state.
		actionButton.setEnabled(enable);
		actionButton.findViewById(R.id.button_text).setEnabled(enable);
	}

	private String formatPrice(double cost) {

		// The pattern drops trailing zeros and keeps up to two decimals, using the default
		// locale's separators: 12.0 gives "$12", 12.5 gives "$12.5" and 3.456 gives "$3.46".
		DecimalFormat df = new DecimalFormat("#.##");
		String result = df.format(cost);

		return "$" + result;
	}

	private void populateCardPicker(GetWalletInstrumentsResponse.YCWalletInstrument instr) {
		String name;
		String description;
		// Without a nickname, the card type and last four digits become the name and the
		// description is empty (for example "VISA *1234"); with a nickname, that text moves to the
		// description line. The card type is found by the subtype's ordinal, so both enums must
		// keep matching orders.
		if (instr.instrumentNickName.length() == 0) {
			AddCardActivity.CardType type = AddCardActivity.CardType.values()[instr.instrumentSubType.ordinal()];
			name = getCardName(type) + " *" + instr.lastFour;
			description = "";
		} else {
			name = instr.instrumentNickName;
			AddCardActivity.CardType type = AddCardActivity.CardType.values()[instr.instrumentSubType.ordinal()];
			description = getCardName(type) + " *" + instr.lastFour;
		}
		format.formatTextView(cardDetail, R.id.card_name, name);
        format.formatTextView(cardDetail, R.id.card_description, description);
        // card_icon was set by the getCardName call above.
        format.formatImageView(cardDetail, R.id.cc_thumb, card_icon);
	}
	
	private String getCardName(AddCardActivity.CardType card_type) {
		String card_name;
		// Besides returning the label, each branch sets card_icon; unknown types get an empty
		// label and the generic icon.
		if (card_type == AddCardActivity.CardType.AMEX) {
			card_name = "AMEX";
			card_icon = R.drawable.amex_icon_cc_amex;
		} else if (card_type == AddCardActivity.CardType.DISCOVER) {
			card_name = "DISCOVER";
			card_icon = R.drawable.amex_icon_cc_discover;
		} else if (card_type == AddCardActivity.CardType.MASTERCARD) {
			card_name = "MASTERCARD";
			card_icon = R.drawable.amex_icon_cc_mc;
		} else if (card_type == AddCardActivity.CardType.VISA) {
			card_name = "VISA";
			card_icon = R.drawable.amex_icon_cc_visa;
		} else if (card_type == AddCardActivity.CardType.DINERSCLUB) {
			card_name = "DINERSCLUB";
			card_icon = R.drawable.amex_icon_cc_generic;
		} else {
			card_name = "";
			card_icon = R.drawable.amex_icon_cc_generic;
		}
		return card_name;
	}

	private void initPayments() {


		// Guarded by payments_ready, so repeated READY_FOR_PURCHASE transitions do not set up the
		// SDK again.
		if (payments_ready) {
			DLog.v("Amex|Paydiant", "Payment SDK already initialized, returning");
			return;
		}

		showSpinner();
		DLog.v("Amex|Paydiant", "Calling initPayments() in dashboard");
		String urlTarget = AmexManager.AMEX_BASE_URL;
		// AmexManager.PROD chooses between the production and sandbox string resources.
		String s = AmexManager.PROD ? getResources().getString(R.string.PAYDIANT_PROD) :
				getResources().getString(R.string.PAYDIANT_SANDBOX);
		initSDK(callback, urlTarget, s);
		// The action button stays disabled until onAuthInitSuccess enables it, or
		// onAuthInitFailure leaves it disabled.
		setActionButtonEnabled(false);
		initAuthorization();
	}
	
	private void pageCardPickerRight() {
		// Clamped at the last card: with 3 cards at index 2, paging right stays at 2.
		selectedInstrIndex = Math.min(selectedInstrIndex + 1, paymentInstruments.size() - 1);
		paymentInstrument = paymentInstruments.get(selectedInstrIndex);
		setPickerState(paymentInstrument);
	}

	private void pageCardPickerLeft() {
		// Clamped at 0, so paging left on the first card keeps it selected.
		selectedInstrIndex = Math.max(selectedInstrIndex - 1, 0);
		paymentInstrument = paymentInstruments.get(selectedInstrIndex);
		setPickerState(paymentInstrument);
	}
	
	private void setPickerState(GetWalletInstrumentsResponse.YCWalletInstrument instr) {
		// The arrow at either end of the list gets the low-alpha tint and is disabled; with a
		// single card both arrows are disabled.
		pageRight.setColorFilter(selectedInstrIndex == paymentInstruments.size() - 1 ? 0x40ffffff : 0xffffffff);
		pageRight.setEnabled(selectedInstrIndex < paymentInstruments.size() - 1);
		pageLeft.setColorFilter(selectedInstrIndex <= 0 ? 0x40ffffff : 0xffffffff);
		pageLeft.setEnabled(selectedInstrIndex > 0);
		populateCardPicker(instr);
	}

	@Override
	protected void onAuthInitSuccess() {
		// View changes are posted with runOnUiThread, so this callback may arrive on any thread.
		// Instruments are fetched here only if the profile response has not already loaded them.
		payments_ready = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setActionButtonEnabled(true);
			}
		});
		if (!instruments_refreshed) {
			requestGetWalletInstruments();
		}
		else {
			DLog.v("Amex", "Skipping instruments request in auth init callback, already loaded");
		}
	}

	@Override
	protected void onAuthInitFailure() {
		payments_ready = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setActionButtonEnabled(false);
			}
		});
	}

	// Only show pin unlock if we're running amex (not loyalty only)
	private void showPinUnlock() {

		// Skipped in loyalty mode, when logged out, or while an unlock is already showing. The
		// navigation stack is first popped back to this dashboard, then PinUnlockActivity starts
		// for its result.
		if (!isLoyalty && state != DashboardState.LOGGED_OUT && !pinLockShowing) {
			DLog.v("Amex", "Popping to second activity (dashboard)");
			pinLockShowing = true;
			NavigationManager.popToSecondActivity();
			DLog.v("Amex", "Showing PIN Unlock");
			Intent i = new Intent(this, PinUnlockActivity.class);
			startActivityForResult(i, REQUEST_CODE_PIN_LOGIN);
		}
	}

	@Override
	public void onRefreshTokenExpired() {
		postHideSpinner();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// In loyalty mode an expired token ends the local session and shows the logged-out
				// layout; in wallet mode the user must unlock with the PIN again.
				if (isLoyalty) {
					AmexManager.logoutLocal(DashboardActivity.this);
					state = DashboardState.LOGGED_OUT;
					setState(state);
				} else {
					Log.v("PinLock", "Showing pin for expired token");
					NavigationManager.popToSecondActivity();
					showPinUnlock();
				}
			}
		});
	}

	@Override
	public void onReturnFromBackground() {
		postHideSpinner();
		// Only wallet mode asks for the PIN again after the app returns from the background.
		if (!isLoyalty) {
			Log.v("PinLock", "Showing pin for return from background");
			NavigationManager.popToSecondActivity();
			showPinUnlock();
		}
	}

	@Override
	public void onScreenLocked() {
		// As with returning from the background, only wallet mode locks behind the PIN.
		if (!isLoyalty) {
			Log.v("ScreenLock|PinLock", "Showing pin for screen lock");
			NavigationManager.popToSecondActivity();
			showPinUnlock();
		}
	}

	@Override
	public void onScreenUnlocked() {
		
	}

	@Override
	public void onClick(View v)
	{
		// Taps on the full overlay are swallowed before super.onClick; every other view falls
		// through to super.onClick after its own handling.
		if (v.equals(fullOverlayView)) {
			return;
		}
		else if(v.equals(buttonSettings))
		{
			Intent settings = new Intent(this, SettingsActivity.class);
			startActivityForResult(settings, REQUEST_CODE_SETTINGS);
		}
		else if(v.equals(actionButton))
		{
			handleActionButtonClick();
		}
		else if (v.equals(registerButton)) {
			Intent i = new Intent(this, RegisterAccountActivity.class);
			i.putExtra(EXTRA_IS_LOYALTY, isLoyalty);
			startActivityForResult(i, REQUEST_CODE_REGISTER);
		}
		else if (v.equals(loginButton)) {
			loginWithPassword();
		}
		else if(v.equals(pageRight))
		{
			pageCardPickerRight();
		}
		else if(v.equals(pageLeft))
		{
			pageCardPickerLeft();
		}
		else if (v.equals(buttonCancel)) {
			// Cancel drops the pending payment and returns to the ready layout, as Back does in
			// onBackPressed.
			super.cancelPayment();
			state = DashboardState.READY_FOR_PURCHASE;
			setState(state);
		}
		else if (v.equals(alertCloseButton)) {
			// The flag is static, so the alert stays closed for the rest of the process.
			alert_dismissed = true;
			alertView.setVisibility(View.GONE);
		}
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_REGISTER:
		case REQUEST_CODE_PW_LOGIN:
            // Remembered so that a successful loyalty ticket can report the enrollment bonus only
            // after a registration.
            isRegistering = requestCode == REQUEST_CODE_REGISTER;
			// On success, payments are set up again, the placeholder shows while the profile
			// reloads, and stored consent is checked. Only when the terms were already accepted
			// does SSO start here; otherwise the terms fragment's onNextFromTnC starts it.
			if (resultCode == RESULT_OK) {
				payments_ready = false;
				state = DashboardState.UNKNOWN;
				setState(state);
				requestCustomerProfile();
                String proxyId = AmexManager.getCustomerProxyID();
                DLog.v("Amex", "Checking T&C's for customerProxyID found upon login: " + proxyId);
                if (checkTnCs(proxyId, isLoyalty)) {
                    authenticateOrLinkWithSSO();
                }
			} else {
				// A cancelled or failed login or registration logs out, with the spinner shown.
				logout(false,true);
				break;
			}
			break;
			
		case REQUEST_CODE_CREATE_PIN:
			// After a new PIN is created, the profile is reloaded so setState(CustomerProfile) can
			// move on from the PIN step.
			if (resultCode == RESULT_OK) {
				payments_ready = false;
				requestCustomerProfile();
			}
			else {
				logout(false, true);
				break;
			}
			break;
		case REQUEST_CODE_PIN_LOGIN:
			// data is null when the unlock screen finishes without a result intent, so both flags
			// default to false.
			boolean optedForPw = data != null && 
			data.getBooleanExtra("login with password", false);
			
			boolean block_access = data != null && 
					data.getBooleanExtra("block access to dashboard", false);
			
			pinLockShowing = false;
			if (resultCode == RESULT_OK) {
				payments_ready = false;
				requestCustomerProfile();
                String proxyId = AmexManager.getCustomerProxyID();
                DLog.v("Amex", "Proxy Id found for T&C check upon login with PIN: " + proxyId);
                if (checkTnCs(proxyId, isLoyalty)) {
                    authenticateOrLinkWithSSO();
                }
			} else {
				// When access is blocked, the app returns to the root screen instead of logging
				// out.
				if (block_access) {
					NavigationManager.popToRoot();
					break;
				}
				// If the user chose password login on the unlock screen, the password login screen
				// opens again once logout finishes.
				logout(optedForPw,true);
				break;
			}
			break;
		case REQUEST_CODE_ADD_CARD:
			if (resultCode == RESULT_OK) {
				payments_ready = false;
				requestCustomerProfile();
			}
			else {
				// A cancelled add-card flow shows the ADD_CARD layout again.
				state = DashboardState.ADD_CARD;
				setState(state);
				break;
			}
			break;
		case REQUEST_CODE_SCAN_CODE:
			if (resultCode == RESULT_OK) {
				// The scan result becomes this session's paymentTransaction. A missing amount
				// gives 0, a missing merchant name falls back to the venue name string, and
				// without a transaction id the screen returns to READY_FOR_PURCHASE instead of
				// confirming.
				paymentTransaction = new PaymentTransaction();
				paymentTransaction.currentTimeMillis = System.currentTimeMillis();
				paymentTransaction.transactionId = data.getStringExtra("scan activity transaction id");
				paymentTransaction.amount = data.getDoubleExtra("scan activity transaction cost", 0);
				DLog.v("Amex", "Returned from scan for amount: " + paymentTransaction.amount);
				paymentTransaction.merchant_name = data.getStringExtra("scan activity transaction mechant name");
				paymentTransaction.addressLine1 = data.getStringExtra("scan activity store address");
				paymentTransaction.region_code = data.getStringExtra("scan activity mechant state");
				paymentTransaction.zipcode = data.getStringExtra("scan activity merchant postal code");
				paymentTransaction.cityname = data.getStringExtra("scan activity merchant city");
				if (paymentTransaction.merchant_name == null) {
					paymentTransaction.merchant_name = getResources().getString(R.string.amex_venue_name);
				}
				if (paymentTransaction.transactionId != null) {
					state = DashboardState.CONFIRM_PURCHASE;
				}
				else {
					state = DashboardState.READY_FOR_PURCHASE;
				}
				setState(state);
			}
			else {
				state = DashboardState.READY_FOR_PURCHASE;
				setState(state);
				break;
			}
			break;
		case REQUEST_CODE_SETTINGS:
            DLog.v("Amex", "Activity Result Code: " + resultCode);
			// A logout from settings exits here. A changed email shows UNVERIFIED and reloads the
			// profile. Deleting every card shows ADD_CARD and then falls through to the reload
			// below.
			if (data != null) {
				if (data.getBooleanExtra("Settings Action Logout User", false)) {
                    payments_ready = false;
					// Only the layout changes here; the state field is set to LOGGED_OUT later by
					// the logout callbacks.
					setState(DashboardState.UNKNOWN);
					logout(false, true);
					break;
				} else if (data.getBooleanExtra("Email has been changed", false)) {
					setState(DashboardState.UNVERIFIED);
					requestCustomerProfile();
					break;
				} else if (data.getBooleanExtra("All card was deleted from wallet", false)) {
					setState(DashboardState.ADD_CARD);
				}
			}
			// Cards may have been added or deleted in settings: the profile and then the card
			// picker's cards are fetched anew.
			requestCustomerProfile();
			break;
		default:
			break;
		}
	}


	//======================== Ticketmaster account linkage ==============================


	private void launchLoyaltyHub() {
		// Launch the existing loyalty hub
		Intent loyalty = LoyaltyManager.initUserHub(this, false, false, null);
		// The hub replaces this activity at the top of the navigation stack.
		NavigationManager.replaceTopActivity(this, loyalty, true);
	}

	private void showTMLoginFragment() {
		DLog.v("Amex", "Showing TM Fragment");
		// Replaces whatever fragment_frame holds at the moment, such as the terms fragment.
		TicketmasterAccountLinkFragment frag = TicketmasterAccountLinkFragment.newInstance();
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_frame, frag, "TMLinkFragment")
				.commit();
	}


	private void dismissExistingUserTMLink() {
		Fragment frag = getFragmentManager().findFragmentByTag("TMLinkFragment");
		if (frag != null) {
			getFragmentManager()
					.beginTransaction()
					.remove(frag)
					.commit();
		}
	}

	@Override
	public void onNextFromTmLink(boolean islinked) {
		// Only a completed link records anything: the stored seen and accepted terms flags are
		// kept, and TM is marked as seen and linked. Without a stored record, both terms flags
		// default to false. When islinked is false, nothing happens and the fragment stays.
		if (islinked) {
			// Report Loyalty user action
			LoyaltyManager.UserAction action = new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LINK_ACCOUNT);
			action.account_type = AuthenticationType.TICKETMASTER;
			LoyaltyManager.reportAction(this, action);

			AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(AmexManager.getCustomerProxyID());
			boolean has_record = record != null;
			AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), has_record ? record.hasSeenTnC : false,
					has_record ? record.hasAcceptedTnC : false, true, islinked);
			if (isLoyalty) {
				launchLoyaltyHub();
			} else {
				dismissExistingUserTMLink();
			}
		}
	}

	@Override
	public void onSkipFromTmLink() {
		// Skipping marks TM as seen but not linked, keeping the stored terms flags, so
		// initializeLoyaltyAsync will not offer the link again.
		AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(AmexManager.getCustomerProxyID());
		boolean has_record = record != null;
		AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), has_record ? record.hasSeenTnC : false,
				has_record ? record.hasAcceptedTnC : false, true, false);

		// Show the spinner briefly before moving on
		new Thread() {
			public void run() {
				postShowSpinner();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						hideSpinner();
						if (isLoyalty) {
							launchLoyaltyHub();
						} else {
							dismissExistingUserTMLink();
						}
					}
				});
			}
		}.start();

	}

	//======================== T&C checker ==============================


	/**
	 * Checks user's prior consent to Ts&Cs or displays dialog and gets user's consent.
	 */
	private boolean checkTnCs(String customerProxyId, boolean isLoyalty) {
		boolean result = false;
		// A null or empty proxy id returns false without showing anything. Otherwise the terms are
		// shown when no record exists or they were never seen; loyalty mode also shows them when
		// they were seen but not accepted. For example, a seen but unaccepted record shows the
		// terms in loyalty mode and returns true in wallet mode. True means the caller may
		// continue straight away.
		if (customerProxyId != null && !customerProxyId.equals("")) {
			DLog.v("Amex", "checking TnCs");
            AmexManager.AmexTnCRecord user = AmexManager.getUserTnC(customerProxyId);
            // check if user has already seen T&C's and for what features they were seen.
            if (user == null || !user.hasSeenTnC || (isLoyalty && !user.hasAcceptedTnC)) {
    			DLog.v("Amex", "showing TnCs");
                showExistingUserTnCs();
            } else {
                result = true;
            }
		}
		return result;
	}

    private void showExistingUserTnCs() {
		RegisterTnCFragment frag = RegisterTnCFragment.newInstance(false, isLoyalty);
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_frame, frag, "ExistingUserTnC")
				.commit();
         // Lets dismissExistingUserTnCs know there is a fragment to remove.
         termsShowing = true;
    }

	private void dismissExistingUserTnCs() {
		// The flag is cleared even when the fragment is no longer found by its tag.
		if (termsShowing) {
			Fragment frag = getFragmentManager().findFragmentByTag("ExistingUserTnC");
			if (frag != null) {
				getFragmentManager()
						.beginTransaction()
						.remove(frag)
						.commit();
			}
			termsShowing = false;
		}
	}
	
	@Override
	public void onNextFromTnC(int state) {
		// Accepting stores the terms as seen and accepted, keeps the stored TM flags (false
		// without a record), and continues to SSO. The terms fragment is removed later by
		// initializeLoyaltyAsync in wallet mode.
		AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(AmexManager.getCustomerProxyID());
		boolean has_record = record != null;
		AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), true, true,
				has_record ? record.hasSeenTM: false, has_record ? record.hasLinkedTM : false);
		authenticateOrLinkWithSSO();
	}
	@Override
	public void onSkipFromTnC() {
        // Skipping stores the terms as seen but not accepted, both here and in the account
        // manager's loyalty record, and SSO is not started. After 2 seconds of spinner the terms
        // fragment is removed.
        AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(AmexManager.getCustomerProxyID());
        boolean has_record = record != null;
		AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), true, false,
				has_record ? record.hasSeenTM: false, has_record ? record.hasLinkedTM : false);
        BelravelAccountManager.storeUserTnC(SSOConfigData.SSOFeatureType.LOYALTY, true, false);
		// Show the spinner briefly before dismissing the terms
		new Thread() {
			public void run() {
				postShowSpinner();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						hideSpinner();
						dismissExistingUserTnCs();
					}
				});
			}
		}.start();
	}

	private void loginWithPassword() {
		// Call the password login screen
		Intent i = new Intent(this, LoginByPasswordActivity.class);
		// The result returns to onActivityResult under REQUEST_CODE_PW_LOGIN.
		startActivityForResult(i, REQUEST_CODE_PW_LOGIN);

	}


	private void logout(final boolean launchLogin, boolean showSpinner) {
		// Does nothing when there is no session, so the layout is left as it is. Otherwise the SSO
		// session is closed synchronously first, then the device is unlinked while the wallet
		// session still exists, and the wallet logout runs last.
		if (AmexManager.isLoggedIn()) {
			BelravelAccountManager.logoutSync(this);
			if (showSpinner) {
				postShowSpinner();
			}
			// The device is unlinked while the session is still valid; the session ends after the
			// payment platform has answered.
			unlinkDevice(new Runnable() {
				@Override
				public void run() {
					AmexManager.logout(DashboardActivity.this, new AmexManager.AmexRequestListener() {

						@Override
						public void onSuccess(AmexManager.AmexRequestType type, final Object extra) {
							DLog.v("Amex", "Successful logout");
							// Success and failure both end in LOGGED_OUT. The field is assigned on
							// the callback thread and the layout is applied on the UI thread.
							state = DashboardState.LOGGED_OUT;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setState(state);
								}
							});
							// Reopens the password login screen after logout, as the PIN screen's
							// password option asks.
							if (launchLogin) {
								loginWithPassword();
							}
							postHideSpinner();
						}

						@Override
						public void onFailure(AmexManager.AmexRequestType type, int status_code,
								String title, String message, Object extra) {
							state = DashboardState.LOGGED_OUT;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setState(state);
								}
							});
							if (launchLogin) {
								loginWithPassword();
							}
							postHideSpinner();
						}
					});
				}
			});
		}
	}
	
	
	//=======================Amex communication methods ===============
	
	
	private void requestCustomerProfile() {
		DLog.v("Amex", "Getting customer profile from amex server");
		// The spinner stays up through the whole chain: with instruments,
		// requestGetWalletInstruments takes over; without them it is hidden here.
		postShowSpinner();
		AmexManager.getCustomerProfile(this, new AmexManager.AmexRequestListener(){
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				// The layout runnable below and the instruments request that follows both start
				// from this callback, so the instruments request may begin before the layout is
				// applied.
				customerProfile = (CustomerProfile) extra;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
                        // Open terms and conditions if the caller requested them
                        if (showTerms) {
                            // Cleared first so that the requested terms check runs only once per
                            // launch. The layout change is then delayed by one second.
                            showTerms = false;

                            DLog.v("Amex", "Caller requested show terms, calling checkTnCs()");

                            String customerProxy = AmexManager.getCustomerProxyID();
                            // Only the side effect of showing the terms when needed matters here.
                            checkTnCs(customerProxy, isLoyalty);

                            DLog.v("Amex", "Returned from getCustomerProfile, calling setState()");
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // In loyalty mode the dashboard stays on the placeholder while
                                    // the loyalty flow decides where to go.
                                    if (isLoyalty) {
                                        setState(DashboardState.UNKNOWN);
                                    }
                                    else {
                                        setState(customerProfile);
                                    }
                                }
                            }, 1000);
                        }
                        else {
                            DLog.v("Amex", "Returned from getCustomerProfile, calling setState()");
                            if (isLoyalty) {
                                setState(DashboardState.UNKNOWN);
                            }
                            else {
                                setState(customerProfile);
                            }
                        }
					}
				});
				if (customerProfile.getInstrumentCount() > 0) {
					DLog.v("Amex", "Getting wallet instruments from amex server from customer profile response");
					requestGetWalletInstruments();
				}
                else
                {
                    postHideSpinner();
                }
			}
			@Override
			public void onFailure(AmexManager.AmexRequestType type, int status_code, String title,
					String message, Object extra) {
				// The first server error is shown, with its code in the title only in debug
				// builds; without an extra, the listener's title and message are shown. Either way
				// the layout falls to LOGGED_OUT without clearing the local session.
				if (extra != null) {
					CustomerProfile info = (CustomerProfile) extra;
					if (info != null && info.getErrors() != null &&
							info.getErrors().size() > 0) {
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						Popup.popup(DashboardActivity.this, (AmexManager.DEBUG ? "Error " + e.code : ""), e.message);
					}
				}
				else {
					Popup.popup(DashboardActivity.this, title, message);
				}
				postHideSpinner();
				state = DashboardState.LOGGED_OUT;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setState(state);
					}
				});
			}
		});
	}
	
	// Called from requestCustomerProfile and onAuthInitSuccess
	private void requestGetWalletInstruments() {
		postShowSpinner();
		AmexManager.getWalletInstruments(this, new AmexManager.AmexRequestListener(){
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				GetWalletInstrumentsResponse response = (GetWalletInstrumentsResponse) extra;
				instruments = response.getWalletInstruments();
				// getActiveInstruments(true) gives the list the card picker uses; the
				// recent-payments request follows.
				paymentInstruments = instruments.getActiveInstruments(true);
				instruments_refreshed = true;
				DLog.v("Amex", "Getting wallet payments from amex server from isntruments response");
				requestWalletPayments();
				postHideSpinner();
			}
			@Override
			public void onFailure(AmexManager.AmexRequestType type, int status_code, String title,
					String message, Object extra) {
				// Errors from this request are shown only in debug builds; release builds just
				// hide the spinner.
				if (extra != null) {
                    GetWalletInstrumentsResponse response = (GetWalletInstrumentsResponse) extra;
					for (AmexResponse.AmexError e : response.getErrors()) {
						if (AmexManager.DEBUG) {
							Popup.popup(DashboardActivity.this, "Error " + e.code, e.message);
						}
					}
				}
				else if (AmexManager.DEBUG) {
					Popup.popup(DashboardActivity.this, title, message);
				}
				postHideSpinner();
			}
		});
	}
	
	// Called from requestGetWalletInstruments
	private void requestWalletPayments() {
		HashMap<String,String> requestPaymentMap = new HashMap<String,String>();
		// Payments are asked for sorted by transaction date, newest first.
		requestPaymentMap.put("SortField", PaymentHistoryActivity.SortField.TRANSACTION_DATE.name());
		requestPaymentMap.put("SortOrder", PaymentHistoryActivity.SortOrder.DESC.name());
		AmexManager.getWalletPayments(this, requestPaymentMap, new AmexManager.AmexRequestListener(){
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				// On success, the newest transaction is read from AmexManager rather than from the
				// extra, and the current state is redrawn so the last payment line appears.
				lastTransaction = AmexManager.getLastTransaction();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setState(state);
					}
				});
				postHideSpinner();
			}
			@Override
			public void onFailure(AmexManager.AmexRequestType type, int status_code, String title,
					String message, Object extra) {
				if (extra != null) {
					GetPaymentResponse info = (GetPaymentResponse) extra;
					if (AmexManager.DEBUG) {
						for (AmexResponse.AmexError e : info.getErrors()) {
							Popup.popup(DashboardActivity.this, (AmexManager.DEBUG ? "Error " + e.code : "Problem Retrieving Payments"), e.message);
						}
					}
				}
				else if (AmexManager.DEBUG) {
					Popup.popup(DashboardActivity.this, title, message);
				}
				postHideSpinner();

			}
		});
	}

	@Override
	public void postHideSpinner() {
		// While payment authorization is still starting, the spinner stays up even when a network
		// callback asks to hide it; a direct hideSpinner call bypasses this check.
		if (!authInitPending()) {
			super.postHideSpinner();
		}
	}

	private void handleActionButtonClick() {
		// COMPLETED_PURCHASE starts a new purchase just as READY_FOR_PURCHASE does. Confirming
		// needs a selected card, a transaction id and a valid card before confirmAndPay runs.
		switch (state) {
		case UNVERIFIED:
			resendVerificationEmail();
			break;
		case ADD_CARD:
			initiateAddCardWorkflow();
			break;
		case READY_FOR_PURCHASE:
		case COMPLETED_PURCHASE:
			initiateMakePurchaseWorkflow();
			break;
		case CONFIRM_PURCHASE:
			if (paymentInstrument == null || paymentTransaction.transactionId == null || !selectedCardValid(paymentInstrument)) {
				break;
			}
			confirmAndPay();
		default:
			break;
		}
	}

	private boolean selectedCardValid(GetWalletInstrumentsResponse.YCWalletInstrument instr) {
		boolean result = true;
		// A card is valid if it is not expired and is active. An expired card gets the "Card
		// Expired" popup, and any other failure gets "Invalid Card".
		boolean valid = instr != null && !instr.isExpired && instr.isActive();
		if (!valid) {
			if (instr.isExpired) {
				Popup.popup(this, "Card Expired", "The selected card is expired.  Please choose another card for this payment.");
			} else {
				Popup.popup(this, "Invalid Card", "The selected card is invalid.  Please choose another card for this payment.");
			}
			result = false;
		}
		return result;
	}

	@Override
	protected void onPaymentSuccess() {
		// Report Loyalty user action
		LoyaltyManager.UserAction action = new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WALLET_PAY);
		// The card type is found by the subtype's ordinal, as in populateCardPicker; the report
		// also carries the paid amount.
		action.card_type = AddCardActivity.CardType.values()[paymentInstrument.instrumentSubType.ordinal()];
		DLog.v("Amex", "Payment success.  Payment amount: " + paymentTransaction.amount);
		action.payment_amount = paymentTransaction.amount;
		LoyaltyManager.reportAction(DashboardActivity.this, action);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // COMPLETED_PURCHASE shows the paid amount and merchant, then returns to
                // READY_FOR_PURCHASE after five seconds.
                state = DashboardState.COMPLETED_PURCHASE;
                setState(state);
            }
        });
	}

	@Override
	protected void onPaymentFailure() {
	}


	private void resendVerificationEmail() {
		AmexManager.resendVerificationEmail(this, new AmexManager.AmexRequestListener(){
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				VerifyResponse response = (VerifyResponse) extra;
				// The success popup confirms the resend. Failures show the first server error,
				// with its code only in debug builds.
				Popup.popup(DashboardActivity.this, "Success", "An email has been sent to your registered email address.");
				postHideSpinner();
			}
			@Override
			public void onFailure(AmexManager.AmexRequestType type, int status_code, String title,
					String message, Object extra) {
				if (extra != null) {
					VerifyResponse info = (VerifyResponse) extra;
					if (info != null && info.getErrors() != null &&
							info.getErrors().size() > 0) {
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						Popup.popup(DashboardActivity.this, (AmexManager.DEBUG ? "Error " + e.code : "Problem Sending Email"), e.message);
					}
				}
				else {
					Popup.popup(DashboardActivity.this, title, message);
				}
				postHideSpinner();
			}
		});
	}

	private void initiateAddCardWorkflow() {
		Intent addCard = new Intent(this, AddCardActivity.class);
		// The result comes back under REQUEST_CODE_ADD_CARD and reloads the profile.
		startActivityForResult(addCard, REQUEST_CODE_ADD_CARD);
	}
	
	private void initiateMakePurchaseWorkflow() {
		Intent scan = new Intent(this, ScanQRCodeActivity.class);
		// The scan result under REQUEST_CODE_SCAN_CODE builds the payment to confirm.
		startActivityForResult(scan, REQUEST_CODE_SCAN_CODE);
	}


	/**
	 * Link already authenticated Amex account to YC account or
	 * Authenticate a user with SSO server, either logging in, or registering with a Amex credential.
	 */
	private void authenticateOrLinkWithSSO() {

		postShowSpinner();

		// Check if user is logged in (after first attempte and flow is passed here from an authentication response
		boolean yc_authed = BelravelAccountManager.isUserAuthenticated();
		boolean amex_linked = BelravelAccountManager.isAccountLinked(AuthenticationType.AMEX);

		DLog.v("YCAuth|SSO|Amex", "Checking if we need to link amex account:");
		DLog.v("YCAuth|SSO|Amex", "Is user authed with YC: " + yc_authed);
		DLog.v("YCAuth|SSO|Amex", "Is Amex already linked: " + amex_linked);
		DLog.v("YCAuth|SSO|Amex", "Proxy id: " + AmexManager.getCustomerProxyID());

		// Signed in and linked: go straight to the loyalty ticket. Signed in but not linked: link
		// the wallet account. Not signed in: authenticate with the wallet credentials. Every path
		// ends in mSSOCallback or initializeLoyaltyAsync.
		if (yc_authed && amex_linked) {
			DLog.v("YCAuth|SSO|Amex", "YC already authed and Amex already linked, proceeding to retrieve a loyalty ticket");
			initializeLoyaltyAsync(isLoyalty);
		}
		else if (yc_authed && !amex_linked) {
			DLog.v("YCAuth|SSO|Amex", "YC already authed, linking Amex account");
			linkAccount();
		}
		else if (!yc_authed) {
			DLog.v("YCAuth|SSO|Amex", "YC NOT authed, autheniticating with SSO server");
			authenticateSSOWithAmexCreds();
		}
	}

	// authenticate with the SSO server using the Amex credentials
	private void authenticateSSOWithAmexCreds() {
		DLog.v("SSO|Amex", "Calling authenticateUser() on SSO server for type Amex");
		// The credentials are the customer proxy id and the access token; the result arrives in
		// mSSOCallback.
		BelravelAccountManager.authenticateUser(AuthenticationType.AMEX,
				mSSOCallback, new AccountCredentials(AuthenticationType.AMEX,
						AmexManager
						.getCustomerProxyID(), AmexManager.getAccessToken()));
	}

	/**
	 * Link a feature's account to YC App account in SSO server.
	 */
	private void linkAccount() {
		// Uses the same credential pair as authentication; the result also arrives in
		// mSSOCallback.
		AccountCredentials creds = new AccountCredentials(
				AuthenticationType.AMEX, AmexManager.getCustomerProxyID(),
				AmexManager.getAccessToken());
		BelravelAccountManager.linkAccount(mSSOCallback, creds);
	}



	//======================== Loyalty ===========================

	private void initializeLoyaltyAsync(final boolean is_loyalty) {

		// The ticket step runs on a background thread, then the next screen is chosen on the UI
		// thread. In loyalty mode, a ticket plus an unseen TM link shows the link fragment, and
		// everything else opens the hub. In wallet mode, a ticket removes the terms fragment, and
		// an unseen TM link shows the link fragment.
		new Thread() {
			public void run() {
				postShowSpinner();
				initializeLoyaltyTicketSync();
				runOnUiThread(new Runnable() {
					public void run() {
						hideSpinner();
						if (is_loyalty) {
                            DLog.v("Amex", "1");
							if (loyalty_init && !AmexManager.hasSeenTM()) {
								DLog.v("Amex", "2");
								showTMLoginFragment();
							} else {
								DLog.v("Amex", "3");
								launchLoyaltyHub();
							}
                        } else {
							if (loyalty_init) {
                                DLog.v("Amex", "4");
								dismissExistingUserTnCs();
							}
							if (!AmexManager.hasSeenTM()) {
                                DLog.v("Amex", "5");
								showTMLoginFragment();
							}
						}

					}
				});
			}
		}.start();
	}


	/**
	 * Authenticates a user against SSO with a ticket or refreshes an existing one. Does
	 * not proceed UI workflows on response.
	 */
	private void initializeLoyaltyTicketSync() {
		// On success, loyalty consent is stored as seen and accepted, the enrollment bonus is
		// reported if this followed a registration, and loyalty_init becomes true. Failure only
		// clears the flags. Neither path changes the screen.
		LoyaltyManager.getValidUserTicket(new BelravelAccountManager.AccountRequestListener() {
			@Override
			public void onSuccess(AccountRequestType type, Object extra) {
				DLog.v("YCAuth|Loyalty|SSO|Amex", "Successfully retrieved a loyalty ticket, registering for bonus if registering: isRegistering: " + isRegistering);
				AmexManager.getCustomerProxyID();
				BelravelAccountManager.storeUserTnC(SSOConfigData.SSOFeatureType.LOYALTY, true, true);
				if (isRegistering) {
					LoyaltyManager.reportAction(DashboardActivity.this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.POINT_BONUS, "enroll_ewallet"));
				}
                loyalty_init = true;
                isRegistering = false;
			}

			@Override
			public void onFailure(AccountRequestType type, int response_code, SSOErrorResponse error) {
				DLog.v("YCAuth|Loyalty", "FAILED to register a YC account (or Refreshed YC token) from an Amex credential after logging in to Amex account");
                isRegistering = false;
                loyalty_init = false;
			}
		}, false, true);
	}

	//======================== Photo Headlines ===========================


    @Override
    public void onImageRetreived(String url, Bitmap image, Object arg2) {
        // Only an ImageView passed as the cache's extra argument receives the bitmap and is made
        // visible; other extras are ignored.
        if (arg2 instanceof ImageView) {
            ImageView v = (ImageView) arg2;
            if (v != null) {
                v.setImageBitmap(image);
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    //Override this for use of simple analytics
    @Override
    protected int getAnalyticsMajorResource() {
        // The string resource that identifies this screen to the analytics base class.
        return R.string.amex_analytics_res_major_promo;
    }

    @Override
    protected boolean usesSimpleAnalytics() {
        return false;
    }

	@Override
	public void onBackPressed() {
		// While a purchase is being confirmed, Back cancels the payment like the Cancel button
		// instead of leaving the screen.
		if (state == DashboardState.CONFIRM_PURCHASE) {
			super.cancelPayment();
			state = DashboardState.READY_FOR_PURCHASE;
			setState(state);
		} else {
			super.onBackPressed();
		}
	}
}
