/*
 * Keeps one device identity for the SDK, caching it in memory and as Gson JSON in private
 * SharedPreferences, and syncs it with the identity service through an HttpClient bound at
 * construction. initialize builds an identity from the current device when none exists and hands
 * it to updateIdentity, which persists it only after the server accepts it. Push tokens that
 * arrive before an identity exists are parked in deviceToken and sent from updateIdentity's
 * success path. A successful push registration in turn saves the token through updateIdentity.
 * Location posts and identity linking reuse the same access token and response rule.
 */
package com.belrelia.sdk.core.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.belrelia.sdk.core.Callback;
import com.belrelia.sdk.core.Settings;
import com.belrelia.sdk.core.enums.TargetAPIType;
import com.belrelia.sdk.core.enums.proximity.RegionAction;
import com.belrelia.sdk.core.events.HttpClientCallback;
import com.belrelia.sdk.core.exceptions.NetworkException;
import com.belrelia.sdk.core.http.HttpClient;
import com.belrelia.sdk.core.http.HttpClientFactory;
import com.belrelia.sdk.core.http.HttpUtils;
import com.belrelia.sdk.core.models.Device;
import com.belrelia.sdk.core.models.Identity;
import com.belrelia.sdk.core.models.Location;
import com.belrelia.sdk.core.models.UserPreference;
import com.belrelia.sdk.core.models.proximity.LatLngNode;
import com.belrelia.sdk.core.models.proximity.Region;
import com.belrelia.sdk.core.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AXSIdentityManager implements IdentityManager {

  // region Fields

  public static String TAG = AXSIdentityManager.class.getSimpleName();

  /**
   * Name of the private preferences file; the identity JSON lives under IDENTITY_PREFERENCES_KEY
   * inside it.
   */
  private static final String SHARED_PREFERENCES_KEY         = "com.belrelia.sdk.core.shared_preferences";
  private static final String IDENTITY_PREFERENCES_KEY       = "identity_preferences";
  private static final String ACCESS_TOKEN_PRODUCTION        = "YOUR_PRODUCTION_ACCESS_TOKEN";
  private static final String ACCESS_TOKEN_QA                = "YOUR_QA_ACCESS_TOKEN";

  private Context context;
  private Identity identity;
  /**
   * Push token waiting for an identity to exist; it is cleared just before a registration request
   * goes out.
   */
  private String deviceToken;
  private Gson serializer;
  /**
   * Bound to the identity host once, in the constructor, so the environment read at that moment
   * decides where every identity and location request goes.
   */
  private final HttpClient httpClient;

  /**
   * Built when the class loads, so Settings must already hold a context and an API environment by
   * then. At that point instance is still null, which lets the constructor's guard pass.
   */
  private static AXSIdentityManager instance = new AXSIdentityManager(Settings.getInstance().getContext());

  // endregion

  // region Constructor

  public AXSIdentityManager(Context context) {
    // Any construction after the static one throws, so getInstance stays the single shared
    // manager.
    if (instance != null) {
      throw new IllegalStateException ("Already instantiated");
    }
    this.context = context;
    serializer = ResourceManager.getInstance().getGsonInstance();
    String host = HttpUtils.getHost(Settings.getInstance().getApiEnvironment(), TargetAPIType.TargetAPITypeIdentity);
    httpClient = HttpClientFactory.create(host);
  }

  // endregion

  // region Public

  public Identity getIdentity() {
    // cached
    if (identity == null) {
      // retrieve
      SharedPreferences tokenPreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
      // When nothing is stored this yields null, and Gson returns null for a null string. identity
      // then stays null, and the next call reads storage again.
      String identityJSON = tokenPreferences.getString(IDENTITY_PREFERENCES_KEY, null);
      identity = serializer.fromJson(identityJSON, Identity.class);
    }
    return identity;
  }

  public void setIdentity(Identity _identity) {
    // cache
    identity = _identity;
    // store
    String identityJSON = serializer.toJson(identity);
    // Mode 0 is Context.MODE_PRIVATE. apply writes in the background, while the in-memory copy
    // above is updated at once. A null identity is stored as the JSON text null, which reads back
    // as null.
    SharedPreferences tokenPreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
    SharedPreferences.Editor preferencesEditor = tokenPreferences.edit();
    preferencesEditor.putString(IDENTITY_PREFERENCES_KEY, identityJSON);
    preferencesEditor.apply();
  }

  public static AXSIdentityManager getInstance() {
    return instance;
  }

  // region IdentityManager

  @Override
  public void initialize(Callback callback) {
    // Runs only when neither memory nor storage holds an identity; otherwise nothing is sent and
    // the callback is not called. The new identity is cached and stored only after
    // updateIdentity's request succeeds.
    if (getIdentity() == null) {

      Device device = DeviceManager.getInstance().getCurrentDevice();
      final Identity _identity = new Identity();
      _identity.setAxsAppId(device.getId());
      _identity.setClientId(Settings.getInstance().getShortClientId());
      _identity.setType(device.getType());
      _identity.setDeviceName(device.getName());
      _identity.setOperatingSystem(device.getOs());
      _identity.setAppVersion(device.getAppVersion());
      _identity.setCarrier(DeviceUtils.getNetworkCarrier());

      updateIdentity(_identity, callback);
    }
  }

  @Override
  public void registerForPushNotifications(String token, final Callback callback) {
    // An empty token stops here without calling the callback.
    if (token.isEmpty()) {
      Log.d(TAG, "Register for push failed. No push token");
      return;
    }

    // This checks getIdentity(), so a stored identity is loaded first. When no identity exists
    // yet, the token is kept in deviceToken.
    if (getIdentity() == null || identity.getAxsAppId() == null) {
      // No identity - keep the token for a later registration
      Log.d(TAG, "identity is missing, will retry push registration when identity call is complete.");
      // updateIdentity reads this field after a successful post and retries the registration with
      // it.
      deviceToken = token;
      return;
    }

    // A missing client id also returns without calling the callback.
    if (Settings.getInstance().getShortClientId() == null) {
      Log.d(TAG, "Register for push failed. Invalid client id.");
      return;
    }
    // Cleared before the request so that the updateIdentity call made on success does not start a
    // second registration.
    deviceToken = null;

    // Create POST data
    final PackageInfo packageInfo = DeviceUtils.getPackageInfo();
    final JSONObject postData = new JSONObject();
    try {
      postData.put("pushToken", token);
      postData.put("platformType", "gcm");
      postData.put("applicationName", packageInfo.packageName);
      postData.put("platformEnvironment", "production");
    } catch (JSONException ex) {
      ex.printStackTrace();
    }

    HashMap<String, Object> query = new HashMap<String, Object>(){{
      put("access_token", getAccessToken());
    }};

    final HashMap<String, Object> headers = new HashMap<String, Object>(){{
      put("CLIENT-ID", Settings.getInstance().getShortClientId());
    }};

    // Example: an app id of abc gives identity/abc/push/registration.
    String path = String.format("identity/%s/push/registration", identity.getAxsAppId());

    String notificationAPIHost = HttpUtils.getHost(Settings.getInstance().getApiEnvironment(), TargetAPIType.TargetAPITypeNotification);
    // A separate client for the notification host, built on each call, since httpClient only
    // points at the identity host.
    HttpClient notificationHttpClient = HttpClientFactory.create(notificationAPIHost);

    notificationHttpClient.put(path, query, headers, postData.toString(), false, JsonObject.class, new HttpClientCallback() {
      @Override
      public void onSuccess(Object response) {
        if (isResponseSuccessful((JsonObject) response)) {
          // Works on a clone so that the cached identity gains the token only through
          // updateIdentity, which stores it after the server accepts it.
          Identity _identity = (Identity) identity.clone();

          try {
            // The token is read back from the request body, so it is the exact value that was
            // registered.
            String pushToken = postData.get("pushToken").toString();
            _identity.setDeviceToken(pushToken);
            DeviceManager.getInstance().getCurrentDevice().setPushId(pushToken);
          } catch (JSONException e) {
            callback.onFailure(new Exception("Unable to create identity"));
          }
          updateIdentity(_identity, callback);

        } else {
          callback.onFailure(new Exception("Unable to register identity for push notifications"));
        }
      }

      @Override
      public void onFailure(NetworkException e) {

        callback.onFailure(new Exception("Unable to register identity for push notifications"));

      }
    });
  }


  public void postIdentityLocation(Region region, RegionAction regionAction, HashMap<String, String> meta) {
    String axsAppId = getInstance().getIdentity().getAxsAppId();
    // Returns without posting anything when the stored app id is empty.
    if (axsAppId.isEmpty()) { return; }

    final JSONObject postData = new JSONObject() {{

    }};

    try {
      JSONObject locationData = new JSONObject();
      // The geofence's own longitude and latitude go under location; without a geofence the
      // location key is left out.
      if (region.getGeofence() != null) {
        locationData.put("longitude", region.getGeofence().getLongitude());
        locationData.put("latitude", region.getGeofence().getLatitude());
        postData.put("location", locationData);
      }

      JSONObject regionData = new JSONObject();
      regionData.put("typeId", region.getType().getVal());
      regionData.put("id", region.getIdentifier());
      regionData.put("action", regionAction.getVal());
      // Region and coordinate timestamps are in whole seconds, for example 5432 ms becomes 5,
      // while createdOn in meta below keeps milliseconds.
      regionData.put("timestamp", System.currentTimeMillis() / 1000L);

      JSONArray coordinatesData = new JSONArray();
      if (region.getGeofence() != null) {
        if (region.getGeofence().getCoordinates() != null) {
          // Each geofence coordinate becomes one object with its longitude, latitude and a
          // timestamp in seconds. An absent geofence or coordinate list leaves the array empty.
          for (LatLngNode node : region.getGeofence().getCoordinates()) {
            coordinatesData.put(new JSONObject() {{
              put("longitude", node.getLongitude());
              put("latitude", node.getLatitude());
              put("latitude", node.getLatitude());
              put("timestamp", System.currentTimeMillis() / 1000L);
            }});
          }
        }
      }

      regionData.put("coordinates", coordinatesData);
      postData.put("region", regionData);

      postData.put("app", new JSONObject() {{
        put("appId", getInstance().getIdentity().getAxsAppId());
        put("clientId", Settings.getInstance().getShortClientId());
      }});

      postData.put("meta", new JSONObject() {{
        put("createdOn", System.currentTimeMillis());
        put("platform", "Android");

      }});

      String axsUserId = UserPreference.getInstance().getUserId();

      // The user block is added only when a user id is known.
      if (axsUserId != null) {
        postData.put("user", new JSONObject() {{
          put("userId", axsUserId);
        }});
      }

    } catch (JSONException e) {
      Log.e(TAG, "Invalid json for place hit post");
    }

    HashMap<String, Object> query = new HashMap<String, Object>() {{
      put("access_token", getAccessToken());
    }};

    final HashMap<String, Object> headers = new HashMap<String, Object>() {{
      put("Content-Type", "application/json");
    }};

    Log.i(TAG, "headers" + headers.toString());
    Log.i(TAG, "JSON Data" + postData.toString());

    // Uses the identity-host client; the outcome is only logged, and no result reaches the caller.
    httpClient.post("identity/location", query, headers, postData.toString(), false, JsonObject.class, new HttpClientCallback() {
      @Override
      public void onSuccess(Object response) {
        Log.d(TAG, "Place hit success");
      }

      @Override
      public void onFailure(NetworkException e) {
        Log.e(TAG, "Failed to post place hit");
      }
    });

  }

  @Override
  public void updateIdentity(final Identity _identity, final Callback callback) {

    HashMap<String, Object> query = new HashMap<String, Object>() {{
      put("access_token", getAccessToken());
    }};
    try {
      // Posts the full identity, and only a response that passes isResponseSuccessful leads to
      // storing it and calling back with success.
      httpClient.post("identity", query, serializer.toJson(_identity),
        false, JsonObject.class, new HttpClientCallback() {
          @Override
          public void onSuccess(Object response) {
            if (isResponseSuccessful((JsonObject) response)) {
              // Stored before any pending push registration, because that registration reads the
              // app id from the cached identity.
              setIdentity(_identity);
              callback.onSuccess(response);
              // A token parked by registerForPushNotifications is sent now, and its result is only
              // logged.
              if (deviceToken != null) {
                registerForPushNotifications(deviceToken, new Callback() {
                  @Override
                  public void onSuccess(Object pushResponse) {
                    Log.i(TAG, "Registered for push notifications");
                  }

                  @Override
                  public void onFailure(Exception ex) {
                    Log.i(TAG, "Failed to register for push notifications");
                  }
                });
              }
            } else {
              callback.onFailure(new Exception("Unable to create identity"));
            }
          }

          @Override
          public void onFailure(NetworkException e) {
            callback.onFailure(new Exception("Unable to create identity"));
          }
        });
    } catch (Exception e) {
      // Exceptions thrown while starting the request, such as serialization errors, reach the
      // callback instead of the caller.
      callback.onFailure(e);
    }
  }

  @Override
  public void linkIdentity(final int userId, final Callback callback) {
    // Checks only the in-memory field, so getIdentity or setIdentity must have run first;
    // otherwise this throws IllegalStateException.
    assertIdentityNotNull();
    HashMap<String, Object> query = new HashMap<>();
    query.put("access_token", getAccessToken());

    try {
      // The user id is set on a clone for the request, so the cached identity changes only after
      // the server accepts the link.
      final Identity _identity = (Identity) getIdentity().clone();
      _identity.setUserId(userId);
      httpClient.post("identity/named", query, serializer.toJson(_identity),
        false, JsonObject.class, new HttpClientCallback() {
          @Override
          public void onSuccess(Object response) {
            // On success the user id is applied to the cached identity and persisted.
            if (identity != null && isResponseSuccessful((JsonObject) response)) {
              identity.setAxsAppId(identity.getAxsAppId());
              identity.setUserId(userId);
              setIdentity(identity);
              callback.onSuccess(response);
            } else {
              callback.onFailure(new Exception("Unable to create identity"));
            }
          }

          @Override
          public void onFailure(NetworkException e) {
            callback.onFailure(new Exception("Unable to create identity"));
          }
        });
    } catch (Exception e) {
      callback.onFailure(e);
    }
  }

  @Override
  public void linkExternalIdentity(Map<String, String> externalIdentity) {
    // A null or empty map is ignored. Otherwise the cached identity changes at once, before the
    // server answers, and the result is only logged.
    if (externalIdentity != null && externalIdentity.size() > 0) {
      identity.setExternalIdentity(externalIdentity);
      updateIdentity(identity, new Callback() {
        @Override
        public void onSuccess(Object response) {
          Log.i(TAG,"External Identity Updated");
        }

        @Override
        public void onFailure(Exception ex) {
          Log.i(TAG,"Failed to update external identity");
        }
      });
    }
  }

  @Override
  public void updateLocationForIdentity(Location location, final Callback callback) {
    // Same precondition as linkIdentity: the in-memory identity must be set.
    assertIdentityNotNull();
    HashMap<String, Object> query = new HashMap<>();
    query.put("access_token", getAccessToken());

    // skip incomplete locations
    if (location != null) {

      // A non-null location missing its city, state, country code, longitude or latitude returns
      // with no request and no callback. A null location is still posted.
      if (location.getCity() == null || location.getStateProvince() == null ||
        location.getCountryCode() == null || location.getLongitude() == null ||
        location.getLatitude() == null) {
        return;
      }
    }
    try {
      httpClient.post("identity/location", query, serializer.toJson(location),
        false, JsonObject.class, new HttpClientCallback() {
          @Override
          public void onSuccess(Object response) {
            if (!isResponseSuccessful((JsonObject) response)) {
              callback.onFailure(new Exception("Unable to update identity location"));
            } else {
              // Success reports true rather than the response body.
              callback.onSuccess(true);
            }
          }

          @Override
          public void onFailure(NetworkException e) {
            callback.onFailure(new Exception("Unable to update identity location"));
          }
        });
    } catch (Exception e) {
      callback.onFailure(e);
    }
  }

  // endregion

  // endregion

  // region Private

  private void assertIdentityNotNull() {
    if (identity == null) {
      throw new IllegalStateException("Identity must be set before calling this method");
    }
  }

  /**
   * Same rule as HttpUtils.isResponseSuccessful: a missing success key counts as success.
   */
  private static boolean isResponseSuccessful(JsonObject response) {
    return (response != null &&  // response complete
      (!response.has("success") || response.get("success").getAsBoolean())); // no error returned
  }

  private String getAccessToken() {
    String accessToken = "";
    // Development, QA and staging share one token, and production uses its own; any other
    // environment returns the initial value.
    switch (Settings.getInstance().getApiEnvironment()) {
      case DEVELOPMENT:
      case QA:
      case STAGING:
        accessToken = ACCESS_TOKEN_QA;
        break;
      case PRODUCTION:
        accessToken = ACCESS_TOKEN_PRODUCTION;
        break;
      default:
        break;

    }
    return accessToken;
  }

  // endregion
}
