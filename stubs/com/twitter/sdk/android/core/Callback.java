// Stand-in for the Twitter kit (not served; a sign-in service): told how a call ended.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
