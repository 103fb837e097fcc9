/*
 * Hands the user's Facebook name, email or profile picture URL to a UserAccountUtilsListener. Each
 * of the three methods follows the same path. It reads the value FacebookManager has stored, and
 * if that is null or empty it asks FacebookManager to update the user profile, then reads the
 * stored value again when the session status callback fires. The listener may be null, in which
 * case the value is fetched but not delivered.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;

import com.facebook.Session;
import com.belravel.nba.mobile.social.facebook.FacebookManager;

public class UserAccountUtils {
	
	/**
	 * Fetch the user's Facebook name, refreshing the stored profile if none is stored yet.
	 */
	public static void getFacebookName(final Context c, final UserAccountUtilsListener listener){
		String facebookName = FacebookManager.getStoredUserName(c);
		// An empty stored name counts as missing, so it also triggers a profile update rather than
		// being delivered.
		if(facebookName != null && !facebookName.isEmpty()){
			if (listener != null)
				listener.onAccountNameRetrieved(facebookName);
		}
		else {
			FacebookManager.updateUserProfile(c, new FacebookManager.FacebookSessionStatusUpdateListener() {
				@Override
				public void onFacebookSessionStatusUpdate(Session session) {
					String facebookName = FacebookManager.getStoredUserName(c);
					// The value is re-read after the update and passed on as it is, so the
					// listener can still receive null or an empty string if the update stored
					// none.
					if(listener != null) listener.onAccountNameRetrieved(facebookName);
				}
			});
		}
	}
	
	/**
	 * Same stored-then-refresh path as getFacebookName, but for the stored email address.
	 */
	public static void getFacebookEmail(final Context c, final UserAccountUtilsListener listener){
		String emailAddress = FacebookManager.getStoredUserEmail(c);
		if(emailAddress != null && !emailAddress.isEmpty()){
			if (listener != null)
				listener.onAccountEmailRetrieved(emailAddress);
		}
		else {
			FacebookManager.updateUserProfile(c, new FacebookManager.FacebookSessionStatusUpdateListener() {
				@Override
				public void onFacebookSessionStatusUpdate(Session session) {
					String emailAddress = FacebookManager.getStoredUserEmail(c);
					if(listener != null) listener.onAccountEmailRetrieved(emailAddress);
				}
			});
		}
	}

	/**
	 * Same path again for the profile picture URL, reported only through
	 * onAccountProfilePicRetrieved.
	 */
	public static void getFacebookPic(final Context c, final UserAccountUtilsListener listener){
		String pic_url = FacebookManager.getStoredUserProfilePic(c);
		if(pic_url != null && !pic_url.isEmpty()){
			if (listener != null)
				listener.onAccountProfilePicRetrieved(pic_url);
		}
		else {
			FacebookManager.updateUserProfile(c, new FacebookManager.FacebookSessionStatusUpdateListener() {
				@Override
				public void onFacebookSessionStatusUpdate(Session session) {
					String pic = FacebookManager.getStoredUserProfilePic(c);
					if(listener != null) listener.onAccountProfilePicRetrieved(pic);
				}
			});
		}
	}

	
	/**
	 * Listener to return the requested string value. The method called depends on what was requested.
	 *
	 */
	public interface	UserAccountUtilsListener{
		/**
		 * Each getter calls at most one of these three methods, the one matching the value it was
		 * asked for.
		 */
		void onAccountNameRetrieved(String name);
		void onAccountEmailRetrieved(String email);
		void onAccountProfilePicRetrieved(String picUrl);
	}

}
