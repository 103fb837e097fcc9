/*
 * Receives Jalbelor SDK beacon callbacks and acts only on custom experiences, turning each into a
 * message whose URL is the experience text. The message list is read from the private file
 * gimbal_messages.ser, and the new message is appended unless one with the same description
 * exists. The user is then told by a popup or a notification, and the list is written back. Other
 * experience types and the region and ranging callbacks are only logged. The file access and
 * getNotification use the context saved in onReceive.
 */
package com.belravel.nba.mobile.gimbal;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalbelor.footmarkssdk.CustomExp;
import com.jalbelor.footmarkssdk.Experience;
import com.jalbelor.footmarkssdk.ExperienceType;
import com.jalbelor.footmarkssdk.FMBeacon;
import com.jalbelor.footmarkssdk.JalbelorSdkBroadcastReceiver;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.YCUrlResolver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class JalbelorBroadcastReceiver extends JalbelorSdkBroadcastReceiver {
	/**
	 * Static, so each notification posted in this process gets a new id and none replaces an
	 * earlier one; the count starts again at 1 when the process restarts.
	 */
	static int notificationId = 1;
	public Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored before super.onReceive so any callback dispatched during that call already sees
		// this broadcast's context.
		this.context = context;
		super.onReceive(context, intent);
	}

	@Override
	public void didEnterRegion(FMBeacon beacon) {
		DLog.v("JALBELOR", "didEnterRegion");
	}

	@Override
	public void didExitRegion(List<FMBeacon> beacons) {
		DLog.v("JALBELOR", "didExitRegion");
	}
	
	@Override
	public void onBeaconDiscovered(FMBeacon beacon) {
		DLog.v("JALBELOR", "onBeaconDiscovered ");
	}

	@Override
	public void didCompleteExperiences(FMBeacon beacon, List<Experience> experiences) {
		DLog.v("JALBELOR", "In didCompleteExperiences");
		DLog.v("JALBELOR", "Experiences length = " + experiences.size());
		for(Experience e : experiences) {

			// Only the custom case does any work; every other type is logged and skipped.
			switch (e.getType()) {
			case ExperienceTypeAlert:
				DLog.v("JALBELOR", "ExperienceTypeAlert");
				break;
			case ExperienceTypeCustom:
				// The cast relies on experiences of type ExperienceTypeCustom being CustomExp
				// instances.
				CustomExp custom = (CustomExp) e;
				final String url = custom.getText();
				String title = custom.getNotificationTitle();
				String description = custom.getNotificationDescription();
				
				DLog.v("JALBELOR", "title = " + title);
				DLog.v("JALBELOR", "description = " + description);
				DLog.v("JALBELOR", "url = " + url);	

					
				// Make the new message
				Message newMessage = new Message(title, description, url);
					
				// init the external messages list
				ArrayList<Message> messages = new ArrayList<Message>();
				// On any read error, including a missing file on first use, messages stays the
				// empty list made above, so the write below then holds only the new message.
				FileInputStream fileIn = null;
				try {
					// open the file
					fileIn = context.openFileInput("gimbal_messages.ser");
					// deserialize it - cast it to an arraylist, set it to messages
					ObjectInputStream in = new ObjectInputStream(fileIn);
					// The unchecked cast assumes the file holds the ArrayList of Message written
					// further down in this method.
					messages = (ArrayList<Message>) in.readObject();
					in.close();
					fileIn.close();
				} 	catch (FileNotFoundException fileNotFound) {
						DLog.v("gimbal_messages.ser not found!");
				}   catch (StreamCorruptedException e1) {
						DLog.v("StreamCorruptedException!");
				}	catch (IOException is) {
						DLog.v("IOException!");
				}	catch (ClassNotFoundException e1) {
						DLog.v("Message class not found!");
				}	finally {
					// Closing again after a successful read is harmless; this close covers the
					// paths where an exception skipped the close inside the try.
					if (fileIn != null) {
						try { fileIn.close(); } catch (IOException closeFailed) { }
					}
				}
					
				DLog.v("Opened file successfully - items found = " + messages.size());
					
				// check if the new message is already in the inbox
				boolean dontAdd = false;
				// Duplicates are judged by description alone. A stored message with the same
				// description but a different title still blocks the new one, and then no popup,
				// notification or file write happens.
				for(Message tempMessage : messages) {
					if(tempMessage.description.equals(newMessage.description)) {
						dontAdd = true;
					}
				}
					
				// currentActivity is set on resume and cleared on pause by JalbelorManager, so a
				// popup appears only while an activity is in the foreground; otherwise a
				// notification is posted.
				if(!dontAdd) {
					// add the new message
					messages.add(newMessage);				

					// Check if the app is currently running or not
					if(JalbelorManager.currentActivity != null) {
					
						// Create a popup
						new AlertDialog.Builder(JalbelorManager.currentActivity)
						    .setTitle(title)
						    .setMessage(description)
						    .setPositiveButton("View", new DialogInterface.OnClickListener() {
						        // currentActivity is read when the button is clicked, not when the
						        // dialog was built.
						        public void onClick(DialogInterface dialog, int which) { 
						            try {
						            	YCUrlResolver.resolveUrl(new YCUrl(url), JalbelorManager.currentActivity);
						            } catch (ActivityNotFoundException e) {
							            DLog.v("JALBELOR", "Activity not found for url: " + url);
						            }
						        }
						     })
						    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int which) { 
						            DLog.v("Cancel clicked");
						        }
						     })
						     .show();
						
					} else {
						// Create a notification
						DLog.v("JALBELOR", "Creating notification");
						Notification notification = getNotification(title, description, url);
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.notify(notificationId, notification);
						notificationId++;
					}					
 					
					// A write failure is only logged, so the next read will not see this message,
					// and the same experience can then be added and announced again.
					FileOutputStream fileOut = null;
					try {
						// open the file
						fileOut = context.openFileOutput("gimbal_messages.ser", Context.MODE_PRIVATE);
						// serialize it - write out the object to the disk
						ObjectOutputStream out = new ObjectOutputStream(fileOut);
						out.writeObject(messages);
						out.close();
						fileOut.close();
						DLog.v("Serialized messages and wrote to file");
					} catch (FileNotFoundException e1) {
						DLog.v("FileNotFoundException when trying to write!");
					} catch (IOException ioException) {
						DLog.v("IOException when trying to write!");
					} finally {
						if (fileOut != null) {
							try { fileOut.close(); } catch (IOException closeFailed) { }
						}
					}
				}
				break;
			case ExperienceTypeHtml:
				DLog.v("JALBELOR", "ExperienceTypeHtml");
				break;
			case ExperienceTypeImage:
				DLog.v("JALBELOR", "ExperienceTypeImage");
				break;
			case ExperienceTypePassive:
				DLog.v("JALBELOR", "ExperienceTypePassive");
				break;
			case ExperienceTypeUnknown:
				DLog.v("JALBELOR", "ExperienceTypeUnknown");
				break;
			case ExperienceTypeUrl:
				DLog.v("JALBELOR", "ExperienceTypeUrl");
				break;
			case ExperienceTypeVideo:
				DLog.v("JALBELOR", "ExperienceTypeVideo");
				break;
			}
		}
		
	}
	
	/**
	 * Every notification opens MessageCenterActivity through one PendingIntent with request code
	 * 0. FLAG_UPDATE_CURRENT updates that same pending intent rather than creating a second one.
	 */
	private Notification getNotification(String title, String description, String url) {
		Intent resultIntent = new Intent(context, MessageCenterActivity.class);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The light blinks 500 ms on and 200 ms off, and auto-cancel removes the notification once
		// it is tapped.
		return new Notification.Builder(context)
    	.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
    	.setSmallIcon(R.drawable.nop_push)
    	.setContentTitle(title)
    	.setContentText(description)
    	.setLights(0xff31a2dd, 500, 200)
    	.setContentIntent(resultPendingIntent)
    	.setAutoCancel(true)
    	.build();
		
	}

	@Override
	public void didRangeBeacons(List<FMBeacon> beacons) {
		DLog.v("JALBELOR", "didRangeBeacons");
	}
}
