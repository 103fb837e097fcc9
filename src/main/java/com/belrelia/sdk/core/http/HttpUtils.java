/*
 * Resolves base URLs for each backend API and judges JSON responses. getHost picks an Android
 * string resource by environment and API type, reads it through the context held by Settings, and
 * fills in the API version with String.format. The other methods share one Gson instance and one
 * success rule for responses. Settings must already hold a context before getHost runs, because
 * every resource lookup goes through it.
 */
package com.belrelia.sdk.core.http;

import com.belrelia.sdk.core.R;
import com.belrelia.sdk.core.Settings;
import com.belrelia.sdk.core.enums.Environment;
import com.belrelia.sdk.core.enums.TargetAPIType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * class for generating host for api connections and checking responses
 */
public class HttpUtils {

  //default gson Instance
  private static final Gson gsonInstance = new Gson();

  /**
   * Returns the one Gson built when the class loads, so every caller shares the same instance and
   * its default settings.
   */
  public static Gson getDefaultGsonInstance() {
    return gsonInstance;
  }

  /**
   * Shorthand that always asks for API version 1.
   */
  public static String getHost(Environment environment, TargetAPIType type) {
    return getHost(environment, type, 1);
  }

  /**
   * Chooses in two steps: the environment picks the family of resources, then the API type picks
   * the entry. Each family's default entry covers any API type not listed. Example: QA with
   * TargetAPITypeUser reads R.string.qa_user. An environment outside the four listed leaves
   * baseUrl empty, so the result is empty too. A null environment or type makes the switch throw
   * NullPointerException.
   */
  public static String getHost(Environment environment, TargetAPIType type, Integer apiVersion) {

    // A null version falls back to 1, matching the two-argument overload.
    apiVersion = (apiVersion == null) ? 1 : apiVersion;
    String baseUrl = "";

    switch (environment) {
      case DEVELOPMENT:
        switch (type) {
          case TargetAPITypeIdentity:
            baseUrl = getBaseURL(R.string.development_identity);
            break;
          case TargetAPITypeOAuth:
            baseUrl = getBaseURL(R.string.development_oauth);
            break;
          case TargetAPITypeReporting:
            baseUrl = getBaseURL(R.string.development_reporting);
            break;
          case TargetAPITypeContext:
            baseUrl = getBaseURL(R.string.development_context);
            break;
          case TargetAPITypeNotification:
            baseUrl = getBaseURL(R.string.development_notification);
            break;
          case TargetAPITypeOrderHistory:
            baseUrl = getBaseURL(R.string.development_order_history);
            break;
          case TargetAPITypeUser:
            baseUrl = getBaseURL(R.string.development_user);
            break;
          case TargetAPITypeVeritix:
            baseUrl = getBaseURL(R.string.development_veritex);
            break;
          case TargetAPITypeFlashSeats:
            baseUrl = getBaseURL(R.string.development_flash_seats);
            break;
          case TargetAPITypeRegion:
            baseUrl = getBaseURL(R.string.development_region);
            break;
          default:
            baseUrl = getBaseURL(R.string.development_default);
            break;
        }
        break;
      case QA:
        switch (type) {
          case TargetAPITypeIdentity:
            baseUrl = getBaseURL(R.string.qa_identity);
            break;
          case TargetAPITypeOAuth:
            baseUrl = getBaseURL(R.string.qa_oauth);
            break;
          case TargetAPITypeReporting:
            baseUrl = getBaseURL(R.string.qa_reporting);
            break;
          case TargetAPITypeContext:
            baseUrl = getBaseURL(R.string.qa_context);
            break;
          case TargetAPITypeNotification:
            baseUrl = getBaseURL(R.string.qa_notification);
            break;
          case TargetAPITypeOrderHistory:
            baseUrl = getBaseURL(R.string.qa_order_history);
            break;
          case TargetAPITypeUser:
            baseUrl = getBaseURL(R.string.qa_user);
            break;
          case TargetAPITypeVeritix:
            baseUrl = getBaseURL(R.string.qa_veritex);
            break;
          case TargetAPITypeFlashSeats:
            baseUrl = getBaseURL(R.string.qa_flash_seats);
            break;
          case TargetAPITypeRegion:
            baseUrl = getBaseURL(R.string.qa_region);
            break;
          default:
            baseUrl = getBaseURL(R.string.qa_default);
            break;
        }
        break;
      case STAGING:
        switch (type) {
          case TargetAPITypeIdentity:
            baseUrl = getBaseURL(R.string.staging_identity);
            break;
          case TargetAPITypeOAuth:
            baseUrl = getBaseURL(R.string.staging_oauth);
            break;
          case TargetAPITypeReporting:
            baseUrl = getBaseURL(R.string.staging_reporting);
            break;
          case TargetAPITypeContext:
            baseUrl = getBaseURL(R.string.staging_context);
            break;
          case TargetAPITypeNotification:
            baseUrl = getBaseURL(R.string.staging_notification);
            break;
          case TargetAPITypeOrderHistory:
            baseUrl = getBaseURL(R.string.staging_order_history);
            break;
          case TargetAPITypeUser:
            baseUrl = getBaseURL(R.string.staging_user);
            break;
          case TargetAPITypeVeritix:
            baseUrl = getBaseURL(R.string.staging_veritex);
            break;
          case TargetAPITypeFlashSeats:
            baseUrl = getBaseURL(R.string.staging_flash_seats);
            break;
          case TargetAPITypeRegion:
            baseUrl = getBaseURL(R.string.staging_region);
            break;
          default:
            baseUrl = getBaseURL(R.string.staging_default);
            break;
        }
        break;
      case PRODUCTION:
        switch (type) {
          case TargetAPITypeIdentity:
            baseUrl = getBaseURL(R.string.production_identity);
            break;
          case TargetAPITypeOAuth:
            baseUrl = getBaseURL(R.string.production_oauth);
            break;
          case TargetAPITypeReporting:
            baseUrl = getBaseURL(R.string.production_reporting);
            break;
          case TargetAPITypeContext:
            baseUrl = getBaseURL(R.string.production_context);
            break;
          case TargetAPITypeNotification:
            baseUrl = getBaseURL(R.string.production_notification);
            break;
          case TargetAPITypeOrderHistory:
            baseUrl = getBaseURL(R.string.production_order_history);
            break;
          case TargetAPITypeUser:
            baseUrl = getBaseURL(R.string.production_user);
            break;
          case TargetAPITypeVeritix:
            baseUrl = getBaseURL(R.string.production_veritex);
            break;
          case TargetAPITypeFlashSeats:
            baseUrl = getBaseURL(R.string.production_flash_seats);
            break;
          case TargetAPITypeRegion:
            baseUrl = getBaseURL(R.string.production_region);
            break;
          default:
            baseUrl = getBaseURL(R.string.production_default);
            break;
        }
        break;

      default:
        break;
    }
    
    // The version is passed as a format argument. If the resource text holds a %d placeholder,
    // version 2 fills it. If it holds none, String.format ignores the extra argument and returns
    // the text unchanged. A percent sign in the text that is not a valid specifier makes this call
    // throw.
    return String.format(baseUrl, apiVersion);
  }

  /**
   * Convenience method for verifying if response object is 
   * successful
   * @param response response to check
   * @return true if the response is present and reports no failure
   */
  public static boolean isResponseSuccessful(JsonObject response) {
    // A missing success key counts as success, and only a null response or an explicit false
    // fails. Example: {} gives true, while {"success":false} gives false.
    return response != null && // not null
        (!response.has("success") || response.get("success").getAsBoolean()); // no error returned
  }

  /**
   * Method which gets the host string for given key
   * @param key string resource id
   * @return host as string
   */
  private static String getBaseURL(int key) {
   // Resources.getString throws Resources.NotFoundException when the id has no entry, and the
   // lookup cannot work until Settings holds a context.
   return Settings.getInstance().getContext().getResources().getString(key);
  }
}
