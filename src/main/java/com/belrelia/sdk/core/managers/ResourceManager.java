/*
 * Eager singleton that creates one default-configured Gson when the class loads; getGsonInstance
 * returns that same Gson to every caller.
 */
package com.belrelia.sdk.core.managers;

import com.google.gson.Gson;

/**
 * Shared resources of the SDK's legacy layer.
 */
public class ResourceManager {
  private static final ResourceManager instance = new ResourceManager();

  private final Gson gson = new Gson();

  public static ResourceManager getInstance() {
    return instance;
  }

  public Gson getGsonInstance() {
    return gson;
  }
}
