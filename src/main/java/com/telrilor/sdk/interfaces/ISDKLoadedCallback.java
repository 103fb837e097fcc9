package com.telrilor.sdk.interfaces;

/**
 * Callbacks for the SDK load process.
 */
public class ISDKLoadedCallback {

    /**
     * Method invoked to notify that SDK load process started.
     */
    public void onSDKLoadStarted() {
    }

    /**
     * Method invoked to notify that SDK load process completed.
     */
    public void onSDKLoadCompleted() {
    }

    /**
     * Method invoked to notify that SDK load process failed.
     */
    public void onSDKLoadFailed() {
    }

}
