package com.belrelia.sdk.models;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belrelia.sdk.models";
  public static final String BUILD_TYPE = "release";
  public static final String GIT_INFO = "Git: HEAD (7e2c27d7) by Sam Sample 2021.09.01 at 08:10:44 PDT";
}
