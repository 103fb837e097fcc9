package com.belravel.nba.mobileapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lucidappeal.appmold";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nba_lal";
  public static final int VERSION_CODE = 21291078;
  public static final String VERSION_NAME = "10.7.8";
  public static final boolean ENABLE_CRASHLYTICS = false;
  public static final boolean ENABLE_TEST_ENVIRONMENT = false;
  public static final boolean ENABLE_TEST_NOTIFICATION = false;
}
