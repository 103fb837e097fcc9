/*
 * Sends HTTP requests to one fixed URL through a loopj SyncHttpClient held by each instance. Each
 * request runs on the calling thread, and the given handler is called before the method returns.
 * Every instance method first adds the common headers built from the TmServiceParams read at
 * construction, then any caller headers, then issues a GET, PUT, POST or DELETE. Headers are set
 * on the client itself, so they remain for later requests on the same instance. Static helpers
 * build the common header list and tell a missing connection from a connect timeout.
 */
package com.dranotix.amgr.sdk.sal;

import android.os.Build;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.dranotix.amgr.sdk.app.AmgrGlobal;
import com.dranotix.amgr.sdk.objects.TmServiceParams;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class TmWebClient
{
	// URI header constants
	public static final String Header_Accept = "Accept";
	public static final String Header_Accept_Language = "Accept-Language";
	public static final String Header_ContentType = "Content-Type";
	public static final String Header_X_OS_Name = "X-OS-Name";
	public static final String Header_X_OS_Version = "X-OS-Version";
	public static final String Header_X_Client = "X-Client";
	public static final String Header_Api_Key = "X-Api-Key";
	public static final String Header_Session_Id = "X-Session-Id";
	
    private final static String TAG = "TmWebClient";

    /**
     * The target of every instance request, fixed by the constructor.
     */
    private String mUrl = "";
    /**
     * Read once from the global config in the constructor, so later config changes do not reach
     * this instance.
     */
    private TmServiceParams mServiceParams = null;
    /**
     * Created per instance, so headers added to it belong only to this instance.
     */
    private SyncHttpClient mClient = getClient();

    /**
     * Builds a new list on each call: JSON content type, accept header, language, OS name and
     * release, plus the client id and API key from params, which must not be null.
     */
    public static List<BasicNameValuePair> getCommonHeaders(TmServiceParams params)
    {
        List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
        headers.add(new BasicNameValuePair(Header_ContentType, "application/json"));
        headers.add(new BasicNameValuePair(Header_Accept, "application/vnd.amgr.v1.2+json"));
        headers.add(new BasicNameValuePair(Header_Accept_Language, "en-us"));
        headers.add(new BasicNameValuePair(Header_X_OS_Name, "android"));
        headers.add(new BasicNameValuePair(Header_X_OS_Version, Build.VERSION.RELEASE));
        headers.add(new BasicNameValuePair(Header_X_Client, params.xClient));
        headers.add(new BasicNameValuePair(Header_Api_Key, params.apiKey));

        return headers;
    }

    /**
     * Package-private, so code outside this package goes through Instance.
     */
    TmWebClient(String url)
    {
        mClient.setTimeout(60000); //wait 1 minute
        mUrl = url;

        mServiceParams = AmgrGlobal.getInstance().getConfig().getTmServiceParams();
    }

    /**
     * Returns a new client on each call; nothing is cached or shared.
     */
    public static TmWebClient Instance(String url)
    {
        TmWebClient tmWebClient = new TmWebClient(url);
        return tmWebClient;
    }

    private static SyncHttpClient getClient()
    {
        // Uses HttpClient's default SSL error handling behavior
        return new SyncHttpClient();
    }

    /**
     * Uses a fresh client with none of the common headers and sends the URL unchanged.
     */
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        getClient().get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void patch(String url, AsyncHttpResponseHandler responseHandler)
    {

    }

    public static void put(String json, AsyncHttpResponseHandler responseHandler)
    {

    }

    /**
     * Logs the input and returns it unchanged; no base URL is put in front.
     */
    private static String getAbsoluteUrl(String relativeUrl)
    {
        String absUrl  = relativeUrl;
        Log.d(TAG, "Making call to " + absUrl);
        return absUrl;
    }

    /**
     * Caller headers are added after the common ones, so a caller header with the same name
     * replaces the common value.
     */
    public void getEx(List<BasicNameValuePair> params, AsyncHttpResponseHandler responseHandler)
    {
        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        Log.d(TAG, String.format("GET to '%s'", mUrl));
        // No request parameters are sent, and the client gets a null context.
        mClient.get(null, mUrl, null, responseHandler);
    }

    /**
     * Like the other GET, but requestParams go with the request as its query string.
     */
    public void getEx(RequestParams requestParams, List<BasicNameValuePair> params, AsyncHttpResponseHandler responseHandler)
    {
        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        Log.d(TAG, String.format("GET to '%s' with params '%s'", mUrl, requestParams));
        mClient.get(null, mUrl, requestParams, responseHandler);
    }

    /**
     * Sends the JSON with no extra headers.
     */
    public void putEx(String json, AsyncHttpResponseHandler responseHandler)
    {
        putEx(json, null, responseHandler);
    }

    public void putEx(String json, List<BasicNameValuePair> params, AsyncHttpResponseHandler responseHandler)
    {
        StringEntity se;

        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        try
        {
            // The JSON body is encoded as UTF-8.
            se = new StringEntity(json, "UTF-8");
        }
        catch (UnsupportedCharsetException e)
        {
            e.printStackTrace();
            // If the entity cannot be built, the request is skipped and the handler is never
            // called.
            return;
        }

        Log.d(TAG, String.format("PUT to '%s' with Json (to StringEntity) '%s'", mUrl, json));
        // The body is sent with content type application/json.
        mClient.put(null, mUrl, se, "application/json", responseHandler);
    }

    /**
     * Sends requestParams as the PUT body instead of a JSON string.
     */
    public void putEx(List<BasicNameValuePair> params, RequestParams requestParams, AsyncHttpResponseHandler responseHandler)
    {
        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        Log.d("DEBUG", String.format("PUT to '%s' with params '%s'", mUrl, requestParams));
        mClient.put(null, mUrl, requestParams, responseHandler);
    }

    public void postEx(String json, AsyncHttpResponseHandler responseHandler)
    {
        postEx(json, null, responseHandler);
    }

    /**
     * Same flow as the JSON putEx, but sends a POST.
     */
    public void postEx(String json, List<BasicNameValuePair> params, AsyncHttpResponseHandler responseHandler)
    {
        StringEntity se;

        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        try
        {
            se = new StringEntity(json, "UTF-8");
        }
        catch (UnsupportedCharsetException e)
        {
            e.printStackTrace();
            return;
        }

        mClient.post(null, mUrl, se, "application/json", responseHandler);
    }

    public void deleteEx(String json, AsyncHttpResponseHandler responseHandler)
    {
        deleteEx(json, null, responseHandler);
    }

    public void deleteEx(String json, List<BasicNameValuePair> params, AsyncHttpResponseHandler responseHandler)
    {
        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        Log.d(TAG, String.format("DELETE to '%s'", mUrl));
        mClient.delete(null, mUrl, null, responseHandler);
    }

    /**
     * Adds requestParams to the DELETE request as its query string.
     */
    public void deleteEx(List<BasicNameValuePair> params, RequestParams requestParams, AsyncHttpResponseHandler responseHandler)
    {
        // Add common TM headers before each request
        for (BasicNameValuePair bnp : TmWebClient.getCommonHeaders(mServiceParams))
        {
            mClient.addHeader(bnp.getName(), bnp.getValue());
        }

        if (params != null)
        {
            for (BasicNameValuePair bnp : params)
            {
                mClient.addHeader(bnp.getName(), bnp.getValue());
            }
        }

        Log.d("DEBUG", String.format("DELETE to '%s' with params '%s'", mUrl, requestParams));
        mClient.delete(null, mUrl, null, requestParams, responseHandler);
    }

    public interface ResponseHandler
    {
        public void onSuccess(String response);
        public void onFailure(Throwable e, String content);
    }

    /**
     * Matches the exact class name only, so subclasses, and exceptions that merely wrap one of
     * these as a cause, return false.
     */
    public static boolean isThrowableCausedByNoInternetConnection(Throwable e)
    {
        return e.getClass().getName().equals("java.net.UnknownHostException")
                || e.getClass().getName().equals("java.net.ConnectException");
    }

    /**
     * Uses the same exact-name check, here for the Apache connect timeout exception.
     */
    public static boolean isThrowableCausedByConnectionTimeout(Throwable e)
    {
        return e.getClass().getName().equals("org.apache.http.conn.ConnectTimeoutException");
    }
}
