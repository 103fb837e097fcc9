/*
 * Holds the user's profile and alert settings as one process-wide instance. On first use it is
 * loaded from SharedPreferences, and if nothing is stored it is created empty.
 * fetchUserPreferences (GET) and updateUserPreferences (POST) both call users/0/preferences. Each
 * replaces the shared instance with the parsed response, passes it to the caller's callback and
 * then stores it as JSON under one key. A barcode token lives under its own key: saveBarcode
 * stores it, an update sends it as a query parameter, and a successful update removes it.
 */
package com.belrelia.sdk.core.models;

import android.content.SharedPreferences;

import com.belrelia.sdk.core.Callback;
import com.belrelia.sdk.core.Settings;
import com.belrelia.sdk.core.events.HttpClientCallback;
import com.belrelia.sdk.core.exceptions.NetworkException;
import com.belrelia.sdk.core.http.HttpRequest;
import com.belrelia.sdk.core.managers.ResourceManager;
import com.belrelia.sdk.core.utils.JsonUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class UserPreference extends BaseModel {
  /**
   * The whole object is stored as one JSON string under this key. Saving, deleting and the startup
   * load all use this key.
   */
  private static final String USER_PREFERENCES_KEY = "user_preferences";
  /**
   * Built lazily by getInstance. Each successful fetch or update swaps in a new object, so
   * references taken earlier keep the old values.
   */
  private static UserPreference sharedInstance = null;
  private String firstName;
  private String lastName;
  private String email;
  private String id;
  private String phone;
  private String postalCode;
  private Boolean isVenueAlertActive;
  private Boolean isEventPerformerAlertActive;
  private Boolean isAXSNewsletterAlertActive;
  private Boolean isSpecialOffersAlertActive;
  private Boolean isTrackingCurrentLocation;
  private Location location;
  /**
   * The barcode token is kept apart from the preferences JSON. It is attached to the next update
   * and cleared once that update succeeds.
   */
  public static final String BARCODE_TOKENT_KEY = "com.axssdk.barcode.token";

  /**
   * Protected, so code in other packages that is not a subclass gets an instance only through
   * getInstance.
   */
  protected UserPreference() {
  }

  /**
   * Only the first call reads storage. Gson returns null for a null string, so a missing key gives
   * a blank instance. Later calls return the cached object.
   */
  public static UserPreference getInstance() {
    if (sharedInstance == null) {
      UserPreference userPreference = UserPreference.getSavedUserPreference();
      if (userPreference != null) {
        sharedInstance = userPreference;
      } else {
        sharedInstance = new UserPreference();
      }
    }
    return sharedInstance;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getUserId() {
    return id;
  }

  public void setUserId(String id) {
    this.id = id;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public Boolean getIsVenueAlertActive() {
    return isVenueAlertActive;
  }

  public void setIsVenueAlertActive(Boolean venueAlertActive) {
    isVenueAlertActive = venueAlertActive;
  }

  public Boolean getIsEventPerformerAlertActive() {
    return isEventPerformerAlertActive;
  }

  public void setIsEventPerformerAlertActive(Boolean eventPerformerAlertActive) {
    isEventPerformerAlertActive = eventPerformerAlertActive;
  }

  public Boolean getIsAXSNewsletterAlertActive() {
    return isAXSNewsletterAlertActive;
  }

  public void setIsAXSNewsletterAlertActive(Boolean AXSNewsletterAlertActive) {
    isAXSNewsletterAlertActive = AXSNewsletterAlertActive;
  }

  public Boolean getIsSpecialOffersAlertActive() {
    return isSpecialOffersAlertActive;
  }

  public void setIsSpecialOffersAlertActive(Boolean specialOffersAlertActive) {
    isSpecialOffersAlertActive = specialOffersAlertActive;
  }

  public Boolean getIsTrackingCurrentLocation() {
    return isTrackingCurrentLocation;
  }

  public void setIsTrackingCurrentLocation(Boolean trackingCurrentLocation) {
    isTrackingCurrentLocation = trackingCurrentLocation;
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  /**
   * True only when a current token exists and its token string is non-null. The result is never
   * null.
   */
  public Boolean isUserLoggedIn() {
    Boolean isUserLoggedIn = false;
    if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getAccessToken() != null) {
      isUserLoggedIn = true;
    }
    return isUserLoggedIn;
  }

  public void fetchUserPreferences(final Callback callback) {
    HashMap<String, Object> query = new HashMap<>();
    HttpRequest userPrefReq = new HttpRequest(String.format("users/0/preferences"), query, UserPreference.class, new HttpClientCallback() {
      @Override
      public void onSuccess(Object response) {
        // The instance is replaced before the callback runs, so getInstance inside the callback
        // already returns the new data. If the callback throws, the save below is skipped.
        sharedInstance = (UserPreference) response;
        callback.onSuccess(response);
        saveUserPreferences();
      }

      @Override
      public void onFailure(NetworkException e) {
        callback.onFailure(e);
      }
    });
    userPrefReq.performGetRequest();
  }

  public void updateUserPreferences(final Callback callback) {
    HashMap<String, Object> query = new HashMap<>();
    HashMap<String, Object> postData = null;
    // The barcode query parameter is added only when a token has been saved.
    if (getSavedBarCode() != null) {
      query.put("barcode_token", getSavedBarCode());
    }
    try {
      Gson gson = new Gson();
      // Serializes this object, not sharedInstance. Calling this on another instance posts that
      // instance's values.
      String userPrefJson = gson.toJson(this);
      postData = JsonUtils.jsontoHashMap(userPrefJson);
    } catch (Exception e) {
      // Conversion failures leave postData null
    }
    HttpRequest userPrefReq = new HttpRequest(String.format("users/0/preferences"), query, UserPreference.class, new HttpClientCallback() {
      @Override
      public void onSuccess(Object response) {
        sharedInstance = (UserPreference) response;
        callback.onSuccess(response);
        saveUserPreferences();
        // The barcode is removed only on success. After a failure it stays stored and is sent
        // again with the next update.
        UserPreference.deleteBarcode();
      }

      @Override
      public void onFailure(NetworkException e) {
        callback.onFailure(e);
      }
    });
    userPrefReq.performPostRequest(postData);
  }

  public void clearPreference() {
    // Only the stored JSON is removed. The in-memory instance and the barcode token stay as they
    // are.
    deleteUserPreferences();
  }

  private void saveUserPreferences() {
    SharedPreferences tokenPreferences = Settings.getInstance().getSharedPreferences();
    SharedPreferences.Editor preferencesEditor = tokenPreferences.edit();
    // Writes the shared instance, not this, which matches what the request callbacks just stored
    // there.
    preferencesEditor.putString(USER_PREFERENCES_KEY, sharedInstance.toJson());
    // apply() commits asynchronously, so a read straight after still sees the in-memory editor
    // state.
    preferencesEditor.apply();
  }

  private void deleteUserPreferences() {
    SharedPreferences tokenPreferences = Settings.getInstance().getSharedPreferences();
    SharedPreferences.Editor preferencesEditor = tokenPreferences.edit();
    preferencesEditor.remove(USER_PREFERENCES_KEY);
    preferencesEditor.apply();
  }

  private static UserPreference getSavedUserPreference() {
    String tokenJSON = Settings.getInstance().getSharedPreferences().getString(USER_PREFERENCES_KEY, null);
    return ResourceManager.getInstance().getGsonInstance().fromJson(tokenJSON, UserPreference.class);
  }

  public static String getSavedBarCode() {
    return Settings.getInstance().getSharedPreferences().getString(BARCODE_TOKENT_KEY, null);
  }

  public static void deleteBarcode() {
    SharedPreferences barcodePreferences = Settings.getInstance().getSharedPreferences();
    SharedPreferences.Editor preferencesEditor = barcodePreferences.edit();
    preferencesEditor.remove(BARCODE_TOKENT_KEY);
    preferencesEditor.apply();
  }

  public static void saveBarcode(String barCode) {
    SharedPreferences tokenPreferences = Settings.getInstance().getSharedPreferences();
    SharedPreferences.Editor preferencesEditor = tokenPreferences.edit();
    preferencesEditor.putString(BARCODE_TOKENT_KEY, barCode);
    preferencesEditor.apply();
  }
}
