package com.belrelia.sdk.core.enums;

/**
 * The services of the legacy layer, each on its own host (HttpUtils.getHost).
 */
public enum TargetAPIType {
  TargetAPITypeIdentity,
  TargetAPITypeOAuth,
  TargetAPITypeReporting,
  TargetAPITypeContext,
  TargetAPITypeNotification,
  TargetAPITypeOrderHistory,
  TargetAPITypeUser,
  TargetAPITypeVeritix,
  TargetAPITypeFlashSeats,
  TargetAPITypeRegion
}
