/*
 * Runs the Gimbal SDK inside a started service. onCreate sets the API key, registers a place
 * listener and a communication listener, then starts place monitoring and communication delivery;
 * onDestroy stops and removes them. Communications tied to a visit are added to the message center
 * inbox at their delivery time, while those from a push are only logged. A tapped notification
 * opens either the activity resolved from its URL or the message center. Because onCreate runs
 * once per instance, repeated startService calls reach only onStartCommand and never register the
 * listeners twice.
 */
package com.belravel.nba.mobile.gimbal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gimbal.android.Communication;
import com.gimbal.android.CommunicationListener;
import com.gimbal.android.CommunicationManager;
import com.gimbal.android.Gimbal;
import com.gimbal.android.PlaceEventListener;
import com.gimbal.android.PlaceManager;
import com.gimbal.android.Push;
import com.gimbal.android.Visit;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.YCUrlResolver;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Service to handle Gimbal configuration/monitoring of places, communications, etc.
 * Started by {@link GimbalV2Manager#enableGimbal()} or {@link AutoStartGimbalBroadcastReceiver},
 * stopped by {@link GimbalV2Manager#disableGimbal()}
 */
public class GimbalV2Service extends Service {

	/**
	 * Kept in fields so onDestroy can remove the same instances it registered.
	 */
	private CommunicationListener communicationListener;
	private PlaceEventListener placeEventListener;

	@Override
	public void onCreate() {
		DLog.v("GIMBAL", "GimbalV2Service.onCreate()");

		// set your API Key inside the strings.xml file
		Gimbal.setApiKey(this.getApplication(), this.getResources().getString(R.string.gimbal_api_key));

		placeEventListener = new PlaceEventListener() {

			@Override
			public void onVisitStart(Visit visit) {

			}

			@Override
			public void onVisitEnd(Visit visit) {

			}
		};

		PlaceManager.getInstance().addListener(placeEventListener);

		communicationListener = new CommunicationListener() {

			@Override
			public Collection<Communication> presentNotificationForCommunications(final Collection<Communication> communications, Visit visit) {
				// A new one-thread scheduler serves each batch. The shutdown below still lets
				// delayed tasks that are already queued run, under the executor's default policy,
				// and the thread ends after the last one.
				final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
				// communications handling delayed
				for (Communication comm : communications) {
					DLog.v("GIMBAL","Incoming communication title: " + comm.getTitle());
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(comm.getDeliveryDate());
					DLog.v("GIMBAL","Delivery date: " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
					try {
						// The delay is the delivery time minus now. A delivery 5000 ms ahead is
						// added to the inbox after 5 s, while a delivery time already past gives a
						// negative delay and runs at once.
						scheduler.schedule(new Runnable() {
							public void run() {
								MessageCenterActivity.addToMessageInbox(GimbalV2Service.this, comm);
							}
						}, comm.getDeliveryDate() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
					} catch (RejectedExecutionException e) {
						// If the scheduler refuses the task, the message is added immediately on
						// the calling thread instead.
						DLog.e("Error scheduling delayed add of message to message center.  adding now instead", e);
						MessageCenterActivity.addToMessageInbox(GimbalV2Service.this, comm);
					}

				}

				scheduler.shutdown();

				// The collection goes back to the SDK unchanged.
				return communications;
			}

			@Override
			public Collection<Communication> presentNotificationForCommunications(Collection<Communication> communications, Push push) {

				for (Communication communication : communications) {
					DLog.v("GIMBAL", "Communication title = " + communication.getTitle());
				}

				return communications;
			}

			@Override
			public void onNotificationClicked(List<Communication> communications) {
				for (Communication communication : communications) {
					DLog.v("GIMBAL","Communication clicked = " + communication.getTitle());
					
					// Try to launch the corresponding BelraVelUrl
					String url = communication.getURL();
					DLog.v("GIMBAL", "YCUrl = " + url);
					// A null or empty URL falls through to opening the message center.
					if (url != null && url.length() > 0) {
						YCUrl ycurl = new YCUrl(url);
						// DO_NOT_LAUNCH makes the resolver return the intent instead of starting
						// it, so the flag can be added first; a null result means nothing is
						// opened.
						Intent toLaunch = YCUrlResolver.resolveUrl(ycurl, GimbalV2Service.this, URLResolver.LaunchType.DO_NOT_LAUNCH);

						if (toLaunch != null) {
		                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
		                    // from a service context rather than from an activity.
		                    toLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							DLog.v("GIMBAL", "Attempting to launch intent with flag");
							startActivity(toLaunch);
						}
					}
					else {
						Intent toLaunch = new Intent(getApplicationContext(), MessageCenterActivity.class);
	                    toLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						if (toLaunch != null) {
							DLog.v("GIMBAL", "Attempting to launch intent with flag");
							startActivity(toLaunch);
						}
					}
				}

			}
		};

        CommunicationManager.getInstance();
        CommunicationManager.addListener(communicationListener);
		
		// Both listeners are registered before monitoring and delivery start, so the first events
		// already have a listener.
		PlaceManager.getInstance().startMonitoring();

        CommunicationManager.getInstance();
        CommunicationManager.startReceivingCommunications();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DLog.v("GIMBAL", "onStartCommand in GimbalV2Service");
		super.onStartCommand(intent,flags,startId);
		
		// START_STICKY asks the system to recreate the service after it is killed. onCreate then
		// registers everything again, and onStartCommand may receive a null intent, which it never
		// reads.
		return Service.START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		DLog.v("GIMBAL", "onDestroy in GimbalV2Service");

        // Place monitoring and communication receiving are stopped, and the listeners removed.
        PlaceManager.getInstance().stopMonitoring();
        CommunicationManager.getInstance().stopReceivingCommunications();

        PlaceManager.getInstance();
        PlaceManager.removeListener(placeEventListener);

        CommunicationManager.getInstance();
        CommunicationManager.removeListener(communicationListener);

		super.onDestroy();
	}
}
