/*
 * Loyalty landing screen. On create it fetches a promo config on a background thread and parses it
 * into PromoData. Back on the UI thread it fills the alert, the button labels and the headline
 * carousel, then shows the page. populatePromoPage relies on the views looked up in populateViews,
 * so that must have run first. Clicks start password login, close the alert, or pass to the
 * superclass. The terms and conditions fragment is swapped in and out of a shared fragment frame.
 */
package com.belravel.nba.mobile.amex;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.SSOLandingActivity;
import com.belravel.nba.mobile.amex.promo.HeadlineCarouselFragment;
import com.belravel.nba.mobile.amex.promo.PromoData;
import com.belravel.nba.mobile.amex.promo.ViewPagerIndexListener;
import com.belravel.nba.mobile.amex.register.RegisterTnCFragment;
import com.belravel.nba.mobile.locator.map.PageControl;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterAccountLinkFragment;

public class NetsLoyaltyLandingActivity extends SSOLandingActivity implements View.OnClickListener, ImageCache.ImageCacheListener, ViewPagerIndexListener
{
	private HeadlineCarouselFragment carouselFragment;
	private PageControl page_indicator;
	private int headlineIndex = 0;
	private FrameLayout carouselFrame;
	private FrameLayout fragmentFrame;
	private int portraitDisplayWidth;
	private int carousel_height;
	private View eWalletLoginButton;
	private PromoData promoData;
	private static final String PREFS_FILE_NAME = "Home activity shared preferences";
	/**
	 * Static, so once the alert is closed it stays hidden for every later instance of this
	 * activity until the process ends.
	 */
	private static boolean alert_dismissed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DLog.v("Calling onCreate() in HomeActivity");
		super.onCreate(savedInstanceState);
		loadPromoConfig();
	}

	private void loadPromoConfig()
	{
		// The config is fetched off the UI thread because loadConfigSync blocks on the network
		// request.
		new Thread()
		{
			public void run()
			{
				loadConfigSync(getResources().getString(R.string.amex_loyalty_promo_config_url));
			}
		}.start();
	}

	/**
	 * Blocks until the request ends. A failed request and data that NodeFactory can't parse both
	 * yield PromoData over an empty Node, so the page is still populated rather than left hidden.
	 */
	private void loadConfigSync(String url)
	{
		Connection connection = ConnectionFactory.getConnectionNoParameters(url);
		if (connection.successfulResponse())
		{
			DLog.v("Data is valid");
			Node node = NodeFactory.nodeFromBytes(connection.data);
			if (node == null)
			{
				node = new Node();
			}

			promoData = new PromoData(node);
		}
		else
		{
			promoData = new PromoData(new Node());
		}

		//go to UI thread
		runOnUiThread(new Runnable() {
			public void run()
			{
				// View updates must happen on the UI thread, so populatePromoPage is posted there
				// from the loader thread.
				populatePromoPage();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		setTitle(getResources().getString(R.string.amex_loyalty_name));
	}

	protected void populateViews()
	{
		setContentView(R.layout.amex_loyalty_landing_activity);

		rootFrame = findViewById(R.id.loyalty_landing_root_frame);
		rootFrame.setVisibility(View.INVISIBLE);
		alertView = rootFrame.findViewById(R.id.amex_alert_view);
		alertCloseButton = alertView.findViewById(R.id.amex_alert_button_close);
		alertCloseButton.setOnClickListener(this);
		alertTextView = (TextView) alertView.findViewById(R.id.amex_alert_text);
		portraitDisplayWidth = BaseConfig.DISPLAY_WIDTH;
		int titlebar_height = UiUtils.pixelsFromDips(44, this);
		// Height of a 9:16 portrait image at full display width; e.g. 1080 px wide gives 1080 /
		// 0.5625 = 1920 px.
		int orig_image_height = (int) (portraitDisplayWidth / (9.f/16.f));

		// The carousel fills the display minus two 44-dip bars; e.g. 1920 px tall with 132 px bars
		// leaves 1920 - 264 = 1656 px.
		carousel_height = BaseConfig.DISPLAY_HEIGHT - titlebar_height*2;

		carouselFrame = (FrameLayout) findViewById(R.id.dashboard_carousel_frame);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(portraitDisplayWidth, carousel_height);
		carouselFrame.setLayoutParams(params);

		// Move button bar up
		View bottom_group = findViewById(R.id.button_group);
		FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The top margin is 0.586 of the full image height less half of the amount the carousel is
		// shorter; with the numbers above, 0.586*1920 - 0.5*(1920 - 1656) = 1125.12 - 132,
		// truncated to 993 px.
		bottomParams.setMargins(0, (int) (0.586*orig_image_height - 0.5*(orig_image_height - carousel_height) ), 0, 0);
		bottom_group.setLayoutParams(bottomParams);

		page_indicator = (PageControl) findViewById(R.id.detail_page_indicator);
		page_indicator.setDotDrawable(R.drawable.amex_indicator_empty);
		page_indicator.setSelectedDotDrawable(R.drawable.amex_indicator_full);
		page_indicator.setVisibility(View.VISIBLE);

		buttonFrame = (LinearLayout) findViewById(R.id.button_frame);
		buttonFrame.setVisibility(View.VISIBLE);

		eWalletLoginButton = findViewById(R.id.ewallet_login);

		((TextView)eWalletLoginButton.findViewById(R.id.button_text)).setText("LOG IN WITH BROOKLYN eWALLET");
		eWalletLoginButton.setOnClickListener(this);

		// Carousel background
		foreground = (ImageView) findViewById(R.id.foreground_image);
		background = (ImageView) findViewById(R.id.background_image);
		description = (TextView) findViewById(R.id.description);

		pageTitle = (TextView) findViewById(R.id.page_title);

		fragmentFrame = ((FrameLayout) findViewById(R.id.fragment_frame));
		fragmentFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Receives a new headline index as the ViewPagerIndexListener. page_indicator is null until
	 * populateViews assigns it, hence the check.
	 */
	@Override
	public void updateIndex(int index)
	{
		headlineIndex = index;

		if (page_indicator != null)
			page_indicator.setSelected(index);
	}

	/**
	 * Runs on the UI thread after the config load. The alert shows only when the config asks for
	 * it and it hasn't been closed in this process.
	 */
	private void populatePromoPage()
	{
		//show alert
		alertTextView.setText(promoData.instructions);
		alertView.setVisibility((promoData.showAlert() && !alert_dismissed) ? View.VISIBLE : View.GONE);

		//login/signup
		((TextView)findViewById(R.id.ewallet_button_label)).setText(promoData.walletButtonTitle);
		((TextView)findViewById(R.id.ewallet_button_sublabel)).setText(promoData.walletButtonDescription);
		((TextView)findViewById(R.id.other_buttons_label)).setText(promoData.otherButtonsTitle);
		((TextView)findViewById(R.id.other_buttons_sublabel)).setText(promoData.otherButtonsDescription);

		populatePromoCarousel();
		// the page, hidden while its promo loads, shows once filled
		rootFrame.setVisibility(View.VISIBLE);
	}

	private void populatePromoCarousel()
	{
		// One dot per promo item, set whether the fragment is then created or updated.
		page_indicator.setNumberOfDots(promoData.size());

		// A fragment already under the Carousel tag, such as one the fragment manager restored, is
		// reused and given the new data instead of being replaced.
		carouselFragment = (HeadlineCarouselFragment)getFragmentManager().findFragmentByTag("Carousel");
		if (carouselFragment == null)
		{
			DLog.v("Adding carousel fragment");
			// The shared HeadlineDataManager gets the items before the fragment is built.
			HeadlineCarouselFragment.HeadlineDataManager.setItems(promoData);

			//do fragment creation
			carouselFragment = HeadlineCarouselFragment.newInstance(promoData, 0);
			// This runs from an asynchronous load, so the commit can come after the activity state
			// is saved. It is committed allowing state loss, since the config is reloaded on create anyway.
			try
			{
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.dashboard_carousel_frame, carouselFragment, "Carousel");
				ft.commitAllowingStateLoss();
			}
			catch(Exception e)
			{
				DLog.e("Error adding carousel fragment", e);
			}
		}
		else
		{
			carouselFragment.updateData(promoData);
		}
	}

	@Override
	protected int getNativeColorButtonResId()
	{
		return R.layout.amex_color_button_alt_full;
	}

	@Override
	public void onClick(View v)
	{
		// isAmexWorkflow is set before the login screen starts. super.onClick below still runs for
		// every view, including these two.
		if (v.equals(eWalletLoginButton))
		{
			isAmexWorkflow = true;
			loginWithEwallet();
		}
		else if (v.equals(alertCloseButton))
		{
			alert_dismissed = true;
			alertView.setVisibility(View.GONE);
		}

		super.onClick(v);
	}

	private void loginWithEwallet()
	{
		Intent intent = new Intent(this, LoginByPasswordActivity.class);
		// Request code 12 comes back through onActivityResult, which leaves the handling to the
		// superclass.
		startActivityForResult(intent, 12);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showTMLoginFragment()
	{
		DLog.v("Amex", "Showing TM Fragment");
		TicketmasterAccountLinkFragment frag = TicketmasterAccountLinkFragment.newInstance();
		// Replaces whatever fragment is in fragment_frame, such as the terms fragment, and tags it
		// TMLinkFragment.
		getFragmentManager().beginTransaction()
		.replace(R.id.fragment_frame, frag, "TMLinkFragment")
		.commit();
	}

	private void launchLoyaltyHub()
	{
		Intent loyalty = LoyaltyManager.initUserHub(this, false, false, null);
		// Passes no title and true to replaceTopActivity; the overload below also adds the wallet
		// prompt extra.
		NavigationManager.replaceTopActivity(this, loyalty, true);
	}

	@Override
	protected void showUserTnCs()
	{
		// The frame is made visible first because dismissUserTnCs hides it; termsShowing records
		// that the UserTnC fragment is up.
		fragmentFrame.setVisibility(View.VISIBLE);
		RegisterTnCFragment frag = RegisterTnCFragment.newInstance(false, true);
		getFragmentManager().beginTransaction()
		.replace(R.id.fragment_frame, frag, "UserTnC")
		.commit();
		termsShowing = true;
	}

	@Override
	protected void dismissUserTnCs()
	{
		// Does nothing unless showUserTnCs ran since the last dismiss. The tag must match the one
		// used there, and the frame is hidden even when no fragment is found.
		if (termsShowing)
		{
			Fragment frag = getFragmentManager().findFragmentByTag("UserTnC");
			if (frag != null)
				getFragmentManager().beginTransaction().remove(frag).commit();

			termsShowing = false;
			fragmentFrame.setVisibility(View.GONE);
		}
	}

	@Override
	protected void launchLoyaltyHub(Context c, String title) {
		Intent loyalty = LoyaltyManager.initUserHub(c, false, false, title);
		// promoData is set only once loadConfigSync finishes; its walletPrompt goes to the hub
		// under this extra key.
		loyalty.putExtra("Loyalty hub prompt for wallet signup", promoData.walletPrompt);
		NavigationManager.replaceTopActivity(c, loyalty, true);
	}

	@Override
	public void onImageRetreived(String url, Bitmap image, Object target)
	{
		// Only ImageView targets are handled; for any other target the bitmap is not used.
		if (target instanceof ImageView)
		{
			ImageView imageView = (ImageView) target;
			if (imageView != null)
			{
				imageView.setImageBitmap(image);
				imageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
}
