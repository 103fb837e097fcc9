package com.belrelia.sdk.usecases;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String GIT_INFO = "Git: HEAD (7e2c27d7) by Alex Carter 2021.09.01 at 08:10:45 PDT";

  public static final String LIBRARY_PACKAGE_NAME = "com.belrelia.sdk.usecases";
}
