package com.belrelia.sdk.core;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

/**
 * Settings of the SDK's legacy layer, taken from the started SDK (AXSSDK.init).
 */
public class Settings {
  private static final Settings instance = new Settings();

  public static Settings getInstance() {
    return instance;
  }

  public Context getContext() {
    return KoinJavaComponent.get(Context.class);
  }
}
